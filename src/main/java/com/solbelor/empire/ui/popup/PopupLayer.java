package com.solbelor.empire.ui.popup;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.age.graphics.CanvasUtil;
import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.notice.MessageNotice;
import com.solbelor.empire.ui.map.browse.MapUiLayer;
import com.solbelor.empire.view.MessageView;

/**
 * Shows the server's notices and messages (GameCache.notices, then GameCache.views) one at a time
 * as a popup over the map. It opens on the map (mode 0, or 4 zoomed) and sets mode 3, or 5 when
 * zoomed; while it shows it takes every touch.
 */
public final class PopupLayer {
	private static boolean visible;
	private static final RectF panel = new RectF();
	private static final RectF closeArea = new RectF();
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		paint.setColor(Color.BLACK);
	}

	public static void draw(Canvas c) {
		if (!visible) {
			if (!(GameCache.hasNotices || GameCache.hasViews) || (GameCache.mode != 0 && GameCache.mode != 4)) {
				return;
			}
			visible = true;
			GameCache.mode = GameCache.mode == 4 ? 5 : 3;
		}
		Object current = current();
		if (current == null) {
			close();
			return;
		}
		Bitmap icon;
		String title;
		String text;
		if (current instanceof MessageNotice) {
			icon = ((MessageNotice) current).icon;
			title = MapUiLayer.activity.getString(R.string.notice_title);
			text = ((MessageNotice) current).text;
		} else {
			icon = ((MessageView) current).icon;
			title = ((MessageView) current).title;
			text = ((MessageView) current).text;
		}
		float s = ScreenInfo.scaleX;
		panel.left = (ScreenSize.width - 420 * s) / 2;
		panel.top = (ScreenSize.height - 240 * s) / 2;
		panel.right = panel.left + 420 * s;
		panel.bottom = panel.top + 240 * s;
		closeArea.left = panel.right - 44 * s;
		closeArea.top = panel.top + 8 * s;
		closeArea.right = panel.right - 8 * s;
		closeArea.bottom = panel.top + 44 * s;
		c.drawBitmap(ImageAssets.popupPanel, null, panel, null);
		c.drawBitmap(ImageAssets.popupClose, null, closeArea, null);
		CanvasUtil.drawBitmap(c, icon, panel.left + 20 * s, panel.top + 20 * s, null);
		paint.setTextSize(24 * s);
		c.drawText(title, panel.left + 90 * s, panel.top + 50 * s, paint);
		// The text is broken into lines that fit the panel.
		paint.setTextSize(20 * s);
		float y = panel.top + 110 * s;
		for (int start = 0; start < text.length() && y < panel.bottom - 10 * s; y += 26 * s) {
			int count = paint.breakText(text, start, text.length(), true, 380 * s, null);
			c.drawText(text, start, start + count, panel.left + 20 * s, y, paint);
			start += count;
		}
	}

	/** While a popup shows, every touch is taken; lifting the finger on its close area closes it. */
	public static boolean onTouch(MotionEvent event) {
		if (!visible) {
			return false;
		}
		if (event.getAction() == MotionEvent.ACTION_UP && closeArea.contains(event.getX(), event.getY())) {
			back();
		}
		return true;
	}

	/** Closes the popup shown; the next one shows, or the layer closes after the last. */
	public static void back() {
		if (!GameCache.notices.isEmpty()) {
			GameCache.notices.remove(0);
		} else if (!GameCache.views.isEmpty()) {
			GameCache.views.remove(0);
		}
		if (current() == null) {
			close();
		}
	}

	/** Drops every popup and goes back to the map: mode 0, or 4 when zoomed. */
	public static void close() {
		visible = false;
		GameCache.notices.clear();
		GameCache.views.clear();
		GameCache.hasNotices = false;
		GameCache.hasViews = false;
		GameCache.mode = GameCache.mode == 5 ? 4 : 0;
	}

	public static void setVisible(boolean show) {
		visible = show;
	}

	private static Object current() {
		if (!GameCache.notices.isEmpty()) {
			return GameCache.notices.get(0);
		}
		return GameCache.views.isEmpty() ? null : GameCache.views.get(0);
	}
}
