/*
 * Click handler that plays the click sound, shows the dialog's loadingView and posts message 100
 * to its handler after 300 ms. Errors, OutOfMemoryError included, are printed and swallowed.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class ShowDelayedMessageListener implements View.OnClickListener {
	final LoadingDialog dialog;

	ShowDelayedMessageListener(LoadingDialog instance) {
		this.dialog = instance;
	}

	@Override
	public final void onClick(View view) {
		try {
			SoundManager.playEffect(SoundManager.clickSound);
			dialog.loadingView.show();
			// The delay gives the loading view time to appear before the handler acts on 100.
			dialog.handler.sendEmptyMessageDelayed(100, 300L);

		} catch (OutOfMemoryError e) {
			e.printStackTrace();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
