package com.solbelor.empire;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.server.GameServer;

import java.util.concurrent.Callable;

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
		NetworkCenter.stop();
	}

	/** startServer, then NetworkCenter.init as the loading screen does. */
	public static NetworkCenter connect() {
		startServer();
		NetworkCenter.init(DEVICE, 1, new SyncCallbackImpl());
		return NetworkCenter.getInstance();
	}

	/** Runs the main looper until done holds, for at most 10 s. */
	public static void await(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
