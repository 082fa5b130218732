// Stand-in for the maker's map engine (com.solbelor.engine.map): diamond tile math.
package com.solbelor.engine.map.tile;

import com.solbelor.engine.map.MapConfig;

/**
 * Isometric (diamond) tiles of MapConfig's cell size. Tile (0, 0) has its top corner at map
 * point (0, 0); x grows down-right, y grows down-left.
 */
public final class TilePlotter {

	private TilePlotter() {
	}

	/** The tile under a map point. */
	public static TileCoord screenToTile(float x, float y) {
		float u = y / MapConfig.cellHeight;
		float v = x / MapConfig.cellWidth;
		return new TileCoord((int) Math.floor(u + v), (int) Math.floor(u - v));
	}

	/** The centre of a tile in map pixels. */
	public static ScreenPoint tileToScreen(int tx, int ty) {
		return new ScreenPoint((tx - ty) * MapConfig.cellWidth / 2,
				(tx + ty + 1) * MapConfig.cellHeight / 2);
	}
}
