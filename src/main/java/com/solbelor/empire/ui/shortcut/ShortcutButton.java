/*
 * Draws and hit-tests eight HUD buttons placed left to right along the bottom edge. The constants
 * BUILD to PROFILE serve as indices into ImageAssets.shortcutButtons and as slot numbers for left,
 * so they must stay consecutive from 0. draw and handleTap share shown, left and top, so a button
 * can be tapped exactly where it is drawn. Both skip BUILD and EXPAND while GameCache.visiting is
 * set. A tap that hits a button plays the click sound and runs press, which either changes
 * GameCache.mode or opens a dialog on MapUiLayer.activity.
 */
package com.solbelor.empire.ui.shortcut;

import android.app.Activity;
import android.graphics.Canvas;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.age.graphics.CanvasUtil;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.ui.UiController;
import com.solbelor.empire.ui.dialog.GiftInfoDialog;
import com.solbelor.empire.ui.dialog.InvitationDialog;
import com.solbelor.empire.ui.dialog.SettingsDialog;
import com.solbelor.empire.ui.dialog.SocialDialog;
import com.solbelor.empire.ui.dialog.TabDialog;
import com.solbelor.empire.ui.map.browse.MapUiLayer;
import com.solbelor.empire.ui.map.build.BuildPanel;

/**
 * The HUD's shortcut buttons in a row along the bottom of the screen: build mode, zoom, friends,
 * invitations, settings, expand the map, gems and profile. In a friend's city build and expand
 * are left out.
 */
public final class ShortcutButton {
	public static final int BUILD = 0;
	public static final int ZOOM = 1;
	public static final int FRIENDS = 2;
	public static final int INVITATIONS = 3;
	public static final int SETTINGS = 4;
	public static final int EXPAND = 5;
	public static final int GEMS = 6;
	public static final int PROFILE = 7;

	public static void draw(Canvas c) {
		for (int i = BUILD; i <= PROFILE; i++) {
			if (shown(i)) {
				CanvasUtil.drawBitmap(c, ImageAssets.shortcutButtons[i], left(i), top(), null);
			}
		}
	}

	/** Returns true when (x, y) is on a button, which then does its job. */
	public static boolean handleTap(int x, int y) {
		// In mode 2 BuildPanel gets the tap first, so its controls win over any button drawn
		// beneath them.
		if (GameCache.mode == 2 && BuildPanel.handleTap(x, y)) {
			return true;
		}
		for (int i = BUILD; i <= PROFILE; i++) {
			// A hidden button keeps its slot but cannot be hit. The box is 88 x 44 design pixels,
			// scaled. For example, slot 2 at scaleX 1 spans x from offsetX+204 to offsetX+292.
			if (shown(i) && x >= left(i) && x < left(i) + 88 * ScreenInfo.scaleX && y >= top()
					&& y < top() + 44 * ScreenInfo.scaleY) {
				SoundManager.playEffect(SoundManager.clickSound);
				press(i);
				return true;
			}
		}
		return false;
	}

	private static void press(int button) {
		Activity activity = MapUiLayer.activity;
		switch (button) {
		case BUILD:
			MapUiLayer.setActive(false);
			// A second tap on BUILD while already in mode 2 goes to BuildPanel.done instead of
			// setting the mode.
			if (GameCache.mode == 2) {
				BuildPanel.done();
			} else {
				GameCache.mode = 2;
			}
			break;
		case ZOOM:
			MapUiLayer.setActive(false);
			// Toggles between 0 and 4. Any other mode, including 2, goes to 4.
			GameCache.mode = GameCache.mode == 4 ? 0 : 4;
			break;
		case FRIENDS:
			new SocialDialog(activity).show();
			break;
		case INVITATIONS:
			new InvitationDialog(activity).show();
			break;
		case SETTINGS:
			new SettingsDialog(activity).show();
			break;
		case EXPAND:
			new GiftInfoDialog(activity).show();
			break;
		case GEMS:
			UiController.gemStore.open();
			break;
		// PROFILE, and any value outside the constants, ends up here.
		default:
			new TabDialog(activity).show();
			break;
		}
	}

	private static boolean shown(int button) {
		return !GameCache.visiting || (button != BUILD && button != EXPAND);
	}

	/** The buttons are 88 x 44 design pixels, 98 apart. */
	private static float left(int button) {
		// Worked example: slot 7 at scaleX 1.5 starts at offsetX + 694 * 1.5, which is offsetX +
		// 1041.
		return ScreenInfo.offsetX + (8 + 98 * button) * ScreenInfo.scaleX;
	}

	private static float top() {
		// 52 design pixels up from the bottom leaves 8 pixels below the 44-pixel-tall button.
		return ScreenSize.height - 52 * ScreenInfo.scaleY;
	}
}
