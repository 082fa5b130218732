/*
 * Calls InvitationManager.decline on a worker thread, then posts message 100 so InvitationHandler
 * closes the invitation dialog.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.invitation.InvitationManager;

//拒绝邀请线程类。
final class DeclineInvitationThread extends Thread {
	DeclineInvitationThread(final InvitationDialog dialog) {
		this.dialog = dialog;
	}

	private final InvitationDialog dialog;

	public final void run() {
		InvitationManager.decline();
		this.dialog.handler.sendEmptyMessage(100);
	}
}
