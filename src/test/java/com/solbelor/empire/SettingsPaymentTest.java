/*
 * Exercises the settings dialog, the map expansion dialog and the gem store inside a plain
 * Robolectric Activity. Each test checks both the client's static GameData and GameCache fields
 * and the server's copy, read through NetworkCenter.getInitInfo. setUp rebuilds the server world
 * and resets every static the tests read, since those fields outlive a single test. openStore goes
 * from GemStore to PaymentActivity and waits for the pack list. The payment tests choose the
 * outcome with PayPalStandIn.setNextPayment before tapping buy.
 */
package com.solbelor.empire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Looper;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.solbelor.empire.audio.MusicManager;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.ui.GemStore;
import com.solbelor.empire.ui.UiController;
import com.solbelor.empire.ui.dialog.DialogManager;
import com.solbelor.empire.ui.dialog.GiftInfoDialog;
import com.solbelor.empire.ui.dialog.SettingsDialog;
import com.solbelor.paypal.PayPalStandIn;
import com.solbelor.util.preference.PrefUtil;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, map expansion and the gem store, against the server and PayPal stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPaymentTest {
	private Activity host;
	private NetworkCenter net;

	@Before
	public void setUp() throws Exception {
		// connect resets the server and starts NetworkCenter, so the profile read next comes from
		// a fresh seed world.
		net = TestSupport.connect();
		// Cleared so that no handler left over from an earlier test receives messages posted
		// during this one.
		GameCache.gameHandler = null;
		GameData.profile = net.getInitInfo().profile;
		// Gems mirror the server's diamond count. The payment tests expect 10 here.
		GameData.gems = GameData.profile.diamond;
		GameData.discount = 1.0;
		MusicManager.musicEnabled = true;
		SoundManager.soundEnabled = true;
		GameCache.notificationEnabled = true;
		// Cleared so a payment set by one test does not carry into the next. With null, tapping
		// buy ends in the paypal_error toast, as the unpaid test shows.
		PayPalStandIn.setNextPayment(null);
		host = Robolectric.buildActivity(Activity.class).setup().get();
		// Dialogs opened during the tests go through this manager on host.
		UiController.dialogManager = new DialogManager(host);
	}


	private static String text(Object view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void settingsToggleEachFlagAndItsLabelAndTheChoiceIsKeptForTheNextStart() throws Exception {
		SettingsDialog settings = new SettingsDialog(host);
		settings.show();
		settings.findViewById(R.id.music_option).performClick();
		settings.findViewById(R.id.sound_option).performClick();
		settings.findViewById(R.id.notification_option).performClick();
		// setUp turns all three flags on, so one click each turns every one off.
		assertFalse(MusicManager.musicEnabled || SoundManager.soundEnabled || GameCache.notificationEnabled);
		assertEquals("Music: Off", text(settings.findViewById(R.id.music_option)));
		assertEquals("Sound: Off", text(settings.findViewById(R.id.sound_option)));
		assertEquals("Notifications: Off", text(settings.findViewById(R.id.notification_option)));
		settings.findViewById(R.id.sound_option).performClick();
		assertTrue(SoundManager.soundEnabled);
		assertEquals("Sound: On", text(settings.findViewById(R.id.sound_option)));

		// the next start reads the saved choice back
		MusicManager.musicEnabled = true;
		// These values are the opposite of the saved choice (music off, sound on, notifications
		// off). The asserts below therefore prove that LoadingActivity read the saved values back.
		SoundManager.soundEnabled = false;
		GameCache.notificationEnabled = true;
		// Marks the story as seen, so this start goes straight to loading.
		PrefUtil.saveBoolean(host, GameCache.showStoryKey, false);
		Settings.Secure.putString(host.getContentResolver(), Settings.Secure.ANDROID_ID, TestSupport.DEVICE);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertFalse(MusicManager.musicEnabled);
		assertTrue(SoundManager.soundEnabled);
		assertFalse(GameCache.notificationEnabled);
		// Waits until loading finishes the activity, so no loading work is still running when the
		// test returns.
		TestSupport.await(() -> loading.isFinishing());
	}

	@Test
	public void expandMapShowsTheNextStageAndResizesOnTheServerAndLocally() throws Exception {
		// The seed map is 12 tiles wide. The next stage offered is 14, for 5000 coins or 3 gems.
		assertEquals(12, GameData.profile.mapSize);
		GiftInfoDialog dialog = new GiftInfoDialog(host);
		dialog.show();
		assertEquals("Expand your city to 14 by 14 tiles.", text(dialog.findViewById(R.id.info)));
		assertEquals("Pay 5000 coins", text(dialog.findViewById(R.id.coin_option)));
		assertEquals("Pay 3 gems", text(dialog.findViewById(R.id.gem_option)));
		dialog.findViewById(R.id.coin_option).performClick();
		TestSupport.await(() -> !dialog.isShowing());
		assertEquals(14, net.getInitInfo().profile.mapSize);
		// The seed profile holds exactly 5000 coins, so the coin option leaves 0 on both the
		// server and the client.
		assertEquals(0, net.getInitInfo().profile.coins);
		assertEquals(14, GameData.profile.mapSize);
		assertEquals(0, GameData.profile.coins);
	}

	@Test
	public void expandMapAtTheLargestSizeOffersNothing() {
		// At 36 the dialog reports the largest size and hides both payment options.
		GameData.profile.mapSize = 36;
		GiftInfoDialog dialog = new GiftInfoDialog(host);
		dialog.show();
		assertEquals("Your city is at its largest size.", text(dialog.findViewById(R.id.info)));
		assertFalse(dialog.findViewById(R.id.coin_option).isShown());
		assertFalse(dialog.findViewById(R.id.gem_option).isShown());
	}

	/** Opens the gem store as the game screen's gem button does and waits for its packs. */
	private PaymentActivity openStore() throws Exception {
		// Opening the store only records a start of PaymentActivity on host. That start is
		// asserted, and the activity is then built by hand below.
		new GemStore(host).open();
		assertEquals(PaymentActivity.class.getName(),
				shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		PaymentActivity store = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		ListView packs = (ListView) store.findViewById(R.id.packs);
		// The packs arrive asynchronously. The adapter is set once they do, and by then the
		// progress dialog must be gone.
		TestSupport.await(() -> packs.getAdapter() != null);
		assertFalse(store.progressDialog.isShowing());
		return store;
	}

	@Test
	public void gemStoreListsThePacksAtTheDiscountedPrice() throws Exception {
		// The listed prices are the discounted ones. At 0.8 the first pack shows $0.79 and the
		// fourth $15.99.
		GameData.discount = 0.8;
		ListView packs = (ListView) openStore().findViewById(R.id.packs);
		assertEquals(4, packs.getCount());
		assertEquals("10 gems: $0.79", packs.getItemAtPosition(0));
		assertEquals("260 gems: $15.99", packs.getItemAtPosition(3));
	}

	@Test
	public void unpaidPaymentShowsThePayPalErrorAndAddsNoGems() throws Exception {
		PaymentActivity store = openStore();
		// No payment is set, so buy fails at once. The error toast appears, gems stay at 10 on
		// both sides, and the store stays open.
		store.findViewById(R.id.buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(host.getString(R.string.paypal_error), ShadowToast.getTextOfLatestToast());
		assertEquals(10, GameData.gems);
		assertEquals(10, net.getInitInfo().profile.diamond);
		assertFalse(store.isFinishing());
	}

	@Test
	public void paidPaymentAddsThePacksGems() throws Exception {
		PaymentActivity store = openStore();
		((ListView) store.findViewById(R.id.packs)).setItemChecked(1, true);
		// With a payment id set, the purchase completes and the store finishes itself.
		PayPalStandIn.setNextPayment("TX-1");
		store.findViewById(R.id.buy).performClick();
		TestSupport.await(() -> store.isFinishing());
		assertEquals(65, GameData.gems);
		assertEquals(65, net.getInitInfo().profile.diamond);
	}

	@Test
	public void refusedConfirmationShowsTheFailureOverTheStoreAndAddsNoGems() throws Exception {
		PaymentActivity store = openStore();
		// An empty payment id leads to a refused confirmation. The failure alert and the
		// paypal_error toast both appear, and no gems are added.
		PayPalStandIn.setNextPayment("");
		store.findViewById(R.id.buy).performClick();
		TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(host.getString(R.string.info_payment_failed),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The alert's context must unwrap to the store itself, so it shows over PaymentActivity
		// and not over host.
		assertSame(store, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
		assertEquals(host.getString(R.string.paypal_error), ShadowToast.getTextOfLatestToast());
		// The progress dialog is dismissed and the store stays open after the failure.
		assertFalse(store.progressDialog.isShowing());
		assertFalse(store.isFinishing());
		assertEquals(10, GameData.gems);
	}
}
