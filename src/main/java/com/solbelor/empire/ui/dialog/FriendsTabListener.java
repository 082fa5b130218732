/*
 * Click handler for the friends tab: it plays the click sound, then has the social dialog load and
 * focus the friend list.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class FriendsTabListener implements View.OnClickListener {
	final SocialDialog friendDialog;

	FriendsTabListener(SocialDialog friendDialog) {
		this.friendDialog = friendDialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		friendDialog.showFriendsTab();
	}
}
