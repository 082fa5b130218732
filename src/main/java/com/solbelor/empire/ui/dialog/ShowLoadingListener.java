/*
 * Click handler that shows the loading view and starts ShowLoadingThread, which posts the server
 * status code to the dialog's handler.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class ShowLoadingListener implements View.OnClickListener {
    final LoadingDialog dialog;

    ShowLoadingListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playEffect(SoundManager.clickSound);
        // Shown on the UI thread before the thread starts, so it is visible while the status check
        // runs.
        dialog.loadingView.show();
        new ShowLoadingThread(this).start();
    }
}
