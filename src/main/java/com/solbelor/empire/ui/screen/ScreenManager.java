package com.solbelor.empire.ui.screen;

import com.solbelor.empire.data.GameCache;

/**
 * Asks the game screen to redraw its HUD (code 4, as a finished sync does).
 */
public final class ScreenManager {
	public static void refresh() {
		if (GameCache.gameHandler != null) {
			GameCache.gameHandler.sendEmptyMessage(4);
		}
	}
}
