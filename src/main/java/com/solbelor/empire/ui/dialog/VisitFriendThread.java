package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.model.VisitData;
import com.solbelor.empire.network.NetworkCenter;

/**
 * Loads a friend's city and shows it in place of the own one; 400 reports a failed load.
 */
public final class VisitFriendThread extends Thread {
	final SocialDialog dialog;
	private final String uid;

	public VisitFriendThread(SocialDialog dialog, String uid) {
		this.dialog = dialog;
		this.uid = uid;
	}

	@Override
	public final void run() {
		final VisitData visit;
		try {
			visit = NetworkCenter.getInstance().getFriendInitInfo(uid);
			GameCache.visitUid = visit.friendProfile.uid;
			GameCache.visitName = visit.friendProfile.displayName;
		} catch (Exception e) {
			e.printStackTrace();
			dialog.handler.sendEmptyMessage(400);
			return;
		}
		// The map is changed on the dialog's thread, where the game screen draws it.
		dialog.handler.post(new Runnable() {
			@Override
			public void run() {
				GameCache.visiting = true;
				BuildHelper.placeBuildings(visit.buildings, true);
				dialog.loadingDialog.dismiss();
				dialog.dismiss();
			}
		});
	}
}
