/*
 * Builds ProductItem objects from the static item table, and only for category 0; any other
 * category yields null. Both creators go through loadFromTable, which fills stats, icon and name
 * for a type. createNamed then adds the market code, uuid and status. setContext has to be called
 * before any item is built, because names are resolved through the stored context.
 */
package com.solbelor.empire.item;

import android.content.Context;

import com.solbelor.empire.item.resource.ItemResources;

import java.util.UUID;

public final class ItemFactory {

	/**
	 * Held statically and shared by every call; it is used only to turn a table string resource id
	 * into the item's name.
	 */
	private static Context appContext;

	public static final void setContext(final Context context) {
		ItemFactory.appContext = context;
	}

	/**
	 * A null uuid gets a fresh random UUID; otherwise the given uuid is kept. Only category 0
	 * builds an item; any other category returns null.
	 */
	public static ProductItem createNamed(final int category, final int type, final String marketCode, final String uuid, final int status) {
		ProductItem item = null;
		switch (category) {
		case 0: {
			item = loadFromTable(type);
			break;
		}
		default: {
			break;
		}
		}
		if (item == null) {
			return null;
		}
		item.marketCode = marketCode;
		if (uuid == null) {
			item.uuid = UUID.randomUUID().toString();
		}
		else {
			item.uuid = uuid;
		}
		item.status = status;
		return item;
	}

	/**
	 * Returns the table item as loadFromTable leaves it, with status and progress 0; marketCode
	 * and uuid are not assigned here.
	 */
	public static ProductItem createDefault(final int category, final int type) {
		ProductItem item = null;
		switch (category) {
		case 0: {
			item = loadFromTable(type);
			break;
		}
		default: {
			break;
		}
		}
		return item;
	}

	/**
	 * type indexes both ItemResources.icons and the stat rows, so it must lie within both, or
	 * ArrayIndexOutOfBoundsException is thrown. Row columns read: 0 name string id, 1 price, 2
	 * reward, 3 experience, 4 bonus, 5 duration, 6 required level.
	 */
	private static ProductItem loadFromTable(final int type) {
		final ProductItem item = new ProductItem();
		item.status = 0;
		item.progress = 0;
		item.type = type;
		item.icon = ItemResources.icons[type];
		item.name = appContext.getString(ItemResources.itemStats[type][0]);
		item.price = ItemResources.itemStats[type][1];
		item.requiredLevel = ItemResources.itemStats[type][6];
		item.reward = ItemResources.itemStats[type][2];
		item.experience = ItemResources.itemStats[type][3];
		item.bonus = ItemResources.itemStats[type][4];
		// table value scaled by 1000
		item.duration = ItemResources.itemStats[type][5] * 1000;
		return item;
	}
}
