package com.solbelor.empire.ui.map.browse;

import android.graphics.Canvas;

import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.scenery.GroundLayer;

/**
 * The glowing tile that the guide asks the player to tap; showing from its first draw until hide.
 */
public final class TileHighlight {
	private static boolean showing;

	/** x, y: the tile's centre in map pixels; offX, offY: the camera offset. */
	public static void draw(Canvas c, float x, float y, float offX, float offY) {
		showing = true;
		GroundLayer.drawCell(c, ImageAssets.tileHighlight, x, y, offX, offY);
	}

	public static boolean isShowing() {
		return showing;
	}

	public static void hide() {
		showing = false;
	}
}
