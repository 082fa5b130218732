package com.solbelor.empire.ui.map.browse;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.engine.map.MapConfig;

/**
 * The glowing tile that the guide asks the player to tap; showing from its first draw until hide.
 */
public final class TileHighlight {
	private static boolean showing;
	private static final RectF cell = new RectF();

	/** x, y: the tile's centre in map pixels; offX, offY: the camera offset. */
	public static void draw(Canvas c, float x, float y, float offX, float offY) {
		showing = true;
		cell.left = x - MapConfig.cellWidth / 2 - offX;
		cell.top = y - MapConfig.cellHeight / 2 - offY;
		cell.right = cell.left + MapConfig.cellWidth;
		cell.bottom = cell.top + MapConfig.cellHeight;
		c.drawBitmap(ImageAssets.tileHighlight, null, cell, null);
	}

	public static boolean isShowing() {
		return showing;
	}

	public static void hide() {
		showing = false;
	}
}
