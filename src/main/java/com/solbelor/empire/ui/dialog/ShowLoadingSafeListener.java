/*
 * Click handler like ShowLoadingListener but wrapped in a try block: it shows the loading view and
 * starts ShowLoadingSafeThread, and any error, OutOfMemoryError included, is printed and
 * swallowed.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class ShowLoadingSafeListener implements View.OnClickListener {
	final LoadingDialog dialog;

	ShowLoadingSafeListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		try {
			SoundManager.playEffect(SoundManager.clickSound);
			dialog.loadingView.show();
			new ShowLoadingSafeThread(this).start();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
