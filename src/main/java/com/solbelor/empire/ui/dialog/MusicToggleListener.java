/*
 * Click handler that flips the global music flag, stops or starts playback to match, saves the new
 * value under PREF_MUSIC and refreshes the settings dialog's music label.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.MusicManager;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.util.preference.PrefUtil;

final class MusicToggleListener implements View.OnClickListener {
	final SettingsDialog settings;

	MusicToggleListener(SettingsDialog settingsDialog) {
		this.settings = settingsDialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		// The flag is flipped first, so the save and the label below both see the new state.
		MusicManager.musicEnabled = !MusicManager.musicEnabled;
		if (!MusicManager.musicEnabled) {
			MusicManager.stopMusic();
		} else {
			MusicManager.playMusic();
		}
		PrefUtil.saveBoolean(settings.getContext(), "PREF_MUSIC",
				MusicManager.musicEnabled);
		// Must follow the flip, since updateMusicText reads MusicManager.musicEnabled.
		settings.updateMusicText();
	}
}
