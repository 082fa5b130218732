/*
 * Click handler that flips GameCache.notificationEnabled, saves the new value under
 * PREF_NOTIFICATION and refreshes the settings dialog's notification label.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.util.preference.PrefUtil;

final class NotificationToggleListener implements View.OnClickListener {
	final SettingsDialog settings;

	NotificationToggleListener(SettingsDialog settingsDialog) {
		this.settings = settingsDialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		// The flip comes before the save and label update, which both read the new value.
		GameCache.notificationEnabled = !GameCache.notificationEnabled;
		PrefUtil.saveBoolean(settings.getContext(), "PREF_NOTIFICATION",
				GameCache.notificationEnabled);
		settings.updateNotificationText();
	}
}
