/*
 * Click handler that plays the click sound and dismisses the social dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class SocialCloseListener implements View.OnClickListener {
    final SocialDialog dialog;

    SocialCloseListener(SocialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playEffect(SoundManager.clickSound);
        dialog.dismiss();
    }
}
