package com.solbelor.empire.network.transport;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists fetched from the server, each kept for a number of reads (its ttl), and the players that
 * got a gift today.
 */
public final class NetworkCache
{
	public static List communityList;
	public static int communityTtl;
	public static List friendList;
	public static int friendTtl;

	private static final Set<String> sentGiftUids = new HashSet<String>();
	private static long giftDay;

	public static synchronized void recordSentGift(final String uid) {
		today().add(uid);
	}

	/** True when a gift went to this player today. */
	public static synchronized boolean hasSentGift(final String uid) {
		return today().contains(uid);
	}

	/** The set of today's gifts; a new day starts it empty. */
	private static Set<String> today() {
		final long day = System.currentTimeMillis() / 86400000L;
		if (day != giftDay) {
			sentGiftUids.clear();
			giftDay = day;
		}
		return sentGiftUids;
	}
}
