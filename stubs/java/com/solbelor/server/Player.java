// Stand-in for the game's server: one player's state in GameServer's in-memory world.
package com.solbelor.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A player: profile, city (buildings by uuid, in the JSON the client reads), storage box, inbox,
 * wall and friends, plus what each visitor cleaned here and gifted to this player.
 */
final class Player {
	final String uid;
	String fid = "";
	String name;
	int level = 1, experience, coins = 5000, gems = 10, mapSize = 12, avatar = 1, versionCode = 1;
	int remainingClean = 10, remainingGift = 5, giftCount;
	boolean rated, newUser = true;
	final Map<String, JSONObject> buildings = new LinkedHashMap<>();
	final List<JSONObject> items = new ArrayList<>();
	final List<JSONObject> inbox = new ArrayList<>();
	final List<JSONObject> wall = new ArrayList<>();
	final Set<String> friends = new LinkedHashSet<>();
	final Map<String, Integer> cleanedBy = new HashMap<>();
	final Map<String, Integer> giftsFrom = new HashMap<>();

	Player(String uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	JSONObject profile() throws JSONException {
		return new JSONObject().put("uid", uid).put("displayName", name).put("level", level)
				.put("experience", experience).put("population", 10 * buildings.size()).put("happiness", 50)
				.put("coins", coins).put("diamond", gems).put("mapSize", mapSize).put("activeRating", 0.0)
				.put("remainingCleanCount", remainingClean).put("remainingGiftCount", remainingGift)
				.put("solbelorID", fid).put("avatarID", avatar).put("giftCnt", giftCount)
				.put("isRated", rated).put("versionCode", versionCode);
	}

	JSONArray city() {
		return new JSONArray(buildings.values());
	}

	void build(String uuid, int x, int y, int category, int type, int cleaned) throws JSONException {
		buildings.put(uuid, new JSONObject().put("uuid", uuid).put("mapX", x).put("mapY", y)
				.put("category", category).put("type", type).put("direction", 0).put("isCleaned", cleaned));
	}

	/** Adds count to the storage box row of category and type. */
	void store(int category, int type, int count) throws JSONException {
		for (JSONObject i : items) {
			if (i.getInt("category") == category && i.getInt("type") == type) {
				i.put("count", i.getInt("count") + count);
				return;
			}
		}
		items.add(new JSONObject().put("category", category).put("type", type).put("count", count).put("tag", ""));
	}

	/** The building whose uuid, or whose product's uuid, is the given one; null if none. */
	JSONObject building(String uuid) throws JSONException {
		for (JSONObject b : buildings.values()) {
			JSONObject p = b.optJSONObject("product");
			if (b.getString("uuid").equals(uuid) || p != null && uuid.equals(p.optString("uuid")))
				return b;
		}
		return null;
	}
}
