/*
 * Click handler that plays the click sound and dismisses the settings dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class SettingsCloseListener implements View.OnClickListener {
    final SettingsDialog dialog;

    SettingsCloseListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playEffect(SoundManager.clickSound);
        dialog.dismiss();
    }
}
