package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

/**
 * Opens the fid sign-up dialog from the social dialog's info area.
 */
final class SignUpButtonListener implements View.OnClickListener {
	final SocialDialog dialog;

	SignUpButtonListener(SocialDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		new RegisterFidDialog(dialog.getContext()).show();
	}
}
