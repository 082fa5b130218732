// Stand-in for the maker's map engine (com.solbelor.engine.map): the items of the shown city.
package com.solbelor.engine.map;

import android.graphics.Canvas;

import com.solbelor.engine.map.entity.core.MapItem;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TilePlotter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the items on a square map of mapSize tiles, draws them back to front and moves the
 * selected one. An item covers size x size tiles from its tileX, tileY.
 */
public final class MapManager {
	public static List<MapItem> items = new ArrayList<MapItem>();
	public static int mapSize = 12;

	private static MapItem selected;
	private static int fromX;
	private static int fromY;

	/** Back to front: the item whose footprint reaches lower on the screen is drawn later. */
	private static final Comparator<MapItem> DEPTH = new Comparator<MapItem>() {
		@Override
		public int compare(MapItem a, MapItem b) {
			return Integer.compare(a.tileX + a.tileY + 2 * a.size, b.tileX + b.tileY + 2 * b.size);
		}
	};

	private MapManager() {
	}

	public static void clear() {
		items.clear();
		selected = null;
	}

	/** Adds the item and places it on its tile. */
	public static void add(MapItem item) {
		items.add(item);
		place(item, item.tileX, item.tileY);
	}

	public static void remove(MapItem item) {
		items.remove(item);
		if (selected == item)
			selected = null;
	}

	public static void draw(Canvas canvas, float offsetX, float offsetY) {
		items.sort(DEPTH);
		for (MapItem item : items)
			item.draw(canvas, offsetX, offsetY);
	}

	/** The same as draw; the caller has already scaled the canvas and the offsets. */
	public static void drawScaled(Canvas canvas, float offsetX, float offsetY) {
		draw(canvas, offsetX, offsetY);
	}

	public static boolean isInside(int tx, int ty) {
		return tx >= 0 && tx < mapSize && ty >= 0 && ty < mapSize;
	}

	/** Selects the item standing on tile tx, ty, or none. The map point is not needed here. */
	public static void selectAt(float mapX, float mapY, int tx, int ty) {
		selected = null;
		for (MapItem item : items) {
			if (covers(item, tx, ty)) {
				selected = item;
				fromX = item.tileX;
				fromY = item.tileY;
				return;
			}
		}
	}

	public static MapItem getSelected() {
		return selected;
	}

	/** Moves the selected item to a tile; placeable when its footprint is inside and free. */
	public static void moveSelectedTo(int tx, int ty) {
		if (selected == null)
			return;
		place(selected, tx, ty);
		selected.previewing = true;
		selected.placeable = canPlace(selected, tx, ty);
	}

	/** Whether the item's footprint from tile tx, ty is inside the map and free of other items. */
	public static boolean canPlace(MapItem item, int tx, int ty) {
		if (!isInside(tx, ty) || !isInside(tx + item.size - 1, ty + item.size - 1))
			return false;
		for (MapItem other : items) {
			if (other != item && other.tileX < tx + item.size && tx < other.tileX + other.size
					&& other.tileY < ty + item.size && ty < other.tileY + other.size)
				return false;
		}
		return true;
	}

	/** Leaves the selected item where it was moved if placeable, otherwise puts it back. */
	public static void dropSelected() {
		if (selected == null)
			return;
		if (!selected.placeable)
			place(selected, fromX, fromY);
		selected.previewing = false;
		selected.placeable = true;
		fromX = selected.tileX;
		fromY = selected.tileY;
	}

	public static void releaseSelected() {
		selected = null;
	}

	private static void place(MapItem item, int tx, int ty) {
		item.tileX = tx;
		item.tileY = ty;
		ScreenPoint centre = TilePlotter.tileToScreen(tx, ty);
		item.updatePosition(centre.x - MapConfig.cellWidth / 2, centre.y - MapConfig.cellHeight / 2);
	}

	private static boolean covers(MapItem item, int tx, int ty) {
		return tx >= item.tileX && tx < item.tileX + item.size && ty >= item.tileY && ty < item.tileY + item.size;
	}
}
