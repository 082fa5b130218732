package com.solbelor.empire.ui.screen;

import com.solbelor.empire.data.GameCache;

/**
 * Asks the game screen to redraw its HUD, as a finished sync does (code 4).
 */
public final class ScreenManager {
	public static void refresh() {
		GameCache.finishSync();
	}
}
