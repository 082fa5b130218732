package com.solbelor.empire.ui.map.browse;

import android.graphics.Canvas;

import com.solbelor.age.framework.AbsGameActivity;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.building.ToggleBuilding;
import com.solbelor.empire.building.TowerBuilding;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.guide.Guide;
import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.item.resource.ItemResources;
import com.solbelor.empire.model.MarketProduct;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.scenery.GroundLayer;
import com.solbelor.empire.tables.ConfigTables;
import com.solbelor.empire.ui.dialog.ItemSelectDialog;
import com.solbelor.empire.ui.dialog.MarketDialog;
import com.solbelor.engine.map.MapCamera;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.entity.core.MapItem;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TilePlotter;

/**
 * What a tap on the map does (GameScene calls refresh when the finger lifts without a drag): in
 * the own city a building with a finished product collects it, a producing one opens the market
 * dialog and an idle one the product list; in a friend's city a tower is cleaned. The tapped tile
 * is marked until the map is dragged.
 */
public final class MapUiLayer {
	/** The game screen given by GameScene; what the map opens shows over it. */
	public static AbsGameActivity activity;
	private static boolean active;

	public static void init(AbsGameActivity gameActivity) {
		activity = gameActivity;
		active = false;
	}

	/** Marks the tapped tile. */
	public static void draw(Canvas c) {
		BuildHelper.drawEffect(c, MapCamera.offsetX, MapCamera.offsetY);
		if (active && MapManager.isInside(GameCache.tileX, GameCache.tileY)) {
			ScreenPoint p = TilePlotter.tileToScreen(GameCache.tileX, GameCache.tileY);
			GroundLayer.drawCell(c, ImageAssets.tileSelect, p.x, p.y, MapCamera.offsetX, MapCamera.offsetY);
		}
	}

	public static void setActive(boolean on) {
		active = on;
	}

	/** The tap on GameCache's tile. */
	public static void refresh() {
		if (GameCache.guideEnabled) {
			Guide.onTap(GameCache.tileX, GameCache.tileY);
		}
		if (GameCache.visiting) {
			TowerBuilding tower = KeyHandler.getSelectedTower();
			if (tower != null && !tower.highlighted) {
				tower.highlighted = true;
				tower.clean(GameCache.visitUid, GameCache.visitName);
			}
		} else {
			MapManager.selectAt(GameCache.mapX, GameCache.mapY, GameCache.tileX, GameCache.tileY);
			MapItem item = MapManager.getSelected();
			if (item instanceof ToggleBuilding && ((ToggleBuilding) item).active) {
				tap((ToggleBuilding) item);
			}
		}
		// A build mode drag moves a building only after a long press selects it.
		MapManager.releaseSelected();
	}

	/** ItemSelectDialog takes the selected building. */
	private static void tap(ToggleBuilding building) {
		MarketProduct product = building.product;
		if (product == null) {
			new ItemSelectDialog(activity).show();
		} else if (System.currentTimeMillis() < product.startTime + product.duration) {
			MarketDialog dialog = new MarketDialog(activity);
			dialog.showProduct(product);
			dialog.show();
		} else {
			collect(building);
		}
	}

	/**
	 * The product's reward and experience (ItemResources' table) are added as the server does; the
	 * experience may raise the level.
	 */
	private static void collect(ToggleBuilding building) {
		try {
			NetworkCenter.getInstance().finishProduct(building.product.uuid);
		} catch (Exception e) {
			e.printStackTrace();
		}
		int[] stats = ItemResources.itemStats[building.product.type];
		GameData.profile.coins += stats[2];
		ConfigTables.addExperience(GameData.profile, stats[3]);
		building.product = null;
	}
}
