package com.solbelor.empire.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solbelor.empire.data.GameCache;
import com.solbelor.net.client.RemoteClient;

import org.json.JSONObject;

/**
 * Asks the game server whether it answers and turns the answer into a message code for the
 * loading dialog's handler.
 */
public final class ServerStatus
{
	/** The server answers and is open: loading can start again. */
	public static final int OPEN = 0;
	/** The server answers but is closed for maintenance. */
	public static final int MAINTENANCE = 1;
	/** No answer: the network or the server is down. */
	public static final int NO_ANSWER = 2;

	/**
	 * Sends locateLogicServer through RemoteClient, whose server is still the locator after a
	 * start that found the server closed.
	 */
	public static int checkStatus() {
		try {
			final JSONObject request = new JSONObject();
			request.put("protocolVersion", 1);
			request.put("uid", GameCache.deviceId);
			request.put("gamename", "Empire City");
			final JSONObject reply = new JSONObject(RemoteClient.getInstance().call("locateLogicServer", request.toString()));
			if (reply.getInt("gameStatus") == 200 && reply.getInt("serverstatus") == 0) {
				return OPEN;
			}
			return MAINTENANCE;
		} catch (Exception e) {
			e.printStackTrace();
			return NO_ANSWER;
		}
	}

	/** Like checkStatus, but answers NO_ANSWER at once when the device has no network. */
	public static int fetchStatus(final Context context) {
		final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return NO_ANSWER;
		}
		return checkStatus();
	}
}
