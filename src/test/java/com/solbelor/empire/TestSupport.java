package com.solbelor.empire;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.server.GameServer;

/**
 * Starts the game server stand-in on 127.0.0.1, points RemoteClient at it and loads the token library.
 */
public final class TestSupport {
	public static final String DEVICE = "test-device";

	static {
		System.loadLibrary("token");
	}

	private TestSupport() {
	}

	/** A fresh seed world on the stand-in server, and no NetworkCenter yet. */
	public static void startServer() {
		System.setProperty("solbelor.server", "http://127.0.0.1:" + GameServer.start());
		GameServer.reset();
		try {
			NetworkCenter.stop();
		} catch (NullPointerException notStarted) {
			// no instance yet
		}
	}

	/** startServer, then NetworkCenter.init as the loading screen does. */
	public static NetworkCenter connect() {
		startServer();
		NetworkCenter.init(DEVICE, 1, new SyncCallbackImpl());
		return NetworkCenter.getInstance();
	}
}
