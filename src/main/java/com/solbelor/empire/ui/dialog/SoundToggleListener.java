/*
 * Click handler that flips SoundManager.soundEnabled, saves the new value under PREF_SOUND and
 * refreshes the settings dialog's sound label.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;
import com.solbelor.util.preference.PrefUtil;

final class SoundToggleListener implements View.OnClickListener {
    final SettingsDialog settings;

    SoundToggleListener(SettingsDialog settingsDialog) {
        this.settings = settingsDialog;
    }

    @Override
    public final void onClick(View view) {
        // The click sound plays before the flip, so it uses the setting that was in force when the
        // button was pressed.
        SoundManager.playEffect(SoundManager.clickSound);
        SoundManager.soundEnabled = !SoundManager.soundEnabled;
        PrefUtil.saveBoolean(settings.getContext(), "PREF_SOUND",
                SoundManager.soundEnabled);
        // Must follow the flip, since updateSoundText reads SoundManager.soundEnabled.
        settings.updateSoundText();
    }
}
