package com.solbelor.empire.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;

import com.solbelor.empire.building.BuildingEntity;
import com.solbelor.empire.building.TowerBuilding;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.data.StageTable;
import com.solbelor.empire.model.Building;
import com.solbelor.empire.ui.dialog.FloatingText;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.entity.core.MapItem;
import com.solbelor.engine.map.entity.core.MapObject;

/**
 * Helpers of the map and the dialogs: drawing at the camera, building images, a map entity as a
 * Building row, the selection on the map, the keys the dialogs hand over and a map expansion
 * taken locally.
 */
public final class KeyHandler {

	/** Draws at a map position minus the camera offset. */
	public static void drawBitmap(Canvas c, Bitmap bitmap, float x, float y, float offX, float offY) {
		c.drawBitmap(bitmap, x - offX, y - offY, null);
	}

	/** The image of a building of this category (typeId), type (subTypeId) and direction (frame). */
	public static Object getResource(int typeId, int subTypeId, int frame) {
		return BuildHelper.look(typeId, subTypeId, frame);
	}

	/** The entity as the Building row that the server keeps. */
	public static Building encode(MapObject entity) {
		Building b = new Building();
		b.uuid = entity.id;
		b.mapX = entity.tileX;
		b.mapY = entity.tileY;
		b.category = entity.typeId;
		b.type = entity.subTypeId;
		b.direction = entity.frame;
		return b;
	}

	/** A building whose construction starts joins the own city's rows. */
	public static void markBuilding(BuildingEntity building) {
		GameData.buildings.add(encode(building));
	}

	/** After a tower's clean nothing stays selected or pressed. */
	public static void reset() {
		MapManager.releaseSelected();
		GameCache.pressedTower = null;
	}

	/** What moves on its own moves one step each frame: the floating text. */
	public static void update() {
		FloatingText.update();
	}

	/** The tower on the touched tile (GameCache), left selected; with none nothing stays selected. */
	public static TowerBuilding getSelectedTower() {
		MapManager.selectAt(GameCache.mapX, GameCache.mapY, GameCache.tileX, GameCache.tileY);
		MapItem item = MapManager.getSelected();
		if (item instanceof TowerBuilding) {
			return (TowerBuilding) item;
		}
		MapManager.releaseSelected();
		return null;
	}

	public static boolean hasSelection() {
		return MapManager.getSelected() != null;
	}

	public static void clearSelection() {
		MapManager.releaseSelected();
	}

	/** The search key is taken (nothing happens); other keys are left to the caller. */
	public static boolean handleKey(int keyCode) {
		return keyCode == KeyEvent.KEYCODE_SEARCH;
	}

	/**
	 * The map expansion to size that the server has taken: its price from the StageTable row of
	 * stage size / 2 (coins: column 2, gems: column 4) and the new size, as the server keeps them.
	 */
	public static void recordMapResize(int size, boolean useCoin) {
		for (int[] row : StageTable.stages) {
			int price = useCoin ? row[2] : row[4];
			if (2 * row[0] == size && price > 0) {
				if (useCoin) {
					GameData.profile.coins -= price;
				} else {
					GameData.gems -= price;
				}
				GameData.profile.mapSize = size;
				MapManager.mapSize = size;
				return;
			}
		}
	}
}
