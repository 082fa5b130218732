// Stand-in for the maker's 2D engine (com.solbelor.age): design-to-screen scaling.
package com.solbelor.age.framework.screen;

/**
 * How the 800x480 design area fits the screen: one scale for both axes (the largest that fits)
 * and the left edge that centres it. Set by AbsGameActivity; scale 1 and offset 0 until then.
 */
public final class ScreenInfo {
	private static final int DESIGN_WIDTH = 800;
	private static final int DESIGN_HEIGHT = 480;

	public static int offsetX = 0;
	public static float scaleX = 1f;
	public static float scaleY = 1f;

	private ScreenInfo() {
	}

	/** E.g. 854x480 gives scale 1 and offsetX 27; 400x480 gives scale 0.5 and offsetX 0. */
	public static void setScreen(int width, int height) {
		float scale = Math.min(width / (float) DESIGN_WIDTH, height / (float) DESIGN_HEIGHT);
		scaleX = scale;
		scaleY = scale;
		offsetX = (int) ((width - DESIGN_WIDTH * scale) / 2);
	}
}
