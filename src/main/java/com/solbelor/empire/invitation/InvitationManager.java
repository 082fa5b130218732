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
		List messages = GameCache.pendingMessages;
		String[] uids = requestUids(messages);
		try {
			if (uids.length > 0) {
				NetworkCenter.getInstance().acceptFriendRequests(uids);
			}
			long[] mids = presentMids(messages);
			if (mids.length > 0) {
				NetworkCenter.getInstance().acceptPresents(mids);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		// A new list, so the dialog's adapter keeps the one it shows.
		GameCache.pendingMessages = new ArrayList();
		return uids.length;
	}

	public static void decline() {
		List messages = GameCache.pendingMessages;
		try {
			String[] uids = requestUids(messages);
			if (uids.length > 0) {
				NetworkCenter.getInstance().rejectFriendRequests(uids);
			}
			long[] mids = presentMids(messages);
			if (mids.length > 0) {
				NetworkCenter.getInstance().rejectPresents(mids);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		GameCache.pendingMessages = new ArrayList();
	}

	private static String[] requestUids(List messages) {
		List uids = new ArrayList();
		for (Object o : messages) {
			MessageData m = (MessageData) o;
			if (m.msgType == 3) {
				uids.add(m.paramUid);
			}
		}
		return (String[]) uids.toArray(new String[uids.size()]);
	}

	private static long[] presentMids(List messages) {
		List presents = new ArrayList();
		for (Object o : messages) {
			if (((MessageData) o).msgType != 3) {
				presents.add(o);
			}
		}
		long[] mids = new long[presents.size()];
		for (int i = 0; i < mids.length; i++) {
			mids[i] = ((MessageData) presents.get(i)).mid;
		}
		return mids;
	}
}
