/*
 * Click handler that plays the click sound and dismisses the fid registration dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class RegisterFidCloseListener implements View.OnClickListener {
	final RegisterFidDialog dialog;

	RegisterFidCloseListener(RegisterFidDialog d) {
		this.dialog = d;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		dialog.dismiss();
	}
}
