/*
 * Click handler for the community tab: it plays the click sound, then has the social dialog load
 * and focus the community list.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class CommunityTabListener implements View.OnClickListener {
	final SocialDialog friendDialog;

	CommunityTabListener(SocialDialog friendDialog) {
		this.friendDialog = friendDialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		friendDialog.showCommunityTab();
	}
}
