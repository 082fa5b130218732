// Stand-in for the game's server (locator, logic and gamebox servers) for local runs and tests.
package com.solbelor.server;

import com.solbelor.empire.data.BuildTable;
import com.solbelor.empire.data.ConfigData;
import com.solbelor.empire.data.StageTable;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An HTTP server on 127.0.0.1 that answers every module the client posts to (routed on the last
 * path segment) from an in-memory world. A player is made on first contact with a seed city,
 * the friend Anna, a friend request from Ben (msgType 3), a present from Anna (msgType 4) and a
 * welcome notice (msgType 2). A bad request is answered with gameStatus 400.
 */
public final class GameServer {
	/** serverstatus of locateLogicServer: 0 open, 1 maintenance, 2 update required. */
	public static volatile int serverStatus;
	/** When set, every request is refused (gameStatus 400), as for an illegal client. */
	public static volatile boolean refuseClients;

	static final String LOGIC_URL = "https://logic.game.example:8080/webgame-logic-server/";
	static final String APK_URL = "http://download.game.example/empire.apk";
	static final int[] GEM_PACKS = { 10, 55, 120, 260 }; // as PaymentActivity.PACK_GEMS
	static final int[][] COIN_PACKS = { { 1, 1000 }, { 5, 6000 }, { 10, 15000 } }; // gems, coins
	static final int SPEED_UP_GEMS = 3, RATE_GEMS = 5, CLEAN_COINS = 10;
	static final double DISCOUNT = 0.9;

	private static final Object lock = new Object();
	private static final Map<String, Player> players = new LinkedHashMap<>();
	private static final List<JSONObject> news = new ArrayList<>();
	private static long nextMid;
	private static HttpServer server;

	private GameServer() {
	}

	public static synchronized int start() {
		return start(0);
	}

	private static synchronized int start(int port) {
		if (server == null) {
			try {
				server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			server.createContext("/", GameServer::handle);
			server.start();
			reset();
		}
		return server.getAddress().getPort();
	}

	/** Back to the seed world, open and accepting clients. */
	public static synchronized void reset() {
		serverStatus = 0;
		refuseClients = false;
		synchronized (lock) {
			try {
				players.clear();
				news.clear();
				nextMid = 1;
				Player anna = npc("npc-anna", "anna", "Anna", 5), ben = npc("npc-ben", "ben", "Ben", 3);
				npc("npc-cora", "cora", "Cora", 8);
				befriend(anna, ben);
				anna.wall.add(message(0, ben, "Nice city!"));
				news.add(message(2, null, "Welcome to Empire City"));
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	public static synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
	}

	private static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		JSONObject reply;
		try {
			JSONObject q = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			synchronized (lock) {
				reply = answer(path.substring(path.lastIndexOf('/') + 1), q);
			}
		} catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
			reply = status(400);
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply = status(500);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONObject answer(String module, JSONObject q) throws JSONException {
		if (refuseClients)
			return status(400);
		JSONObject r = status(200);
		if (module.equals("locateLogicServer")) {
			Player p = player(q.getString("uid"));
			r.put("serverstatus", serverStatus).put("fid", p.fid).put("locateserver", LOGIC_URL);
			return serverStatus == 2 ? r.put("apkHttpDownloadLink", APK_URL) : r;
		} else if (module.equals("ecRegisterFID")) {
			Player p = player(q.getString("uid"));
			String fid = q.getString("fid");
			Player owner = byFid(fid);
			boolean ok = fid.matches("[\\w.]+") && (owner == null || owner == p);
			if (ok)
				p.fid = fid;
			return r.put("isFidRegSucc", ok);
		}
		Player me = player(q.getString("imei"));
		switch (module) {
		case "ecGetInitInfo":
			me.versionCode = q.optInt("versionCode", me.versionCode);
			return r.put("initMsgs", new JSONArray(me.inbox)).put("profile", me.profile())
					.put("ownBuildings", me.city()).put("storageBoxItems", new JSONArray(me.items))
					.put("friendCount", me.friends.size()).put("discount", DISCOUNT).put("isNewGameUser", me.newUser);
		case "ecGetFriendInitInfo": {
			Player f = other(q.getString("toWhoUid"));
			r.put("buildings", f.city()).put("friendProfile", f.profile())
					.put("usedCleanCnt", count(f.cleanedBy, me)).put("sentGiftCnt", count(f.giftsFrom, me));
			return f.wall.isEmpty() ? r : r.put("msg", f.wall.get(f.wall.size() - 1));
		}
		case "ecGetInitMessages":
			return r.put("messages", new JSONArray(me.inbox));
		case "ecGetWallMessages":
			return r.put("messages", new JSONArray((q.has("toWhoUid") ? other(q.getString("toWhoUid")) : me).wall));
		case "ecGetNewsMessages":
			return r.put("messages", new JSONArray(news));
		case "ecGetCommunityList":
		case "ecGetFriendList": {
			JSONArray users = new JSONArray();
			for (Player p : players.values())
				if (p != me && (module.equals("ecGetCommunityList") || me.friends.contains(p.uid)))
					users.put(p.profile());
			return r.put("users", users);
		}
		case "ecHandleAddFriendRequest": {
			JSONArray who = q.getJSONArray("toWhoUids");
			for (int i = 0; i < who.length(); i++) {
				Player f = other(who.getString(i));
				for (Iterator<JSONObject> it = me.inbox.iterator(); it.hasNext();) {
					JSONObject m = it.next();
					if (m.getInt("msgType") == 3 && m.getString("paramUID").equals(f.uid))
						it.remove();
				}
				if (q.getBoolean("isAccept"))
					befriend(me, f);
			}
			return r;
		}
		case "ecAddFriend": {
			Player f = byFid(q.getString("toWhoFid"));
			if (f == null || f == me)
				throw new IllegalArgumentException("no such fid");
			if (!me.friends.contains(f.uid))
				f.inbox.add(message(3, me, me.name + " wants to be your friend"));
			return r;
		}
		case "ecHandlePresentRequest": {
			JSONArray mids = q.getJSONArray("mids");
			for (int i = 0; i < mids.length(); i++) {
				JSONObject m = take(me.inbox, mids.getLong(i));
				if (m == null)
					throw new IllegalArgumentException("no such present");
				if (q.getBoolean("isAccept"))
					me.store(m.getInt("paramPresentCategory"), m.getInt("paramPresentType"), 1);
			}
			return r;
		}
		case "ecSendPresent": {
			JSONObject sent = q.getJSONObject("message");
			Player f = other(sent.getString("paramUID"));
			f.inbox.add(message(4, me, me.name + " sent you a present")
					.put("paramPresentCategory", sent.getInt("paramPresentCategory"))
					.put("paramPresentType", sent.getInt("paramPresentType")));
			f.giftsFrom.put(me.uid, count(f.giftsFrom, me) + 1);
			me.giftCount++;
			me.remainingGift = Math.max(0, me.remainingGift - 1);
			return r;
		}
		case "ecWriteOnWalls": {
			JSONObject sent = q.getJSONObject("message");
			String owner = sent.optString("paramUID");
			JSONObject m = message(0, me, sent.getString("msgContent"));
			(owner.isEmpty() ? me : other(owner)).wall.add(m);
			return r.put("mid", m.getLong("mid"));
		}
		case "ecDeleteWallMsg": {
			long mid = q.getLong("mid");
			for (Player p : players.values()) {
				JSONObject m = find(p.wall, mid);
				if (m != null && (p == me || m.getString("paramUID").equals(me.uid)) && p.wall.remove(m))
					return r;
			}
			throw new IllegalArgumentException("no such wall message");
		}
		case "ecResizeMap": {
			int size = q.getInt("mapSize");
			boolean coins = q.getBoolean("isUseCoin");
			for (int[] row : StageTable.stages) {
				int price = coins ? row[2] : row[4];
				if (2 * row[0] == size && price > 0 && size > me.mapSize && price <= (coins ? me.coins : me.gems)) {
					if (coins)
						me.coins -= price;
					else
						me.gems -= price;
					me.mapSize = size;
					return r;
				}
			}
			throw new IllegalArgumentException("no such expansion");
		}
		case "ecBuyGems":
			if (q.getString("transactionID").isEmpty())
				throw new IllegalArgumentException("no transaction");
			me.gems += GEM_PACKS[q.getInt("type")];
			return r;
		case "ecBuyCoins": {
			int[] pack = COIN_PACKS[q.getInt("type")];
			if (me.gems < pack[0])
				throw new IllegalArgumentException("too few gems");
			me.gems -= pack[0];
			me.coins += pack[1];
			return r;
		}
		case "ecCreateBuilding": {
			JSONObject b = q.getJSONObject("building");
			me.build(b.getString("uuid"), b.getInt("mapX"), b.getInt("mapY"), b.getInt("category"), b.getInt("type"),
					b.getInt("isCleaned"));
			return r;
		}
		case "ecCreateProduct": {
			JSONObject p = q.getJSONObject("product");
			JSONObject b = me.buildings.containsKey(p.getString("uuid")) ? me.buildings.get(p.getString("uuid"))
					: me.buildings.get(p.getString("marketId"));
			int price = stats(p)[1];
			if (b == null || b.has("product") || me.coins < price)
				throw new IllegalArgumentException("cannot produce");
			me.coins -= price;
			b.put("product", new JSONObject(p.toString()).put("startTime", System.currentTimeMillis()));
			return r;
		}
		case "ecFinishProduct":
		case "ecSellProduct":
		case "ecDeleteProduct":
		case "ecSpeedUpProduct": {
			JSONObject b = me.building(q.getString("uuid"));
			if (b == null || !b.has("product"))
				throw new IllegalArgumentException("no product");
			int[] stats = stats(b.getJSONObject("product"));
			if (module.equals("ecSpeedUpProduct")) {
				if (me.gems < SPEED_UP_GEMS)
					throw new IllegalArgumentException("too few gems");
				me.gems -= SPEED_UP_GEMS;
				b.getJSONObject("product").put("startTime", 0); // done long ago
				return r;
			}
			b.remove("product");
			if (module.equals("ecFinishProduct")) {
				me.coins += stats[2];
				me.experience += stats[3];
				for (int[] row : ConfigData.intRows) // { level, experience at which the next starts }
					if (row[0] == me.level && me.experience >= row[1])
						me.level++;
			} else if (module.equals("ecSellProduct")) {
				me.coins += stats[1];
			}
			return r;
		}
		case "ecSellBuilding":
			if (me.buildings.remove(q.getString("uuid")) == null)
				throw new IllegalArgumentException("no building");
			return r;
		case "ecUpdateEditMode": {
			JSONArray items = q.getJSONArray("storageBoxItems"), moved = q.getJSONArray("buildings"),
					stored = q.getJSONArray("uuids");
			me.items.clear();
			for (int i = 0; i < items.length(); i++) {
				JSONObject o = items.getJSONObject(i);
				me.store(o.getInt("category"), o.getInt("type"), o.getInt("count"));
			}
			for (int i = 0; i < moved.length(); i++) {
				JSONObject b = moved.getJSONObject(i), old = me.buildings.get(b.getString("uuid"));
				me.build(b.getString("uuid"), b.getInt("mapX"), b.getInt("mapY"), b.getInt("category"),
						b.getInt("type"), b.getInt("isCleaned"));
				me.buildings.get(b.getString("uuid")).put("direction", b.getInt("direction"))
						.putOpt("product", old == null ? null : old.optJSONObject("product"));
			}
			for (int i = 0; i < stored.length(); i++)
				me.buildings.remove(stored.getString(i));
			return r;
		}
		case "ecUpdateProfile":
			me.avatar = q.optInt("avatarID", me.avatar);
			me.name = q.optString("displayName", me.name);
			me.fid = q.optString("solbelorID", me.fid);
			return r;
		case "ecClean": {
			Player f = other(q.getString("toWhoUid"));
			JSONObject b = f.buildings.get(q.getString("uuid"));
			if (b == null)
				throw new IllegalArgumentException("no building");
			b.put("isCleaned", 1);
			f.cleanedBy.put(me.uid, count(f.cleanedBy, me) + 1);
			me.remainingClean = Math.max(0, me.remainingClean - 1);
			return r;
		}
		case "ecCollectClean":
			for (Player f : players.values()) {
				JSONObject b = f.buildings.get(q.getString("uuid"));
				if (f != me && b != null && b.getInt("isCleaned") == 1) {
					me.coins += CLEAN_COINS;
					return r;
				}
			}
			throw new IllegalArgumentException("nothing cleaned");
		case "ecGetRateDiamond":
			if (!me.rated)
				me.gems += RATE_GEMS;
			me.rated = true;
			return r;
		case "ecQuit":
			me.newUser = false;
			return r;
		case "submitgameerror":
			q.getString("errorInfo");
			return r;
		default:
			throw new IllegalArgumentException("unknown module " + module);
		}
	}

	private static JSONObject status(int code) {
		try {
			return new JSONObject().put("gameStatus", code);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The player of this uid, made with the seed city, friend, request and present on first contact. */
	private static Player player(String uid) throws JSONException {
		Player p = players.get(uid);
		if (p == null) {
			p = city(uid);
			befriend(p, players.get("npc-anna"));
			p.inbox.add(message(2, null, "Welcome, Mayor!"));
			p.inbox.add(message(3, players.get("npc-ben"), "Ben wants to be your friend"));
			p.inbox.add(message(4, players.get("npc-anna"), "Anna sent you a present").put("paramPresentType", 1));
		}
		return p;
	}

	/** A new player with three buildings (the middle one with a finished bread) and two stored. */
	private static Player city(String uid) throws JSONException {
		Player p = new Player(uid, "Mayor");
		players.put(uid, p);
		p.build(uid + "-1", 2, 2, 1, 0, 1);
		p.build(uid + "-2", 5, 2, 1, 1, 1);
		p.build(uid + "-3", 2, 5, 1, 2, 1);
		p.buildings.get(uid + "-2").put("product", new JSONObject().put("uuid", uid + "-2p")
				.put("marketId", uid + "-2").put("category", 0).put("type", 0).put("status", 0)
				.put("duration", BuildTable.builds[0][5] * 1000L).put("startTime", 0));
		p.store(1, 0, 2);
		return p;
	}

	/** A seed player of the world: other cities to list, visit (two to clean) and gift. */
	private static Player npc(String uid, String fid, String name, int level) throws JSONException {
		Player p = city(uid);
		p.fid = fid;
		p.name = name;
		p.level = level;
		p.newUser = false;
		p.buildings.get(uid + "-2").remove("product");
		p.buildings.get(uid + "-1").put("isCleaned", 0);
		p.buildings.get(uid + "-3").put("isCleaned", 0);
		return p;
	}

	private static Player other(String uid) {
		Player p = players.get(uid);
		if (p == null)
			throw new IllegalArgumentException("unknown uid " + uid);
		return p;
	}

	private static Player byFid(String fid) {
		for (Player p : players.values())
			if (!fid.isEmpty() && p.fid.equals(fid))
				return p;
		return null;
	}

	private static void befriend(Player a, Player b) {
		a.friends.add(b.uid);
		b.friends.add(a.uid);
	}

	private static int count(Map<String, Integer> counts, Player who) {
		Integer n = counts.get(who.uid);
		return n == null ? 0 : n;
	}

	/** BuildTable row of a product: price, reward, experience (zeros for an unknown item). */
	private static int[] stats(JSONObject product) throws JSONException {
		int type = product.getInt("type");
		return product.getInt("category") == 0 && type >= 0 && type < BuildTable.builds.length
				? BuildTable.builds[type] : new int[7];
	}

	private static JSONObject find(List<JSONObject> messages, long mid) throws JSONException {
		for (JSONObject m : messages)
			if (m.getLong("mid") == mid)
				return m;
		return null;
	}

	private static JSONObject take(List<JSONObject> messages, long mid) throws JSONException {
		JSONObject m = find(messages, mid);
		messages.remove(m);
		return m;
	}

	/** A message with all thirteen keys the client reads; from null is the game itself. */
	private static JSONObject message(int type, Player from, String text) throws JSONException {
		return new JSONObject().put("msgType", type).put("msgContent", text)
				.put("msgFrom", from == null ? "Empire City" : from.name).put("paramUID", from == null ? "" : from.uid)
				.put("paramAmount", 0).put("paramLink", "").put("paramPresentCategory", 0).put("paramPresentType", 0)
				.put("mid", nextMid++).put("timeStamp", System.currentTimeMillis())
				.put("paramAvaterID", from == null ? 0 : from.avatar).put("paramLevel", from == null ? 0 : from.level)
				.put("paramDays", 0);
	}
}
