package com.solbelor.empire.ui.map.build;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.building.BuildingEntity;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.model.ItemCount;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.engine.map.MapCamera;
import com.solbelor.engine.map.MapManager;

/**
 * Build mode's menu over the selected building: rotate, sell and store (a gift box is not turned).
 * Sold and stored buildings leave the map; a stored one goes into the storage box.
 */
public final class BuildMenu {
	private static final int ROTATE = 0;
	private static final int SELL = 1;
	private static final int STORE = 2;
	/** Buttons are 48 pixels, 56 apart, in a row above the building. */
	private static final int SIZE = 48;
	private static final int GAP = 56;

	private static boolean showing;
	private static boolean gift;
	private static BuildingEntity building;

	/** Shows the menu for the selected building. */
	public static void show(int buildingType, boolean isGift) {
		building = (BuildingEntity) MapManager.getSelected();
		gift = isGift;
		showing = building != null;
	}

	public static boolean isShowing() {
		return showing;
	}

	public static void hide() {
		showing = false;
	}

	public static void draw(Canvas c, float offsetX, float offsetY) {
		BuildHelper.drawEffect(c, offsetX, offsetY);
		if (!showing) {
			return;
		}
		for (int i = first(); i <= STORE; i++) {
			c.drawBitmap(icon(i), left(i, offsetX), top(offsetY), null);
		}
	}

	/** Returns true when (x, y) is on a button, which then does its job. */
	public static boolean handleTap(int x, int y) {
		if (!showing) {
			return false;
		}
		for (int i = first(); i <= STORE; i++) {
			float left = left(i, MapCamera.offsetX);
			float top = top(MapCamera.offsetY);
			if (x >= left && x < left + SIZE && y >= top && y < top + SIZE) {
				SoundManager.playEffect(SoundManager.clickSound);
				press(i);
				return true;
			}
		}
		return false;
	}

	private static void press(int button) {
		switch (button) {
		case ROTATE:
			building.setFrame((building.frame + 1) % 2);
			break;
		case SELL:
			try {
				NetworkCenter.getInstance().sellBuilding(building.id);
			} catch (Exception e) {
				e.printStackTrace();
			}
			MapManager.remove(building);
			break;
		default:
			store(building.typeId, building.subTypeId);
			BuildPanel.clones.add(building.id);
			MapManager.remove(building);
			break;
		}
	}

	/** One more of this category and type in the storage box. */
	private static void store(int category, int type) {
		for (Object o : GameData.itemCounts) {
			ItemCount row = (ItemCount) o;
			if (row.category == category && row.type == type) {
				row.count++;
				return;
			}
		}
		ItemCount row = new ItemCount();
		row.category = category;
		row.type = type;
		row.count = 1;
		GameData.itemCounts.add(row);
	}

	private static int first() {
		return gift ? SELL : ROTATE;
	}

	private static Bitmap icon(int button) {
		return button == ROTATE ? ImageAssets.menuRotate : button == SELL ? ImageAssets.menuSell : ImageAssets.menuStore;
	}

	private static float left(int button, float offsetX) {
		return building.x + building.width / 2 - GAP * 3 / 2 + GAP * button + (GAP - SIZE) / 2 - offsetX;
	}

	private static float top(float offsetY) {
		return building.y - GAP - offsetY;
	}
}
