// Stand-in for the maker's 2D engine (com.solbelor.age): screen size in pixels.
package com.solbelor.age.framework.display;

/**
 * Screen size in pixels, set by AbsGameActivity from the display; the design size until then.
 */
public final class ScreenSize {
	public static int width = 800;
	public static int height = 480;

	private ScreenSize() {
	}
}
