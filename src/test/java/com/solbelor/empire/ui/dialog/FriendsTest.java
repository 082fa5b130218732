/*
 * Tests the social features of the game against the test server: the community and friends lists,
 * inviting by fid, fid sign-up from both the social and profile dialogs, paging and sending gifts,
 * answering invitations and visiting a friend's city. setUp connects, copies the server's world
 * into the static GameData, clears fid and invite points, and loads images and item resources
 * before building the activity. It then feeds the world's messages to that activity. Dialogs run
 * their requests in the background, so tests wait for a loading or progress dialog to close before
 * checking toasts or server state.
 */
package com.solbelor.empire.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solbelor.age.framework.GameView;
import com.solbelor.empire.GameActivity;
import com.solbelor.empire.R;
import com.solbelor.empire.TestSupport;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.building.TowerBuilding;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.item.resource.ItemResources;
import com.solbelor.empire.loader.ItemListLoader;
import com.solbelor.empire.model.Building;
import com.solbelor.empire.model.WorldState;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.ui.popup.PopupLayer;
import com.solbelor.engine.map.MapCamera;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.tile.ScreenPoint;
import com.solbelor.engine.map.tile.TilePlotter;
import com.solbelor.server.GameServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Social dialog, fid sign-up, profile, gifts, invitations and visits against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {
	private GameActivity host;
	private NetworkCenter net;

	@Before
	public void setUp() throws Exception {
		net = TestSupport.connect();
		GameCache.resetCache();
		GameCache.visiting = false;
		WorldState ws = net.getInitInfo();
		GameData.profile = ws.profile;
		GameData.buildings = ws.buildings;
		GameData.fid = "";
		GameData.invitePoints = 0;
		ImageAssets.load(RuntimeEnvironment.getApplication());
		ItemResources.init();
		host = Robolectric.buildActivity(GameActivity.class).setup().get();
		ItemListLoader.loadItems(ws.messages, host);
	}


	private void touch(int action, float x, float y) {
		// The touch goes straight to the scene, not through the game view.
		host.scene.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** The social dialog as it opens (community), then on the tab clicked (0: none), loaded. */
	private SocialDialog social(int tabId) throws Exception {
		SocialDialog social = new SocialDialog(host);
		social.show();
		// Waits for the first load, which opens on the community tab; clicking a tab starts a
		// second load that is awaited the same way.
		TestSupport.await(() -> !social.loadingDialog.isShowing());
		if (tabId != 0) {
			social.findViewById(tabId).performClick();
			TestSupport.await(() -> !social.loadingDialog.isShowing());
		}
		return social;
	}

	private static View row(SocialDialog social, int i) {
		// A new row view is made from the adapter on each call, so a row read after an action
		// shows the adapter's current data.
		return social.listView.getAdapter().getView(i, null, social.listView);
	}

	@Test
	public void communityListsOtherPlayersAndFriendsTabFriendsWithVisitAndGift() throws Exception {
		SocialDialog social = social(0);
		assertEquals(3, social.listView.getAdapter().getCount());
		// Players in the community list who are not friends get no gift button.
		assertEquals(View.GONE, row(social, 0).findViewById(R.id.gift_button).getVisibility());
		social = social(R.id.tab_friends);
		assertEquals(1, social.listView.getAdapter().getCount());
		View anna = row(social, 0);
		assertEquals("Anna Lv. 5", text(anna.findViewById(R.id.name)) + " " + text(anna.findViewById(R.id.level)));
		assertEquals(View.VISIBLE, anna.findViewById(R.id.gift_button).getVisibility());
	}

	@Test
	public void inviteAddsATypedFidAndRefusesAnEmptyOne() throws Exception {
		SocialDialog social = social(R.id.tab_invite);
		// An empty fid must not start a request, so the loading dialog never shows.
		social.inviteFidInput.setText("");
		click(social, R.id.invite_button);
		assertFalse(social.loadingDialog.isShowing());
		social.inviteFidInput.setText("cora");
		click(social, R.id.invite_button);
		TestSupport.await(() -> !social.loadingDialog.isShowing());
		assertEquals(host.getString(R.string.add_friend), ShadowToast.getTextOfLatestToast());
		social.inviteFidInput.setText("nobody");
		click(social, R.id.invite_button);
		TestSupport.await(() -> !social.loadingDialog.isShowing());
		// An unknown fid ends with the network error toast.
		assertEquals(host.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
	}

	private static void register(RegisterFidDialog reg, String fid) {
		reg.fidInput.setText(fid);
		click(reg, R.id.btnOk);
	}

	@Test
	public void signUpRegistersAFidSendsNothingForAnInvalidOneAndReportsAFailedRequest() throws Exception {
		click(social(0), R.id.sign_up_button);
		RegisterFidDialog reg = (RegisterFidDialog) ShadowDialog.getLatestDialog();
		// An invalid fid sends nothing, so the progress dialog stays hidden.
		register(reg, "bad fid!");
		assertFalse(reg.progressDialog.isShowing());
		// refuseClients is a static switch on the server; while it is true the request fails, and
		// it is set back before the next attempt.
		GameServer.refuseClients = true;
		register(reg, "mayor");
		TestSupport.await(() -> !reg.progressDialog.isShowing());
		// After a failure the dialog stays open, so the same dialog is used again for the
		// successful attempt.
		assertEquals(host.getString(R.string.sign_up_failed), ShadowToast.getTextOfLatestToast());
		GameServer.refuseClients = false;
		register(reg, "mayor");
		TestSupport.await(() -> !reg.isShowing());
		assertEquals("mayor", GameData.fid);
	}

	@Test
	public void profileShowsNameLevelFidAndItsFidTabSignsUp() throws Exception {
		TabDialog profile = new TabDialog(host);
		profile.show();
		assertEquals("Mayor", text(profile.findViewById(R.id.name)));
		click(profile, R.id.fid_button);
		// With no fid yet, the fid button shows the sign-up page, which is child 1.
		assertEquals(1, profile.firstTab.getDisplayedChild());
		click(profile, R.id.sign_up_button);
		RegisterFidDialog reg = (RegisterFidDialog) ShadowDialog.getLatestDialog();
		register(reg, "mayor2");
		TestSupport.await(() -> !reg.isShowing() && profile.firstTab.getDisplayedChild() == 0);
		assertEquals("FID: mayor2", text(profile.findViewById(R.id.fid)));
		assertTrue(GameCache.fidRegistered);
		click(profile, R.id.fid_button);
		// Once a fid is registered, the fid button keeps the first child in view.
		assertEquals(0, profile.firstTab.getDisplayedChild());
	}

	@Test
	public void giftCardsArePagedAndTheChosenOneIsSent() throws Exception {
		SocialDialog social = social(R.id.tab_friends);
		row(social, 0).findViewById(R.id.gift_button).performClick();
		GiftDialog gift = (GiftDialog) ShadowDialog.getLatestDialog();
		GridView cards = (GridView) gift.findViewById(R.id.cards);
		for (int i = 0; i < 4; i++) {
			click(gift, R.id.next);
		}
		click(gift, R.id.prev);
		// Four Next clicks and one Prev must land on page 3, which holds three cards.
		assertEquals(3, gift.pageIndicator.getPage());
		assertEquals(3, cards.getAdapter().getCount());
		// Clicks the card at position 1 of the current page, which sends it as the gift.
		cards.performItemClick(null, 1, 1);
		TestSupport.await(() -> !gift.isShowing());
		assertEquals(host.getString(R.string.gift_send_success), ShadowToast.getTextOfLatestToast());
		assertEquals(1, net.getFriendInitInfo("npc-anna").sentGiftCount);
		// The server counts one sent gift, and a freshly built row now has its gift button
		// disabled.
		assertFalse(row(social, 0).findViewById(R.id.gift_button).isEnabled());
	}

	@Test
	public void acceptingAnswersRequestAndPresentAndGainsPoints() throws Exception {
		InvitationDialog invitations = new InvitationDialog(host);
		invitations.show();
		// A single accept answers both the friend request and the present.
		click(invitations, R.id.accept_button);
		TestSupport.await(() -> !invitations.isShowing());
		// The answer earns one invite point; the friend list grows to two and one inbox message
		// remains.
		assertEquals(1, GameData.invitePoints);
		assertEquals(2, net.getFriendList().size());
		assertEquals(1, net.getInitMessages().size());
	}

	@Test
	public void decliningAnswersAllAndThenThereIsNone() throws Exception {
		InvitationDialog invitations = new InvitationDialog(host);
		invitations.show();
		click(invitations, R.id.decline_button);
		TestSupport.await(() -> !invitations.isShowing());
		assertEquals(1, net.getInitMessages().size());
		InvitationDialog none = new InvitationDialog(host);
		none.show();
		// With nothing left to answer, accept shows the no_invitation toast and leaves the dialog
		// open.
		click(none, R.id.accept_button);
		assertEquals(host.getString(R.string.no_invitation), ShadowToast.getTextOfLatestToast());
		assertTrue(none.isShowing());
	}

	@Test
	public void visitShowsTheFriendsCityWhereATowerIsCleanedAndCollectedThenBackHome() throws Exception {
		SocialDialog social = social(R.id.tab_friends);
		row(social, 0).findViewById(R.id.visit_button).performClick();
		TestSupport.await(() -> !social.isShowing());
		assertTrue(GameCache.visiting);
		PopupLayer.close();
		TowerBuilding tower = (TowerBuilding) MapManager.items.get(0);
		ScreenPoint p = TilePlotter.tileToScreen(tower.tileX, tower.tileY);
		// Pressing on the friend's tower enters state 4, and releasing starts the cleaning, which
		// makes the tower busy.
		touch(MotionEvent.ACTION_DOWN, p.x - MapCamera.offsetX, p.y - MapCamera.offsetY);
		assertEquals(4, tower.state);
		touch(MotionEvent.ACTION_UP, p.x - MapCamera.offsetX, p.y - MapCamera.offsetY);
		assertTrue(tower.isBusy());
		// Coins are read before the collection, so the gain of 10 can be checked.
		int coins = net.getInitInfo().profile.coins;
		TestSupport.await(() -> ((Building) net.getFriendInitInfo("npc-anna").buildings.get(0)).cleaned == 1);
		// Each frame of the game view draws the map, which finishes and collects the cleaning.
		Canvas frame = new Canvas(Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
		TestSupport.await(() -> {
			host.gameView.draw(frame);
			return tower.state == 0;
		});
		// a tap beside the map while the tower's panel runs leaves its state
		touch(MotionEvent.ACTION_DOWN, 0, 0);
		// The tap at 0,0 is away from the map and must leave the tower in state 0.
		touch(MotionEvent.ACTION_UP, 0, 0);
		assertEquals(0, tower.state);
		TestSupport.await(() -> {
			// Each step moves the main looper on by one frame time and draws a frame, until the
			// tower is no longer busy and the server shows the 10 coins.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameView.FRAME_MS));
			host.gameView.draw(frame);
			return !tower.isBusy() && net.getInitInfo().profile.coins == coins + 10;
		});
		host.onBackPressed();
		TestSupport.await(() -> !GameCache.visiting);
		// After Back, the home city is loaded again, and its first item is no longer the friend's
		// tower.
		assertFalse(MapManager.items.get(0) instanceof TowerBuilding);
	}
}
