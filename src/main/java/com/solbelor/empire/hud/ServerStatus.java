package com.solbelor.empire.hud;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.empire.data.GameCache;
import com.solbelor.util.StringUtil;

/**
 * The frame of the game screen, the zoom of modes 4 and 5 and the status line over the map: the
 * last message the server sent with a synced request.
 */
public final class ServerStatus {
	/** Scale of the map while zoomed out (modes 4 and 5). */
	public static float zoom = 0.5f;
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		paint.setColor(Color.WHITE);
	}

	/** Saves the canvas, so whatever the frame changes on it is undone by endFrame. */
	public static void beginFrame(Canvas c) {
		c.save();
	}

	public static void applyZoom(Canvas c) {
		if (GameCache.mode == 4 || GameCache.mode == 5) {
			c.scale(zoom, zoom);
		}
	}

	/** The line sits above the shortcut buttons. */
	public static void drawStatus(Canvas c) {
		if (StringUtil.isNotEmpty(GameCache.syncMessage)) {
			paint.setTextSize(18 * ScreenInfo.scaleY);
			c.drawText(GameCache.syncMessage, ScreenInfo.offsetX + 10 * ScreenInfo.scaleX,
					ScreenSize.height - 64 * ScreenInfo.scaleY, paint);
		}
	}

	public static void endFrame(Canvas c) {
		c.restore();
	}
}
