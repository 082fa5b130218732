/*
 * Exercises the server calls that no screen makes, against a test server, and the rules of the
 * JSON codec. Each test gets its own connection in setUp, so server state changed by one call is
 * seen by the next call in that test. Most tests follow the same pattern: call, read the state
 * back with getInitInfo, getInitMessages or getWallMessages, then expect a RemoteException when
 * the same request is repeated or made for an unknown id. The codec tests round-trip model objects
 * through JsonCodec and remove single keys to show which keys a reader requires.
 */
package com.solbelor.empire.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.solbelor.empire.TestSupport;
import com.solbelor.empire.model.Building;
import com.solbelor.empire.model.ItemCount;
import com.solbelor.empire.model.MarketProduct;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.model.VisitData;
import com.solbelor.empire.model.WorldState;
import com.solbelor.empire.model.base.PurchaseRecord;
import com.solbelor.empire.model.json.FormatHelper;
import com.solbelor.empire.model.json.JsonCodec;
import com.solbelor.empire.model.json.ValueUtil;
import com.solbelor.net.error.RemoteException;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server calls no screen uses, against the stand-in server, and the codec's rules. */
@RunWith(RobolectricTestRunner.class)
public class NetworkApiTest {
	private NetworkCenter nc;

	@Before
	public void setUp() {
		nc = TestSupport.connect();
	}

	/**
	 * Returns the first message of the given type, or null if there is none; callers read .mid or
	 * .paramUid on the result straight away, so a missing type fails as a NullPointerException.
	 */
	private static MessageData ofType(List messages, int type) {
		for (Object m : messages)
			if (((MessageData) m).msgType == type)
				return (MessageData) m;
		return null;
	}

	@Test
	public void wallMessageStaysUntilDeletedAndRefusalsThrow() throws Exception {
		// The initial inbox holds three messages, and the first news item has type 2.
		assertEquals(3, nc.getInitMessages().size());
		assertEquals(2, ((MessageData) nc.getNewsMessages().get(0)).msgType);
		long mid = nc.writeOnWall("npc-anna", "hello");
		List wall = nc.getWallMessages("npc-anna");
		// A new wall message is expected at the end of the list.
		MessageData written = (MessageData) wall.get(wall.size() - 1);
		assertEquals(mid, written.mid);
		assertEquals("hello", written.msgContent);
		nc.deleteWallMessage(mid);
		assertEquals(wall.size() - 1, nc.getWallMessages("npc-anna").size());
		// Deleting the same id a second time, and reading the wall of an unknown user, must both
		// be refused by the server.
		assertThrows(RemoteException.class, () -> nc.deleteWallMessage(mid));
		assertThrows(RemoteException.class, () -> nc.getWallMessages("nobody"));
	}

	@Test
	public void presentIsStoredAndFriendRequestRejected() throws Exception {
		List inbox = nc.getInitMessages();
		long present = ofType(inbox, 4).mid;
		nc.acceptPresents(new long[] { present });
		// The uid to refuse comes from the type 3 message's paramUid, not from its mid.
		nc.rejectFriendRequests(new String[] { ofType(inbox, 3).paramUid });
		WorldState ws = nc.getInitInfo();
		// Of the three inbox messages, the accepted present and the refused request are gone, so
		// one remains.
		assertEquals(1, ws.messages.size());
		assertEquals(1, ws.friendCount);
		// The accepted present shows up as the last item count, with category 0, type 1 and count
		// 1.
		ItemCount gift = (ItemCount) ws.itemCounts.get(ws.itemCounts.size() - 1);
		assertEquals(0, gift.category);
		assertEquals(1, gift.type);
		assertEquals(1, gift.count);
		// Once a present is accepted, rejecting it is refused.
		assertThrows(RemoteException.class, () -> nc.rejectPresents(new long[] { present }));
	}

	@Test
	public void queuedCallsChangeTheServerState() throws Exception {
		String own = TestSupport.DEVICE;
		MarketProduct bread = new MarketProduct();
		bread.uuid = "bread";
		bread.marketId = own + "-1";
		bread.duration = 120000L;
		nc.updateAvatar(3);
		nc.getRateDiamond();
		nc.buyCoins(0);
		nc.sellProduct(own + "-2");
		nc.createProduct(bread);
		nc.deleteProduct(own + "-1");
		nc.updateDisplayName("Zed");
		WorldState ws = nc.getInitInfo();
		// updateDisplayName is the last call queued, so this loop polls every 50 ms for up to 10 s
		// until the new name shows up, and then checks the effects of the earlier calls. If the
		// deadline passes, the loop ends and the assertion below fails.
		for (long end = System.currentTimeMillis() + 10000; !"Zed".equals(ws.profile.displayName)
				&& System.currentTimeMillis() < end; ws = nc.getInitInfo())
			Thread.sleep(50);
		assertEquals("Zed", ws.profile.displayName);
		assertEquals(3, ws.profile.avatarId);
		assertTrue(ws.profile.rated);
		// The expected values are written as sums so each call's share stays visible: 10 + 5 - 1
		// is 14 diamonds and 5000 + 1000 + 3 - 3 is 6000 coins.
		assertEquals(10 + 5 - 1, ws.profile.diamond);
		assertEquals(5000 + 1000 + 3 - 3, ws.profile.coins);
		// After the product was created and then deleted, no building may still carry one.
		for (Object b : ws.buildings)
			assertNull(((Building) b).product);
	}

	@Test
	public void stopEndsTheSession() throws Exception {
		nc.submitGameError("test error");
		NetworkCenter.stop();
		// After stop, getInstance throws IllegalArgumentException instead of returning a closed
		// instance.
		assertThrows(IllegalArgumentException.class, () -> NetworkCenter.getInstance());
	}

	@Test
	public void buildingKeepsProductOnlyWithStartTime() throws Exception {
		Building b = new Building();
		b.uuid = "b1";
		b.mapY = 4;
		b.direction = 1;
		b.cleaned = 1;
		// Without a product, the building's JSON has no "product" key, and cleaned is written as
		// "isCleaned".
		JSONObject plain = JsonCodec.buildingsToJson(Collections.singletonList(b)).getJSONObject(0);
		assertFalse(plain.has("product"));
		assertEquals(1, plain.getInt("isCleaned"));
		b.product = new MarketProduct();
		b.product.uuid = "p1";
		b.product.marketId = "b1";
		b.product.duration = 9000L;
		JSONObject j = JsonCodec.buildingToJson(b);
		Building back = (Building) JsonCodec.buildingsFromJson(new JSONArray().put(j)).get(0);
		assertNull(back.product); // productToJson leaves out startTime
		assertEquals(4, back.mapY);
		assertEquals(1, back.direction);
		// With startTime added by hand, the reader keeps the product and reads startTime as a
		// long.
		j.getJSONObject("product").put("startTime", 7);
		back = (Building) JsonCodec.buildingsFromJson(new JSONArray().put(j)).get(0);
		assertEquals(9000L, back.product.duration);
		assertEquals(7L, back.product.startTime);
		j.remove("direction");
		// One element without "direction" makes the whole array fail, even though the valid
		// element comes first.
		assertThrows(JSONException.class, () -> JsonCodec.buildingsFromJson(new JSONArray().put(plain).put(j)));
	}

	@Test
	public void messageVisitAndItemCountReading() throws Exception {
		MessageData m = new MessageData();
		m.msgType = 4;
		m.paramUid = "u1";
		m.presentType = 6;
		m.avatarId = 2;
		// 1 << 40 is above the int range, so this checks that mid is carried as a long and not cut
		// to 32 bits.
		m.mid = 1L << 40;
		JSONObject mj = JsonCodec.messageToJson(m);
		MessageData back = (MessageData) JsonCodec.messagesFromJson(new JSONArray().put(mj)).get(0);
		assertEquals("u1", back.paramUid);
		assertEquals(6, back.presentType);
		assertEquals(2, back.avatarId);
		assertEquals(1L << 40, back.mid);
		assertEquals(1L << 40, JsonCodec.longArrayToJson(new long[] { 1L << 40 }).getLong(0));

		JSONObject profile = new JSONObject().put("isRated", true);
		// Every profile key is set to 1, so the text fields come back as "1", which is why
		// accountId is checked against "1".
		for (String k : ("level population happiness displayName uid experience coins diamond mapSize activeRating"
				+ " remainingCleanCount remainingGiftCount solbelorID avatarID giftCnt versionCode").split(" "))
			profile.put(k, 1);
		JSONObject visit = new JSONObject().put("buildings", new JSONArray()).put("friendProfile", profile)
				.put("usedCleanCnt", 2).put("sentGiftCnt", 1).put("msg", mj);
		assertEquals(1L << 40, JsonCodec.visitFromJson(visit).message.mid);
		// mj is the same object stored under "msg" in visit. Once paramDays is removed,
		// visitFromJson drops the message and returns null, while messagesFromJson below throws
		// for the same JSON.
		mj.remove("paramDays");
		VisitData v = JsonCodec.visitFromJson(visit);
		assertNull(v.message);
		assertEquals(2, v.usedCleanCount);
		assertEquals("1", v.friendProfile.accountId);
		assertThrows(JSONException.class, () -> JsonCodec.messagesFromJson(new JSONArray().put(mj)));
		// usedCleanCnt is required: without it, the whole visit fails to read.
		visit.remove("usedCleanCnt");
		assertThrows(JSONException.class, () -> JsonCodec.visitFromJson(visit));

		JSONObject count = new JSONObject().put("category", 1).put("type", 2).put("count", 3).put("tag", "t");
		assertEquals(3, ((ItemCount) JsonCodec.itemCountsFromJson(new JSONArray().put(count)).get(0)).count);
		// "tag" is required by the item count reader even though the test checks only count.
		count.remove("tag");
		assertThrows(JSONException.class, () -> JsonCodec.itemCountsFromJson(new JSONArray().put(count)));
	}

	@Test
	public void purchaseRecordsTakeTheFirstSignature() throws Exception {
		PurchaseRecord a = new PurchaseRecord(), b = new PurchaseRecord();
		a.payload = "{\"token\":\"t1\",\"stamp\":\"1\",\"imei\":\"i1\"}";
		b.payload = "{\"token\":\"t2\",\"stamp\":\"2\",\"imei\":\"i2\"}";
		JSONObject all = JsonCodec.purchaseRecordsToJson(Arrays.asList(a, b));
		// The top-level token and imei come from the first record only; every record, the second
		// included, also appears in "items".
		assertEquals("t1", all.getString("token"));
		assertEquals("i1", all.getString("imei"));
		assertEquals("t2", all.getJSONArray("items").getJSONObject(1).getString("token"));
		// An empty list still yields an object with exactly one key.
		assertEquals(1, JsonCodec.purchaseRecordsToJson(Collections.emptyList()).length());
		b.payload = "not json";
		// Any payload that is not valid JSON makes the whole conversion throw.
		assertThrows(JSONException.class, () -> JsonCodec.purchaseRecordsToJson(Arrays.asList(a, b)));
	}

	@Test
	public void valueAndFormatRules() throws Exception {
		assertTrue(ValueUtil.isIdentifier("mayor.one_2"));
		assertFalse(ValueUtil.isIdentifier(""));
		assertFalse(ValueUtil.isIdentifier("two words"));
		// 2 × 1.2345 = 2.469, which rounds to two decimals as 2.47.
		assertEquals(2.47, ValueUtil.roundedProduct(2, 1.2345), 1e-9);
		// the same where the default locale writes a decimal comma, as ValueUtil is loaded there
		Locale.setDefault(Locale.GERMANY);
		// The loader has a null parent, so ValueUtil is loaded again from target/classes, not
		// taken from the already loaded class, and its static setup runs under the German locale.
		// The finally block puts the US locale back so that later tests format as before.
		try (URLClassLoader fresh = new URLClassLoader(new URL[] { new File("target/classes").toURI().toURL() }, null)) {
			Method rounded = fresh.loadClass(ValueUtil.class.getName()).getMethod("roundedProduct", double.class, double.class);
			assertEquals(2.47, (double) rounded.invoke(null, 2.0, 1.2345), 1e-9);
		} finally {
			Locale.setDefault(Locale.US);
		}
		assertEquals("2.4", FormatHelper.formatOneDecimal(2.36));
		// 0.25 gives "0.2" rather than "0.3", so a tie is expected to round to the even digit.
		assertEquals("0.2", FormatHelper.formatOneDecimal(0.25));
		assertEquals("3.00", FormatHelper.formatTwoDecimals(3));
	}
}
