package com.solbelor.empire.scenery;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.hud.ServerStatus;
import com.solbelor.engine.map.MapConfig;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TilePlotter;

/**
 * The ground of the city: one diamond tile for each cell of the MapManager.mapSize square, drawn
 * where it can be seen.
 */
public final class GroundLayer {
	private static final RectF cell = new RectF();

	public static void draw(Canvas c, float offX, float offY) {
		drawTiles(c, offX, offY, ScreenSize.width, ScreenSize.height);
	}

	/**
	 * Zoomed out (modes 4 and 5) the canvas is scaled by ServerStatus.zoom, so the screen shows a
	 * larger part of the map.
	 */
	public static void drawScaled(Canvas c, float offX, float offY) {
		drawTiles(c, offX, offY, ScreenSize.width / ServerStatus.zoom, ScreenSize.height / ServerStatus.zoom);
	}

	private static void drawTiles(Canvas c, float offX, float offY, float viewWidth, float viewHeight) {
		for (int tx = 0; tx < MapManager.mapSize; tx++) {
			for (int ty = 0; ty < MapManager.mapSize; ty++) {
				ScreenPoint p = TilePlotter.tileToScreen(tx, ty);
				cell.left = p.x - MapConfig.cellWidth / 2 - offX;
				cell.top = p.y - MapConfig.cellHeight / 2 - offY;
				cell.right = cell.left + MapConfig.cellWidth;
				cell.bottom = cell.top + MapConfig.cellHeight;
				if (cell.right >= 0 && cell.bottom >= 0 && cell.left <= viewWidth && cell.top <= viewHeight) {
					c.drawBitmap(ImageAssets.groundTile, null, cell, null);
				}
			}
		}
	}
}
