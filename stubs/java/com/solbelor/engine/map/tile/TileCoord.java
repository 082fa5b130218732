// Stand-in for the maker's map engine (com.solbelor.engine.map): a tile's column and row.
package com.solbelor.engine.map.tile;

/**
 * A tile position on the map.
 */
public final class TileCoord {
	public final int x;
	public final int y;

	public TileCoord(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
