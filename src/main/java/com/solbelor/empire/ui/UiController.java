package com.solbelor.empire.ui;

import android.app.ProgressDialog;

import com.solbelor.empire.GameActivity;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.ui.dialog.DialogManager;

/**
 * The dialogs of the activity in front and the switch back to the own city.
 */
public final class UiController
{
	/** Built by each screen for itself. */
	public static DialogManager dialogManager;
	/** The gem store, opened from the game screen, which sets it. */
	public static GemStore gemStore;
	/** The wait dialog of the activity in front, made with its DialogManager. */
	public static ProgressDialog waitDialog;

	/**
	 * Brings the player's own city back after a visit (code 10 of the game screen).
	 */
	public static void showMainScreen(final GameActivity activity) {
		GameCache.visiting = false;
		GameCache.mode = 0;
		BuildHelper.placeBuildings(GameData.buildings, false);
	}
}
