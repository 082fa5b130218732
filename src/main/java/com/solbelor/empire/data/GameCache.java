package com.solbelor.empire.data;

import android.os.Handler;

import com.solbelor.empire.building.TowerBuilding;
import com.solbelor.empire.network.transport.NetworkCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared state of the running game: the screens' handlers, saved flags, the messages loaded at
 * start and what the map scene remembers between touches.
 */
public final class GameCache
{
	public static final String showStoryKey = "PREF_STORY";
	public static boolean showStory = true;
	public static boolean notificationEnabled = true;
	public static boolean guideEnabled;
	public static boolean fidRegistered;

	/** Set by LoadingActivity; SyncCallbackImpl posts its codes here. */
	public static Handler loadingHandler;
	/** Set by GameActivity to its GameActivityHandler. */
	public static Handler gameHandler;
	/** The device id the game server knows this player by, set by LoadingActivity. */
	public static String deviceId;
	public static String syncMessage;
	/** Download link of the newer version the server asks for. */
	public static String updateUrl;

	public static List pendingMessages = new ArrayList();
	public static List notices = new ArrayList();
	public static List views = new ArrayList();
	public static boolean hasNotices;
	public static boolean hasViews;

	/** True while a friend's city is shown instead of the own one. */
	public static boolean visiting;
	/** The visited friend's uid and display name, which cleaning a tower sends. */
	public static String visitUid;
	public static String visitName;
	public static int mode;
	public static int tileX;
	public static int tileY;
	public static float mapX;
	public static float mapY;
	public static TowerBuilding pressedTower;
	public static int savedTowerState;

	/** Tells the game screen that the queued requests are synced (code 4). */
	public static void finishSync() {
		post(4);
	}

	/** The game screen shows the network toast (code 8). */
	public static void handleSyncError() {
		post(8);
	}

	/** Asks the game screen to load the world again (code 5). */
	public static void reload() {
		post(5);
	}

	/** Drops the cached community and friend lists, so the next read fetches them. */
	public static void resetCache() {
		NetworkCache.communityList = null;
		NetworkCache.friendList = null;
	}

	private static void post(final int what) {
		if (null != gameHandler) {
			gameHandler.sendEmptyMessage(what);
		}
	}
}
