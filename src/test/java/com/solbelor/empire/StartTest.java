/*
 * Drives the start of the game: the first-run story, LoadingActivity handing off to GameActivity,
 * and NetworkCenter's background queue of requests. It also covers the alerts shown when no server
 * answers, when the server is in maintenance, when it demands an update, and when it refuses the
 * client. setUp restarts the local server and clears the handlers, profile and device id that
 * earlier tests leave in static fields. Failures are produced by setting GameServer's static
 * fields or by pointing the solbelor.server property at a freed port. Results are read from the
 * shadows of started intents and of the latest dialogs.
 */
package com.solbelor.empire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.widget.TextView;

import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.model.Building;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.ui.dialog.LoadingDialog;
import com.solbelor.server.GameServer;
import com.solbelor.util.preference.PrefUtil;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Start, story, loading, its dialogs and the background sync, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Before
	public void setUp() {
		TestSupport.startServer();
		// Cleared so the first-run test can check that no loading handler is set while the story
		// shows.
		GameCache.loadingHandler = null;
		GameCache.gameHandler = null;
		GameData.profile = null;
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, TestSupport.DEVICE);
	}


	/** Points RemoteClient at a port where nothing answers. */
	private static void noServer() throws Exception {
		// Binding port 0 picks a free port. Closing the socket straight away leaves nothing
		// listening there, so connections to it fail.
		try (ServerSocket s = new ServerSocket(0)) {
			System.setProperty("solbelor.server", "http://127.0.0.1:" + s.getLocalPort());
		}
	}

	private static LoadingActivity laterRun() {
		// With the story flag false, LoadingActivity skips the story and starts loading right
		// away.
		PrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), GameCache.showStoryKey, false);
		return Robolectric.buildActivity(LoadingActivity.class).setup().get();
	}

	/** Waits until the activity opens the game screen. */
	private static void awaitGame(Activity a) throws Exception {
		// Waits with peek so the intent is not consumed. The get below then reads it and removes
		// it.
		TestSupport.await(() -> shadowOf(a).peekNextStartedActivity() != null);
		assertEquals(GameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Opening the game screen also finishes the loading activity.
		assertTrue(a.isFinishing());
	}

	private static String text(StoryActivity story) {
		return ((TextView) story.findViewById(R.id.story_text)).getText().toString();
	}

	@Test
	public void firstRunShowsTheThreePageStoryThenLoading() {
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(StoryActivity.class.getName(), next.getComponent().getClassName());
		// On a first run LoadingActivity hands off to the story without setting up loading, so the
		// handler stays null.
		assertNull(GameCache.loadingHandler);
		StoryActivity story = Robolectric.buildActivity(StoryActivity.class, next).setup().get();
		for (int page = 1; page <= 3; page++) {
			// Index 0 is padding, so page numbers 1 to 3 pick their story strings directly.
			assertEquals(story.getString(new int[] { 0, R.string.story_1, R.string.story_2, R.string.story_3 }[page]), text(story));
			assertFalse(story.isFinishing());
			story.findViewById(R.id.story_page).performClick();
		}
		assertEquals(LoadingActivity.class.getName(), shadowOf(story).getNextStartedActivity().getComponent().getClassName());
		assertTrue(story.isFinishing());
		// After the last page the story flag is saved as false, so the next start skips the story.
		assertFalse(PrefUtil.getBoolean(story, GameCache.showStoryKey, true));
	}

	@Test
	public void laterRunGoesStraightToLoadingAndOpensTheGameWithThePlayersWorld() throws Exception {
		LoadingActivity loading = laterRun();
		awaitGame(loading);
		assertEquals(TestSupport.DEVICE, GameData.profile.uid);
		assertFalse(GameData.buildings.isEmpty());
		// Loading copies the profile's diamond count into GameData.gems.
		assertEquals(GameData.profile.diamond, GameData.gems);
		assertTrue(GameCache.guideEnabled);
		assertFalse(GameCache.notices.isEmpty());
		assertFalse(GameCache.pendingMessages.isEmpty());
	}

	@Test
	public void noServerAnsweringOffersTryAgainAndQuit() throws Exception {
		noServer();
		LoadingActivity loading = laterRun();
		TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(loading.getString(R.string.info_network_error), shadowOf(dialog).getMessage().toString());
		assertEquals(loading.getString(R.string.quit), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		// The server is restarted before the retry, so the positive button leads to a successful
		// load and the game opens.
		TestSupport.startServer();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		awaitGame(loading);
	}

	@Test
	public void backAsksToExit() throws Exception {
		LoadingActivity loading = laterRun();
		// The exit question appears, but loading keeps running underneath it. The game still opens
		// without the question being answered.
		loading.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(loading.getString(R.string.ask_quit), shadowOf(dialog).getMessage().toString());
		awaitGame(loading);
	}

	@Test
	public void maintenanceShowsTheLoadingDialogWhichRetriesOnceTheServerIsOpen() throws Exception {
		// Status 1 puts the server in maintenance, and the client then shows its LoadingDialog.
		GameServer.serverStatus = 1;
		LoadingActivity loading = laterRun();
		TestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof LoadingDialog);
		// The server is reopened before the retry click, so the retry finds it open and loading
		// goes on.
		GameServer.serverStatus = 0;
		ShadowDialog.getLatestDialog().findViewById(R.id.maintenance_retry).performClick();
		awaitGame(loading);
	}

	@Test
	public void updateRequiredShowsTheDownloadLink() throws Exception {
		// With status 2 the client shows an alert whose message carries the download link.
		GameServer.serverStatus = 2;
		laterRun();
		TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
		assertTrue(message, message.contains("http://download.game.example/empire.apk"));
	}

	@Test
	public void illegalClientIsToldTheServerRefusedIt() throws Exception {
		GameServer.refuseClients = true;
		LoadingActivity loading = laterRun();
		TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(loading.getString(R.string.info_sync_refused),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** Codes the sync callback posts to the game and loading handlers. */
	private static List<Integer> recordCodes() {
		final List<Integer> codes = new ArrayList<Integer>();
		// One handler serves both fields, so codes from the loading side and the game side land in
		// a single list. The handler runs on the main looper that await idles.
		GameCache.gameHandler = GameCache.loadingHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				codes.add(msg.what);
			}
		};
		return codes;
	}

	private static Building building(String uuid) {
		Building b = new Building();
		b.uuid = uuid;
		return b;
	}

	private static boolean built(String uuid) throws Exception {
		// Reads the server's list fresh through getInitInfo on each call, so it reflects what the
		// server holds now.
		for (Object o : NetworkCenter.getInstance().getInitInfo().buildings) {
			if (((Building) o).uuid.equals(uuid))
				return true;
		}
		return false;
	}

	@Test
	public void queuedRequestIsSyncedInTheBackgroundAndTheGameScreenTold() throws Exception {
		List<Integer> codes = recordCodes();
		TestSupport.connect().createBuilding(building("new-house"));
		// Code 4 is the finished-sync code that ScreenManager.refresh also posts. Once it arrives,
		// the building must be on the server.
		TestSupport.await(() -> codes.contains(4));
		assertTrue(built("new-house"));
	}

	@Test
	public void requestMeetingANetworkErrorStaysQueuedAndIsSentLater() throws Exception {
		List<Integer> codes = recordCodes();
		NetworkCenter center = TestSupport.connect();
		String server = System.getProperty("solbelor.server");
		// With the server unreachable the first request fails. Waiting for code 7 makes sure that
		// failure has happened before the address is restored.
		noServer();
		center.createBuilding(building("first"));
		TestSupport.await(() -> codes.contains(7));
		System.setProperty("solbelor.server", server);
		// After the address is restored a second request is queued. Both buildings must then be on
		// the server, so the first request was kept and sent later.
		center.createBuilding(building("second"));
		TestSupport.await(() -> codes.contains(4));
		assertTrue(built("first") && built("second"));
	}
}
