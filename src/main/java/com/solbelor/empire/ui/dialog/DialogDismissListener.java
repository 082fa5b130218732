/*
 * Click handler that plays the click sound and then dismisses the LoadingDialog it was built with.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class DialogDismissListener implements View.OnClickListener {
    final LoadingDialog dialog;

    DialogDismissListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playEffect(SoundManager.clickSound);
        dialog.dismiss();
    }
}
