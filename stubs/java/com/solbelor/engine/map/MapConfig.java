// Stand-in for the maker's map engine (com.solbelor.engine.map): tile geometry.
package com.solbelor.engine.map;

/**
 * Size in pixels of one diamond tile's bounding box.
 */
public final class MapConfig {
	public static float cellWidth = 64f;
	public static float cellHeight = 32f;

	private MapConfig() {
	}
}
