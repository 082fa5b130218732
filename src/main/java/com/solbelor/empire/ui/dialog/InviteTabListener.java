/*
 * Click handler for the invite tab: it plays the click sound, then switches the social dialog to
 * its invite form.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class InviteTabListener implements View.OnClickListener {
	final SocialDialog friendDialog;

	InviteTabListener(SocialDialog friendDialog) {
		this.friendDialog = friendDialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		friendDialog.showInviteTab();
	}
}
