package com.solbelor.empire.card;

import com.solbelor.empire.item.resource.ItemResources;
import com.solbelor.empire.network.NetworkCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards a player may give: one per item of ItemResources (category 0, the item type).
 */
public final class CardManager {
	public static final List cards = new ArrayList();

	static {
		for (int type = 0; type < ItemResources.icons.length; type++) {
			cards.add(new CardItem(0, type));
		}
	}

	/**
	 * Sends one present to uid. A failed send is only logged; the caller reports success either
	 * way.
	 */
	public static void sendGift(String uid, int category, int type) {
		try {
			NetworkCenter.getInstance().sendPresent(uid, category, type);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
