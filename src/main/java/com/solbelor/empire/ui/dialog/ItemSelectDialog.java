package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.building.ToggleBuilding;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.item.ItemFactory;
import com.solbelor.empire.item.ProductItem;
import com.solbelor.empire.item.resource.ItemResources;
import com.solbelor.empire.model.MarketProduct;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.ui.map.browse.MapUiLayer;
import com.solbelor.engine.map.MapManager;
import com.solbelor.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The products that the player's level allows, for the selected (idle) building; a tap on one
 * starts making it there.
 */
public final class ItemSelectDialog extends Dialog {
	/** The listed items, by position. */
	private static final List items = new ArrayList();
	private static ToggleBuilding building;

	public ItemSelectDialog(final Context context) {
		super(context, R.style.customized_dialog);
		building = (ToggleBuilding) MapManager.getSelected();
		items.clear();
		final List rows = new ArrayList();
		for (int type = 0; type < ItemResources.itemStats.length; type++) {
			final ProductItem item = ItemFactory.createDefault(0, type);
			if (item.requiredLevel <= GameData.profile.level) {
				items.add(item);
				rows.add(context.getString(R.string.item_row, item.name, item.price, MarketProduct.timeText(item.duration)));
			}
		}
		final ListView list = new ListView(context);
		list.setBackgroundDrawable(ImageAssets.panelBackground);
		list.setAdapter(new ArrayAdapter(context, android.R.layout.simple_list_item_1, rows));
		list.setOnItemClickListener(new ItemSelectListener(this));
		this.setContentView(list);
	}

	/**
	 * Starts making the item at this position on the building. Its price is taken before the
	 * product starts; with fewer coins nothing starts and a toast says so.
	 */
	public static void selectItem(final int position) {
		final ProductItem item = (ProductItem) items.get(position);
		if (GameData.profile.coins < item.price) {
			ToastUtil.showToast(MapUiLayer.activity, R.string.not_enough_coins);
			return;
		}
		GameData.profile.coins -= item.price;
		final MarketProduct product = new MarketProduct();
		product.uuid = UUID.randomUUID().toString();
		product.marketId = building.id;
		product.category = 0;
		product.type = item.type;
		product.duration = item.duration;
		product.startTime = System.currentTimeMillis();
		building.product = product;
		try {
			NetworkCenter.getInstance().createProduct(product);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
