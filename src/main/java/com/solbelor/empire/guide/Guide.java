package com.solbelor.empire.guide;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.empire.R;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.ui.map.browse.MapUiLayer;
import com.solbelor.empire.ui.map.browse.TileHighlight;
import com.solbelor.util.preference.PrefUtil;

/**
 * The new player's tutorial, shown while GameCache.guideEnabled: step 1 asks for a tap on tile
 * 6,6 (GameScene highlights it), step 2 for the build button; build mode ends the guide.
 */
public final class Guide {
	/** Saved by save(): whether the player is past step 1; GameActivity reads it at start. */
	public static final String STEP_KEY = "PREF_GUIDE_STEP2";
	public static int step = 1;
	private static final Paint boxPaint = new Paint();
	private static final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		boxPaint.setColor(0xc0000000);
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** The step's instruction in a box under the HUD. */
	public static void draw(Canvas c, float offX, float offY) {
		if (step == 2 && GameCache.mode == 2) {
			GameCache.guideEnabled = false;
			return;
		}
		String text = MapUiLayer.activity.getString(step == 1 ? R.string.guide_tap_tile : R.string.guide_build);
		textPaint.setTextSize(20 * ScreenInfo.scaleY);
		float top = 40 * ScreenInfo.scaleY;
		c.drawRect(0, top, ScreenSize.width, top + 32 * ScreenInfo.scaleY, boxPaint);
		c.drawText(text, ScreenSize.width / 2f, top + 23 * ScreenInfo.scaleY, textPaint);
	}

	/** A tap on tile tx, ty of the map: tile 6,6 in step 1 moves to step 2. */
	public static void onTap(int tx, int ty) {
		if (step == 1 && tx == 6 && ty == 6) {
			step = 2;
			TileHighlight.hide();
			save();
		}
	}

	public static void save() {
		PrefUtil.saveBoolean(MapUiLayer.activity, STEP_KEY, step == 2);
	}
}
