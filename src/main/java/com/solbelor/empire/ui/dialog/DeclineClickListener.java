/*
 * Handles the decline button the same way accept does, but starts a DeclineInvitationThread. With
 * no pending invitation it plays the click sound and shows a toast.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.R;
import com.solbelor.empire.invitation.InvitationManager;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.util.ToastUtil;

// “拒绝”按钮的点击事件//
final class DeclineClickListener implements
		android.view.View.OnClickListener {
	// 包括一个构造函数//
	DeclineClickListener(final InvitationDialog dialog) {
		this.dialog = dialog;
	}

	private final InvitationDialog dialog;

	public final void onClick(final View view) {
		SoundManager.playEffect(SoundManager.clickSound);

		if (!InvitationManager.isEmpty()) {
			// InvitationHandler dismisses this box and the dialog once the thread posts message
			// 100.
			this.dialog.progressDialog.show();
			new DeclineInvitationThread(this.dialog).start();
		} else {
			ToastUtil.showToast(this.dialog.getContext(),
					R.string.no_invitation);
		}
	}
}
