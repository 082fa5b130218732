package com.solbelor.empire.invitation;

import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.network.NetworkCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers all pending messages at once: type 3 is a friend request from paramUid, types 4 to 6
 * are presents named by their mid. Once answered they are no longer pending.
 */
public final class InvitationManager {

	public static boolean isEmpty() {
		return GameCache.pendingMessages.isEmpty();
	}

	/**
	 * Accepts every request and present and returns the points gained, one per new friend; 0 when
	 * the server refused (the messages then stay pending).
	 */
	public static int accept() {
		return answer(true);
	}

	public static void decline() {
		answer(false);
	}

	private static int answer(boolean accept) {
		List uids = new ArrayList();
		List presents = new ArrayList();
		for (Object o : GameCache.pendingMessages) {
			MessageData m = (MessageData) o;
			if (m.msgType == 3) {
				uids.add(m.paramUid);
			} else {
				presents.add(m);
			}
		}
		long[] mids = new long[presents.size()];
		for (int i = 0; i < mids.length; i++) {
			mids[i] = ((MessageData) presents.get(i)).mid;
		}
		String[] who = (String[]) uids.toArray(new String[uids.size()]);
		try {
			NetworkCenter net = NetworkCenter.getInstance();
			if (who.length > 0) {
				if (accept) {
					net.acceptFriendRequests(who);
				} else {
					net.rejectFriendRequests(who);
				}
			}
			if (mids.length > 0) {
				if (accept) {
					net.acceptPresents(mids);
				} else {
					net.rejectPresents(mids);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		// A new list, so the dialog's adapter keeps the one it shows.
		GameCache.pendingMessages = new ArrayList();
		return who.length;
	}
}
