// Stand-in for the maker's map engine (com.solbelor.engine.map): the map's scroll position.
package com.solbelor.engine.map;

/**
 * Map point shown at the screen's top-left corner.
 */
public final class MapCamera {
	public static float offsetX = 0f;
	public static float offsetY = 0f;

	private MapCamera() {
	}

	public static void scroll(float dx, float dy) {
		offsetX += dx;
		offsetY += dy;
	}
}
