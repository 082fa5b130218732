package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.model.json.ValueUtil;

/**
 * Invites the fid typed on the invite tab. A fid that fails the identifier check (an empty one too)
 * is ignored, as RegisterFidSubmitListener does.
 */
final class InviteButtonListener implements View.OnClickListener {
	final SocialDialog dialog;

	InviteButtonListener(SocialDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		String fid = dialog.inviteFidInput.getText().toString();
		if (ValueUtil.isIdentifier(fid)) {
			SocialDialog.inviteFriend(dialog, fid);
		}
	}
}
