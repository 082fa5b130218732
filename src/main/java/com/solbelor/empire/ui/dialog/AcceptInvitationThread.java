/*
 * Runs InvitationManager.accept off the UI thread and adds a positive result to
 * GameData.invitePoints. It then posts message 100 so InvitationHandler closes the dialog.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.data.GameData;
import com.solbelor.empire.invitation.InvitationManager;

//接受邀请的线程类。
final class AcceptInvitationThread extends Thread {
	AcceptInvitationThread(final InvitationDialog dialog) {
		this.dialog = dialog;
	}

	private final InvitationDialog dialog;

	public final void run() {
		int invitePointsGained = InvitationManager.accept();
		// A zero or negative result leaves the total unchanged.
		if (invitePointsGained > 0)
			GameData.invitePoints += invitePointsGained;
		this.dialog.handler.sendEmptyMessage(100);
	}
}
