package com.solbelor.empire.scenery;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.engine.map.MapConfig;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TilePlotter;

/**
 * The ground of the city: one diamond tile for each cell of the MapManager.mapSize square.
 */
public final class GroundLayer {
	private static final RectF cell = new RectF();

	public static void draw(Canvas c, float offX, float offY) {
		for (int tx = 0; tx < MapManager.mapSize; tx++) {
			for (int ty = 0; ty < MapManager.mapSize; ty++) {
				ScreenPoint p = TilePlotter.tileToScreen(tx, ty);
				drawCell(c, ImageAssets.groundTile, p.x, p.y, offX, offY);
			}
		}
	}

	/** Zoomed out (modes 4 and 5) the canvas is already scaled by ServerStatus.zoom. */
	public static void drawScaled(Canvas c, float offX, float offY) {
		draw(c, offX, offY);
	}

	/** Draws the bitmap over the cell whose centre is x, y in map pixels, less the camera offset. */
	public static void drawCell(Canvas c, Bitmap bitmap, float x, float y, float offX, float offY) {
		cell.left = x - MapConfig.cellWidth / 2 - offX;
		cell.top = y - MapConfig.cellHeight / 2 - offY;
		cell.right = cell.left + MapConfig.cellWidth;
		cell.bottom = cell.top + MapConfig.cellHeight;
		c.drawBitmap(bitmap, null, cell, null);
	}
}
