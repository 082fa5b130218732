// Stand-in for the maker's map engine (com.solbelor.engine.map): a point in map pixels.
package com.solbelor.engine.map.tile;

/**
 * A point in map pixels (screen pixels before the camera offset).
 */
public final class ScreenPoint {
	public final float x;
	public final float y;

	public ScreenPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
