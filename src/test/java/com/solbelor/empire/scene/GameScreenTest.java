/*
 * Drives the game screen as the loading screen opens it over the test server's world, checking
 * drawn pixels, touch handling, modes, popups, the guide, quitting, music and reload. setUp starts
 * the server, gives the device its id, turns the story off and resets the static PopupLayer and
 * GameCache state, which outlives a single test. It then waits for the loading screen to start the
 * next activity and builds GameActivity from that intent. Tests draw frames into bitmaps with
 * frame() and send touches through the game view, so each drawn frame also advances game logic
 * that counts frames.
 */
package com.solbelor.empire.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.empire.GameActivity;
import com.solbelor.empire.LoadingActivity;
import com.solbelor.empire.R;
import com.solbelor.empire.TestSupport;
import com.solbelor.empire.building.BuildingEntity;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.guide.Guide;
import com.solbelor.empire.loader.ItemListLoader;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.ui.popup.PopupLayer;
import com.solbelor.engine.map.MapCamera;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TilePlotter;
import com.solbelor.util.preference.PrefUtil;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The game screen as the loading screen opens it over the stand-in server's world. */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	/**
	 * Expected ARGB colours of the ground, a selected tile and the guide's highlight, compared
	 * with exact pixels of a drawn frame.
	 */
	private static final int GROUND = 0xff5a9e3a, SELECTED = 0xff80d0ff, HIGHLIGHT = 0xffffd700;
	private GameActivity game;

	@Before
	public void setUp() throws Exception {
		TestSupport.startServer();
		// The secure ANDROID_ID is set to TestSupport.DEVICE, the same value NetworkApiTest uses
		// to build its market ids.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, TestSupport.DEVICE);
		PrefUtil.saveBoolean(RuntimeEnvironment.getApplication(), GameCache.showStoryKey, false);
		PopupLayer.close();
		GameCache.visiting = false;
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Blocks until the loading screen has started its next activity; the intent it started is
		// then used to build the game screen.
		TestSupport.await(() -> shadowOf(loading).peekNextStartedActivity() != null);
		game = Robolectric.buildActivity(GameActivity.class, shadowOf(loading).getNextStartedActivity()).setup().get();
	}


	private Bitmap frame() {
		// Each call draws exactly one frame into a new full-screen bitmap, so the number of
		// frame() calls matters in the frame-counted tests.
		Bitmap b = Bitmap.createBitmap(ScreenSize.width, ScreenSize.height, Bitmap.Config.ARGB_8888);
		game.gameView.draw(new Canvas(b));
		return b;
	}

	private void touch(int action, float x, float y) {
		// Down time and event time are both 0 and meta state is 0; only action and position vary.
		game.gameView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Screen point of a tile's centre. */
	private static float[] tile(int tx, int ty) {
		ScreenPoint p = TilePlotter.tileToScreen(tx, ty);
		// Subtracting the camera offset turns map coordinates into view coordinates, so the result
		// is only valid for the current scroll and must be computed again after the map moves.
		return new float[] { p.x - MapCamera.offsetX, p.y - MapCamera.offsetY };
	}

	private static int pixel(Bitmap b, float[] p) {
		return b.getPixel((int) p[0], (int) p[1]);
	}

	/** Shortcut 0 builds, 1 zooms. */
	private void shortcut(int button) {
		// Buttons sit 98 scaled units apart, starting at 52, and 30 units above the bottom edge.
		// For example, button 1 is tapped at offsetX + 150 × scaleX.
		tap(ScreenInfo.offsetX + (52 + 98 * button) * ScreenInfo.scaleX, ScreenSize.height - 30 * ScreenInfo.scaleY);
	}

	@Test
	public void drawsTheCityFromTheServerWithTheHud() {
		PopupLayer.close();
		assertEquals(3, MapManager.items.size());
		assertEquals(GameData.profile.mapSize, MapManager.mapSize);
		Bitmap b = frame();
		assertEquals(GROUND, pixel(b, tile(8, 8)));
		float coin = 20 * ScreenInfo.scaleY;
		// The coin icon is sampled at 20 scaled units in from both the left offset and the top.
		assertEquals(0xffffcc00, b.getPixel((int) (ScreenInfo.offsetX + coin), (int) coin));
	}

	@Test
	public void aDragOfFivePixelsScrollsTheMap() {
		float x = MapCamera.offsetX, y = MapCamera.offsetY;
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		// A 4 px move must not scroll yet.
		touch(MotionEvent.ACTION_MOVE, 104, 100);
		assertEquals(x, MapCamera.offsetX, 0);
		// The scroll is the opposite of the finger's move since the last move event, not since the
		// down event: x goes from 104 to 94 (+10) and y from 100 to 93 (+7).
		touch(MotionEvent.ACTION_MOVE, 94, 93);
		touch(MotionEvent.ACTION_UP, 94, 93);
		assertEquals(x + 10, MapCamera.offsetX, 0);
		assertEquals(y + 7, MapCamera.offsetY, 0);
	}

	@Test
	public void aTapSelectsAndMarksATile() {
		PopupLayer.close();
		float[] p = tile(8, 8);
		tap(p[0], p[1]);
		assertEquals(8, GameCache.tileX);
		assertEquals(8, GameCache.tileY);
		assertEquals(SELECTED, pixel(frame(), p));
	}

	@Test
	public void shortcutsSwitchBuildModeAndZoom() {
		shortcut(0);
		assertEquals(2, GameCache.mode);
		shortcut(1);
		assertEquals(4, GameCache.mode);
		shortcut(1);
		assertEquals(0, GameCache.mode);
	}

	@Test
	public void aServerNoticeShowsAsAPopupThatBackCloses() {
		frame();
		// Drawing the first frame opens the server's notice as a popup, which is mode 3.
		assertEquals(3, GameCache.mode);
		GameCache.tileX = -1;
		// While the popup is up, a tap on the map must not select a tile, so tileX keeps the -1
		// set just before.
		tap(tile(8, 8)[0], tile(8, 8)[1]);
		assertEquals(-1, GameCache.tileX);
		game.onBackPressed();
		assertEquals(0, GameCache.mode);
		assertTrue(GameCache.notices.isEmpty());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// zoomed out the popup is mode 5, and Back keeps the zoom
		MessageData notice = new MessageData();
		notice.msgType = 2;
		// A type 2 message reloaded into the screen brings the notice popup back, this time while
		// zoomed out.
		ItemListLoader.loadItems(Collections.singletonList(notice), game);
		shortcut(1);
		frame();
		assertEquals(5, GameCache.mode);
		game.onBackPressed();
		assertEquals(4, GameCache.mode);
	}

	@Test
	public void aNewPlayersGuideHighlightsTile66UntilItIsTapped() {
		PopupLayer.close();
		assertTrue(GameCache.guideEnabled);
		float[] p = tile(6, 6);
		assertEquals(HIGHLIGHT, pixel(frame(), p));
		tap(p[0], p[1]);
		assertEquals(2, Guide.step);
		assertNotEquals(HIGHLIGHT, pixel(frame(), p));
		assertTrue(PrefUtil.getBoolean(game, Guide.STEP_KEY, false));
	}

	@Test
	public void backInTheCitySendsQuitAndAsksToQuit() throws Exception {
		PopupLayer.close();
		game.onBackPressed();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(game.getString(R.string.ask_quit), shadowOf(ask).getMessage().toString());
		// Waits until the server no longer reports a new game user before confirming the dialog.
		TestSupport.await(() -> !newUser());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper by the click, after which the activity is
		// finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
	}

	private static boolean newUser() {
		try {
			// Wraps any exception in an AssertionError so this check can run inside an await
			// lambda, which cannot throw checked exceptions.
			return NetworkCenter.getInstance().getInitInfo().isNewGameUser;
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void inBuildModeAHeldPressLiftsTheBuildingOnTheThirdFrame() {
		PopupLayer.close();
		shortcut(0);
		float[] p = tile(3, 3);
		// The press is never released; the building is lifted by frames drawn while it is held.
		touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
		frame();
		frame();
		assertNull(MapManager.getSelected());
		frame();
		BuildingEntity lifted = (BuildingEntity) MapManager.getSelected();
		// The press was on tile 3,3, but the lifted building reports tileX 2.
		assertEquals(2, lifted.tileX);
		assertEquals(3, lifted.state);
	}

	@Test
	public void musicPlaysWhileTheGameScreenIsInFront() {
		// Registers the raw music resource as 60 s long with no preparation delay, so the player
		// can start without real media.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.solbelor.empire/" + R.raw.music),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		MediaPlayer[] made = new MediaPlayer[1];
		// Keeps the player the screen creates, so its state can be checked after pause.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> made[0] = player);
		ActivityController<GameActivity> screen = Robolectric.buildActivity(GameActivity.class).setup();
		assertTrue(made[0].isPlaying());
		screen.pause();
		assertFalse(made[0].isPlaying());
	}

	@Test
	public void syncAndReloadCodesReachTheScreen() throws Exception {
		GameData.profile.mapSize = 14;
		GameCache.finishSync();
		// finishSync leaves work on the main looper; idling runs it, and only then does the map
		// take the new size.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(14, MapManager.mapSize);
		MapManager.clear();
		GameCache.reload();
		// After clear and reload, the map must come back to the server's three items and size 12,
		// which again shows that the local change to 14 was never sent.
		TestSupport.await(() -> MapManager.items.size() == 3 && MapManager.mapSize == 12);
	}
}
