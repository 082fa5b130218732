package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;

/**
 * Sends the friend request for a typed fid. 200 shows the add-friend toast once, 400 the network
 * error.
 */
final class InviteFriendThread extends Thread {
	final SocialDialog dialog;
	private final String fid;

	InviteFriendThread(SocialDialog dialog, String fid) {
		this.dialog = dialog;
		this.fid = fid;
	}

	@Override
	public final void run() {
		try {
			NetworkCenter.getInstance().addFriend(fid);
			dialog.showAddFriendToast = true;
			dialog.handler.sendEmptyMessage(200);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.handler.sendEmptyMessage(400);
		}
	}
}
