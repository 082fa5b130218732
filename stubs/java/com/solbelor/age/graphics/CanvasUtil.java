// Stand-in for the maker's 2D engine (com.solbelor.age): drawing helpers.
package com.solbelor.age.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.solbelor.age.framework.screen.ScreenInfo;

/**
 * Draws design-size art at a screen position, scaled by ScreenInfo.
 */
public final class CanvasUtil {

	private CanvasUtil() {
	}

	public static void drawBitmap(Canvas canvas, Bitmap bitmap, float x, float y, Paint paint) {
		canvas.save();
		canvas.translate(x, y);
		canvas.scale(ScreenInfo.scaleX, ScreenInfo.scaleY);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();
	}
}
