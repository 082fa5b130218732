/*
 * Plays the game screen through synthetic touches and draws, then checks the map in MapManager,
 * the client's GameData and the server's rows. setUp loads the server's world into GameData and
 * prepares images, item resources and the item factory before building GameActivity. Static fields
 * shared between tests, such as PopupLayer, BuildMenu, visiting and guide mode, are reset first.
 * Tile taps go through TilePlotter and MapCamera so they hit what is drawn on that tile. Panel
 * taps go through ScreenInfo's design-pixel scaling. awaitServer idles the main looper until the
 * server's copy of a building changes.
 */
package com.solbelor.empire.building;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.empire.*;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.item.ItemFactory;
import com.solbelor.empire.item.resource.ItemResources;
import com.solbelor.empire.model.Building;
import com.solbelor.empire.model.ItemCount;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.scene.GameScene;
import com.solbelor.empire.tables.ConfigTables;
import com.solbelor.empire.ui.dialog.FloatingText;
import com.solbelor.empire.ui.map.build.BuildMenu;
import com.solbelor.empire.ui.panel.ActionPanel;
import com.solbelor.empire.ui.popup.PopupLayer;
import com.solbelor.engine.map.MapCamera;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.entity.core.MapItem;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TilePlotter;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Construction, build mode, production and the market on the game screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BuildingsTest {
	private NetworkCenter net;
	private GameActivity game;
	private GameScene scene;

	@Before
	public void setUp() throws Exception {
		net = TestSupport.connect();
		GameData.load(net.getInitInfo());
		PopupLayer.close();
		// visiting is cleared so the player's own city is shown, with the BUILD and EXPAND
		// shortcuts present. Guide mode is turned off as well.
		GameCache.visiting = GameCache.guideEnabled = false;
		BuildMenu.hide();
		ImageAssets.load(RuntimeEnvironment.getApplication());
		ItemResources.init();
		ItemFactory.setContext(RuntimeEnvironment.getApplication());
		game = Robolectric.buildActivity(GameActivity.class).setup().get();
		// Every touch and draw below goes to this scene directly.
		scene = (GameScene) game.scene;
	}

	private void touch(int action, float x, float y) {
		// Builds a bare event with time 0 and metaState 0 and hands it to the scene directly,
		// skipping the view's dispatch.
		scene.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void onTile(int action, int tx, int ty) {
		ScreenPoint p = TilePlotter.tileToScreen(tx, ty);
		// tileToScreen gives map coordinates. Subtracting the camera offset turns them into screen
		// coordinates, so the touch lands on the tile however the map is scrolled.
		touch(action, p.x - MapCamera.offsetX, p.y - MapCamera.offsetY);
	}

	private void tapTile(int tx, int ty) {
		onTile(MotionEvent.ACTION_DOWN, tx, ty);
		onTile(MotionEvent.ACTION_UP, tx, ty);
	}

	/** A point of build mode's panel, in its design pixels. */
	private void tapPanel(int x, int y) {
		// Only x gets ScreenInfo.offsetX, and y is scaled from the top. For example, (40, 332) at
		// scale 1 is screen point (offsetX + 40, 332).
		tap(ScreenInfo.offsetX + x * ScreenInfo.scaleX, y * ScreenInfo.scaleY);
	}

	private void draw() {
		// Draws one frame into a screen-sized bitmap. Several tests depend on frames to advance
		// building state.
		scene.onDraw(new Canvas(Bitmap.createBitmap(ScreenSize.width, ScreenSize.height, Bitmap.Config.ARGB_8888)));
	}

	private static BuildingEntity at(int tx, int ty) {
		for (MapItem item : MapManager.items)
			if (item.tileX == tx && item.tileY == ty)
				return (BuildingEntity) item;
		return null;
	}

	/** Waits until the server's row of this building (null when gone) passes check. */
	private Building awaitServer(String uuid, Predicate<Building> check) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			Building found = null;
			// Looks the uuid up in the server's current list. found stays null once the building
			// has been sold.
			for (Object o : net.getInitInfo().buildings)
				if (((Building) o).uuid.equals(uuid))
					found = (Building) o;
			if (check.test(found))
				return found;
			assertTrue("server never changed", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Taps the idle building on tile 2,2 and picks the listed item at position. */
	private ToggleBuilding startProduct(int position) {
		tapTile(2, 2);
		// The product dialog holds one ListView as the first child of its content view.
		ListView list = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(2, list.getCount()); // level 1 allows bread and milk
		list.performItemClick(null, position, 0);
		return (ToggleBuilding) at(2, 2);
	}

	@Test
	public void storedBuildingPlacedInBuildModeIsBuiltReportedAndShown() throws Exception {
		// Mode 2 is the mode in which BuildPanel takes taps first, the one the BUILD shortcut
		// enters.
		GameCache.mode = 2;
		tapTile(8, 8);
		// Panel point (40, 332) places the first stored item, of which the seed holds 2, on the
		// tile tapped just before.
		tapPanel(40, 332);
		ToggleBuilding built = (ToggleBuilding) at(8, 8);
		// The building stays at state 0 until ActionPanel.BUILD_TIME has passed on the clock. The
		// next draw then moves it to 1 and sets the floating text.
		assertEquals(0, built.state);
		awaitServer(built.id, b -> b != null);
		ShadowSystemClock.advanceBy(Duration.ofMillis(ActionPanel.BUILD_TIME));
		draw();
		assertEquals(1, built.state);
		assertTrue(built.active);
		// The floating text is a private static field, so it is read through reflection.
		Field text = FloatingText.class.getDeclaredField("text");
		text.setAccessible(true);
		assertEquals("A cottage is built!", text.get(null));
	}

	@Test
	public void longPressLiftsDragMovesAndScrollsAtTheEdgeDropPlacesAndDoneSendsIt() throws Exception {
		GameCache.mode = 2;
		BuildingEntity house = at(2, 2);
		onTile(MotionEvent.ACTION_DOWN, 2, 2);
		// Three frames with the press held turn it into a lift, which the test checks as state 3.
		for (int frame = 0; frame < 3; frame++)
			draw();
		assertEquals(3, house.state);
		onTile(MotionEvent.ACTION_MOVE, 8, 8);
		assertTrue(house.previewing);
		float cameraX = MapCamera.offsetX;
		// A move to x 10, near the left edge, scrolls the camera by 5 pixels in one step.
		touch(MotionEvent.ACTION_MOVE, 10, ScreenSize.height / 2);
		assertEquals(cameraX - 5, MapCamera.offsetX, 0.01);
		// Moving to the tile again after the scroll recomputes its screen point from the new
		// camera offset, so the drop lands on 8,8.
		onTile(MotionEvent.ACTION_MOVE, 8, 8);
		onTile(MotionEvent.ACTION_UP, 8, 8);
		assertEquals(8, house.tileX);
		assertFalse(house.previewing);
		tapTile(10, 1);
		// Panel point (748, 394) acts as done: it leaves mode 2, and the move then reaches the
		// server.
		tapPanel(748, 394);
		assertEquals(0, GameCache.mode);
		awaitServer(house.id, b -> b.mapX == 8 && b.mapY == 8);
	}

	@Test
	public void buildMenuSellsTheTappedBuilding() throws Exception {
		GameCache.mode = 2;
		BuildingEntity shop = at(2, 5);
		tapTile(2, 5);
		assertTrue(BuildMenu.isShowing());
		// The sell control sits 32 pixels above the building's top, centred on its width.
		tap(shop.x + shop.width / 2 - MapCamera.offsetX, shop.y - 32 - MapCamera.offsetY);
		assertFalse(MapManager.items.contains(shop));
		awaitServer(shop.id, b -> b == null);
	}

	@Test
	public void storedBuildingIsNotPlacedOverAnother() {
		GameCache.mode = 2;
		tapTile(1, 1);
		tapPanel(40, 332);
		// Tile 1,1 is covered by another building, so nothing is placed. The map keeps its 3 items
		// and the stored count stays at 2.
		assertNull(at(1, 1));
		assertEquals(3, MapManager.items.size());
		assertEquals(2, ((ItemCount) GameData.itemCounts.get(0)).count);
	}

	@Test
	public void buildButtonInBuildModeSendsTheEditAsDoneDoes() throws Exception {
		GameCache.mode = 2;
		tapTile(8, 8);
		tapPanel(40, 332);
		// This point is the BUILD shortcut. Slot 0 spans design x 8 to 96 and the band from 52 to
		// 8 pixels above the bottom, so (52, height - 30) falls inside it. In mode 2 the tap leads
		// to BuildPanel.done.
		tap(ScreenInfo.offsetX + 52 * ScreenInfo.scaleX, ScreenSize.height - 30 * ScreenInfo.scaleY);
		assertEquals(0, GameCache.mode);
		// Once the edit is sent, the server's first stored count drops from 2 to 1.
		TestSupport.await(() -> ((ItemCount) net.getInitInfo().itemCounts.get(0)).count == 1);
	}

	@Test
	public void idleBuildingListsWhatTheLevelAllowsAndStartsTheProductForItsPrice() throws Exception {
		ToggleBuilding shop = startProduct(1);
		assertEquals(2, shop.product.type);
		// The second product costs 14 coins, taken from the seed's 5000. The server's coins must
		// then match the client's.
		assertEquals(5000 - 14, GameData.profile.coins);
		awaitServer(shop.id, b -> b.product != null && b.product.type == 2);
		assertEquals(GameData.profile.coins, net.getInitInfo().profile.coins);
	}

	@Test
	public void productCostingMoreThanTheCoinsStartsNothing() throws Exception {
		// 13 coins is one short of the 14-coin product.
		GameData.profile.coins = 13;
		ToggleBuilding shop = startProduct(1);
		assertNull(shop.product);
		assertEquals(13, GameData.profile.coins);
		assertEquals("Not enough coins.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void producingBuildingOpensTheMarketWithItsProgressUntilItIsDone() throws Exception {
		ToggleBuilding shop = startProduct(1);
		// Backdating the start by half the duration plus 0.5 s puts progress at 50 and leaves just
		// under half the time. The 00:29: prefix shows that half the duration is about 30 minutes.
		shop.product.startTime = System.currentTimeMillis() - shop.product.duration / 2 - 500;
		tapTile(2, 2);
		android.app.Dialog market = ShadowDialog.getLatestDialog();
		assertEquals(50, ((ProgressBar) market.findViewById(R.id.product_progress)).getProgress());
		assertTrue(((TextView) market.findViewById(R.id.duration)).getText().toString().startsWith("00:29:"));
		shop.product.startTime -= shop.product.duration / 2; // the rest of its time passes
		// The remaining time is backdated as well. Advancing the looper 2 s lets the dialog's
		// posted updates run, and they close the market.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(market.isShowing());
		// a product of a category this client has no items of still opens the market
		shop.product.startTime = System.currentTimeMillis();
		shop.product.category = 1;
		tapTile(2, 2);
		assertTrue(ShadowDialog.getLatestDialog() != market && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void speedUpWithFewerThanThreeGemsOpensTheGemStoreElseTakesThreeAndFinishes() throws Exception {
		ToggleBuilding shop = startProduct(1);
		tapTile(2, 2);
		android.app.Dialog market = ShadowDialog.getLatestDialog();
		GameData.gems = 2;
		// With 2 gems the speed-up spends nothing and starts PaymentActivity instead.
		market.findViewById(R.id.sell_it_button).performClick();
		assertEquals(2, GameData.gems);
		assertEquals(PaymentActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		GameData.gems = 5;
		market.findViewById(R.id.sell_it_button).performClick();
		// With 5 gems it takes 3, leaving 2. The server's product start time then becomes 0.
		assertEquals(2, GameData.gems);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(market.isShowing());
		awaitServer(shop.id, b -> b.product != null && b.product.startTime == 0);
	}

	@Test
	public void finishedProductIsCollected() throws Exception {
		ToggleBuilding bakery = (ToggleBuilding) at(5, 2);
		int coins = GameData.profile.coins;
		tapTile(5, 2);
		assertNull(bakery.product);
		// The seed bakery on 5,2 holds a finished product, and one tap collects it for 22 coins.
		assertEquals(coins + 22, GameData.profile.coins);
		awaitServer(bakery.id, b -> b.product == null);
	}

	@Test
	public void collectingRaisesTheLevelPastEachMarkReachedAndListsItsProducts() throws Exception {
		// Loads ConfigTables before the collect, so the level marks it reads are in place.
		ConfigTables.load();
		GameData.profile.experience = 295;
		tapTile(5, 2);
		// The collect adds 6 experience, from 295 to 301. That passes the marks for both level 2
		// and level 3, and the product list grows from 2 entries to 3.
		assertEquals(301, GameData.profile.experience);
		assertEquals(3, GameData.profile.level);
		awaitServer(at(5, 2).id, b -> b.product == null);
		tapTile(2, 2);
		assertEquals(3, ((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
				.getChildAt(0)).getCount());
	}
}
