/*
 * Static single-instance banner that draws a background image with one line of text, moves it,
 * holds it, then moves it back to its home spot. init must run before show, since it sets the
 * paint size and the edge and width limits that show reads. The home positions are fixed at class
 * load from ScreenInfo. show measures the text to choose a stop point; update advances the motion
 * and draw paints it while active.
 */
package com.solbelor.empire.ui.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.age.graphics.CanvasUtil;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.util.StringUtil;

public final class FloatingText {
	private static boolean active = false;
	private static String text = "";
	private static Paint paint = new Paint();

	private static int iconX;
	private static int iconY;
	/**
	 * Frames counted in phase 1; phase 2 starts once the count reaches 40.
	 */
	private static int holdFrames;
	private static int textX;
	private static int textY;
	/**
	 * 0 moves by slideOutSpeed, 1 holds, and 2 moves by slideInSpeed back toward homeX.
	 */
	private static int phase;
	/**
	 * iconX value at which phase 0 ends; show sets it, never below minX.
	 */
	private static int targetX;

	private static final int homeX = ScreenInfo.offsetX
			+ (int) (10 * ScreenInfo.scaleX);
	private static final int homeY = (int) (40 * ScreenInfo.scaleY);
	private static final int minX = (int) (390 * ScreenInfo.scaleX);
	// text
	private static final int textHomeX = homeX
			+ (int) (40 * ScreenInfo.scaleX);
	private static final int textHomeY = homeY
			+ (int) (50 * ScreenInfo.scaleY);
	private static int maxTextWidth;
	private static int rightEdge;

	private static int slideOutSpeed = -25;
	private static int slideInSpeed = 30;

	// Starts sliding the given text in; blank text shows nothing.
	public static void show(String message) {
		// Reset first, so a new message replaces a running one and starts from home in phase 0.
		reset();
		if (!StringUtil.isBlank(message)) {
			text = message;
			// Example at scale 1: a 300 px text gives 754-300=454. A 500 px text is capped at 402,
			// giving 352, which the minX check raises to 390.
			int textLen = (int) paint.measureText(text);
			if (textLen <= maxTextWidth)
				targetX = rightEdge - textLen;
			else
				targetX = rightEdge - maxTextWidth;

			if (targetX <= minX)
				targetX = minX;

			active = true;
		}
	}

	// Hides the text and puts it back at its home position.
	public static void reset() {
		active = false;
		iconX = homeX;
		iconY = homeY;
		textX = textHomeX;
		textY = textHomeY;
		phase = 0;
		targetX = 0;
		holdFrames = 0;
		text = "";
		slideOutSpeed = -25;
		slideInSpeed = 30;
	}

	public static void init() {
		// show reads these limits and the paint's text size, so this must run before any message
		// is shown.
		rightEdge = (int) (754 * ScreenInfo.scaleX);

		maxTextWidth = (int) (402 * ScreenInfo.scaleX);

		paint.setTextSize(26 * ScreenInfo.scaleX);
		paint.setColor(Color.parseColor("#451105"));

		reset();
	}

	public static void draw(Canvas canvas) {

		if (active) {
			CanvasUtil.drawBitmap(canvas,
					ImageAssets.floatingTextBackground, iconX, iconY, paint);
			canvas.drawText(text, textX, textY, paint);
		}
	}

	public static void update() {
		if (active) {
			switch (phase) {
			case 0: // Slide out.
				iconX += slideOutSpeed;
				textX += slideOutSpeed;
				// The check uses <=, so a step that overshoots targetX still ends the phase.
				if (iconX <= targetX) {
					phase = 1;
				}
				break;

			case 1: // Hold for several frames.
				holdFrames++;
				if (holdFrames >= 40) {
					phase = 2;
				}
				break;

			case 2: // Slide back into home.
				iconX += slideInSpeed;
				textX += slideInSpeed;
				// Clearing active stops both update and draw; the positions stay as they are until
				// the next reset.
				if (iconX >= homeX) {
					active = false;
				}
				break;
			default:
				break;
			}
		}
	}
}
