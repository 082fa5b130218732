/*
 * Handles the invitation dialog's accept button. After the click sound, it either starts an
 * AcceptInvitationThread behind a progress box or, with nothing pending, shows a no-invitation
 * toast.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.R;
import com.solbelor.empire.invitation.InvitationManager;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.util.ToastUtil;

// “接受”按钮的点击事件。
final class AcceptClickListener implements android.view.View.OnClickListener {
	AcceptClickListener(final InvitationDialog dialog) {
		this.dialog = dialog;
	}

	// 有邀请时先显示进度框再开启线程，否则提示没有邀请。
	private final InvitationDialog dialog;

	public final void onClick(final View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		if (!InvitationManager.isEmpty()) {
			// The progress box stays up until InvitationHandler gets message 100 from the thread
			// and dismisses it along with the dialog.
			this.dialog.progressDialog.show();
			new AcceptInvitationThread(this.dialog).start(); //开始线程。
		} else
			ToastUtil.showToast(this.dialog.getContext(),
					R.string.no_invitation);
	}
}
