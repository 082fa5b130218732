/*
 * Wraps every call this game client makes to its remote servers, turning each game action into a
 * JSON request. init() runs first: it contacts a locator server, records the returned fid, points
 * the shared RemoteClient at the logic server it names, and only then creates the single instance.
 * Query methods call RemoteClient synchronously and check the reply's gameStatus. Action methods
 * only build a QueuedRequest and hand it to the Transport. NetworkCache holds the community and
 * friend lists between calls, and stop() tears down the instance and the Transport so init() must
 * run again.
 */
package com.solbelor.empire.network;

import com.solbelor.empire.model.ActionCallback;
import com.solbelor.empire.model.Building;
import com.solbelor.empire.model.ItemCount;
import com.solbelor.empire.model.MarketProduct;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.model.VisitData;
import com.solbelor.empire.model.WorldState;
import com.solbelor.empire.model.base.QueuedRequest;
import com.solbelor.empire.model.json.JsonCodec;
import com.solbelor.empire.network.transport.NetworkCache;
import com.solbelor.empire.network.transport.Transport;
import com.solbelor.log.LogCenter;
import com.solbelor.net.client.RemoteClient;
import com.solbelor.net.error.RemoteException;
import com.solbelor.util.StringUtil;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkCenter {
	/**
	 * Set from the locator reply in init(); it stays "" until a successful init and is kept across
	 * stop(), since stop() only clears the instance.
	 */
	protected static String fid = "";
	protected String imei;
	/**
	 * Created only by init() after the logic server has been located; getInstance() throws while
	 * it is null.
	 */
	protected static NetworkCenter instance;
	protected int versionCode;

	/**
	 * Receives every queued action request; it is created in the constructor with the init
	 * callback and nulled by stop().
	 */
	protected Transport transport;

	/* A native function to generate token */
	static native protected String jniGenerateToken(String salt, String timeStamp);

	/**
	 * Private so that construction goes through init(), which must already have set the
	 * RemoteClient server URL before any request is built.
	 */
	private NetworkCenter(String imei, int vercode, ActionCallback cb) {
		this.imei = imei;
		this.versionCode = vercode;
		transport = Transport.create(cb);
	}

	/**
	 * Throws instead of creating the instance lazily, because building one needs the imei, version
	 * code and callback that only init() is given.
	 */
	public synchronized static NetworkCenter getInstance() {
		if (instance == null) {
			throw new IllegalArgumentException("PLEASE INIT NETWORKCENTER FIRST");
		}

		return instance;
	}

	/**
	 * The reply counts as accepted only when gameStatus is exactly 200; a missing field makes
	 * getInt throw JSONException instead of returning false.
	 */
	private static boolean isStatusOk(JSONObject j) throws JSONException {
		int stc = j.getInt("gameStatus");
		return stc == 200;
	}

	/**
	 * Initializes the network center and locates the logic server.
	 * @return fid, or null if the initialization failed
	 */
	public synchronized static String init(String imeiId, int vercode, ActionCallback cb) {
		// A null id is rejected at once, before any network work, because it is sent as the
		// locator's uid and as the imei of every later request.
		if (imeiId == null) {
			throw new IllegalArgumentException("ERROR IMEIID");
		}

		// A second init() while an instance exists skips the whole handshake and just returns the
		// current fid.
		if (instance == null) {
			LogCenter.logger.log(NetworkCenter.class, "[ECNET] Init Network Center And Transport, imei:" + imeiId);
			String logicAddr;
			RemoteClient.init(imeiId);
			try {
				RemoteClient.getInstance().setServerUrl("https://locator.game.example:8080/webgame-auth-server/");
				JSONObject j = new JSONObject();
				// The token is computed natively from this same timestamp, and both are sent so
				// the server can check them together.
				String timeStamp = "" + System.currentTimeMillis();
				String token = NetworkCenter.jniGenerateToken("", timeStamp);
				j.put("token", token);
				j.put("stamp", timeStamp);
				j.put("protocolVersion", 1);
				j.put("uid", imeiId);
				j.put("gamename", "Empire City");
				j.put("gmt", Calendar.getInstance().getTimeZone().getDisplayName());
				j.put("localeCTY", Locale.getDefault().getCountry());
				j.put("localeLNG", Locale.getDefault().getLanguage());

				String rejson = RemoteClient.getInstance().call("locateLogicServer", j.toString());
				JSONObject reJ = new JSONObject(rejson);

				// A rejected status means the server refused this client, so the callback is told
				// and null is returned with no instance created.
				if (!isStatusOk(reJ)) {
					LogCenter.logger.log(NetworkCenter.class, "[ECNET] Client reuqest illegal:locateLogicServer");
					cb.onIllegalClient();
					return null;
				}
				int svState = reJ.getInt("serverstatus");
				// Server state 0 is the only one that continues; 2 passes the download link to the
				// callback, and any other value is reported as maintenance.
				if (svState == 2) { // client must download a new apk
					cb.onUpdateRequired(reJ.getString("apkHttpDownloadLink"));
					return null;
				} else if (svState != 0) { // server close
					LogCenter.logger.log(NetworkCenter.class, "[ECNET] Server maintaince");
					cb.onServerMaintenance();
					return null;
				}
				logicAddr = reJ.getString("locateserver");
				fid = reJ.getString("fid");
				RemoteClient.getInstance().setServerUrl(logicAddr);

			} catch (Exception e) {
				e.printStackTrace();
				LogCenter.logger.log(NetworkCenter.class, "[ECNET] Locate logic server failed, network problem,you may try again");
				cb.onNetworkError();
				return null;
			}
			// Reached only after a full successful location, so every early return above leaves
			// the instance null and a later init() retries from the start.
			instance = new NetworkCenter(imeiId, vercode, cb);
		}

		// A null fid is turned into "" so that callers get null only when init failed.
		if (fid == null) {
			fid = "";
		}
		return fid;
	}

	/**
	 * After this, getInstance() throws until init() is called again; fid and the RemoteClient
	 * server URL are left unchanged.
	 */
	public synchronized static void stop() {
		LogCenter.logger.log(NetworkCenter.class, "[ECNET] Stop Network Center");

		NetworkCenter tmp = instance;
		// The Transport is released statically first, and then the old instance's reference is
		// cleared so that instance no longer reaches it.
		Transport.release();
		if (tmp != null)
			tmp.transport = null;
		instance = null;
	}

	/**
	 * Adds a fresh token and stamp to the base request on each call, so every signed request
	 * carries its own current timestamp.
	 */
	private JSONObject signedRequest() throws JSONException {
		JSONObject j = this.baseRequest();

		String stamp = System.currentTimeMillis() + "";
		String token = NetworkCenter.jniGenerateToken("", stamp);
		j.put("token", token);
		j.put("stamp", stamp);
		return j;
	}

	/**
	 * Carries only the imei; methods built on it send no token or stamp.
	 */
	private JSONObject baseRequest() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("imei", imei);
		return json;
	}

	/**
	 * Shared by the three message queries. It adds toWhoUid only for a non-empty uid, so passing
	 * null asks about the caller's own messages.
	 */
	private List fetchMessages(String module, String uid) throws RemoteException, JSONException {
		JSONObject json = this.baseRequest();
		if (StringUtil.isNotEmpty(uid)) {
			json.put("toWhoUid", uid);
		}
		String re = RemoteClient.getInstance().call(module, json.toString());
		// An empty reply gives null rather than an empty list, so callers must handle both.
		if (StringUtil.isEmpty(re)) {
			return null;
		} else {
			JSONObject j = new JSONObject(re);
			if (!NetworkCenter.isStatusOk(j)) {
				LogCenter.logger.log(NetworkCenter.class, "game status illeage,please check this client");
				throw new RemoteException("game status illeage,please check this client" );
			}
			// The cast needs "messages" to be a JSON array; a missing key makes get() throw
			// JSONException.
			return JsonCodec.messagesFromJson((JSONArray) j.get("messages"));
		}
	}

	/**
	 * Same pattern as fetchMessages, but signed and reading the "users" array; both list getters
	 * go through it.
	 */
	private List fetchUserList(String module) throws RemoteException, JSONException {
		JSONObject json = this.signedRequest();

		String re = RemoteClient.getInstance().call(module, json.toString());
		if (StringUtil.isEmpty(re)) {
			return null;
		} else {
			JSONObject j = new JSONObject(re);
			if (!NetworkCenter.isStatusOk(j)) {
				LogCenter.logger.log(NetworkCenter.class, "game status illeage,please check this client");
				throw new RemoteException("game status illeage,please check this client" );
			}
			return JsonCodec.usersFromJson((JSONArray) j.get("users"));
		}
	}

	/**
	 * Builds the world state from one signed reply that also carries the version code; every
	 * listed field must be present, or the matching getter throws JSONException.
	 */
	public final WorldState getInitInfo() throws RemoteException, IOException, JSONException {
		JSONObject json = this.signedRequest();
		json.put("versionCode", versionCode);

		String re = RemoteClient.getInstance().call("ecGetInitInfo", json.toString());
		if (StringUtil.isEmpty(re)) {
			return null;
		} else {
			JSONObject j = new JSONObject(re);
			if (!NetworkCenter.isStatusOk(j)) {
				LogCenter.logger.log(NetworkCenter.class, "game status illeage,please check this client");
				throw new RemoteException("game status illeage,please check this client" );
			}
			WorldState ws = new WorldState();
			ws.messages = JsonCodec.messagesFromJson(j.getJSONArray("initMsgs"));
			JSONObject user = j.getJSONObject("profile");
			if (user != null) ws.profile = JsonCodec.userFromJson(user);
			ws.buildings = JsonCodec.buildingsFromJson(j.getJSONArray("ownBuildings"));
			ws.itemCounts = JsonCodec.itemCountsFromJson(j.getJSONArray("storageBoxItems"));
			ws.friendCount = j.getInt("friendCount");
			ws.discount = j.getDouble("discount");
			ws.isNewGameUser = j.getBoolean("isNewGameUser");

			// store the current fid in the profile if it differs
			if (StringUtil.isNotEmpty(fid) && !ws.profile.accountId.equals(fid)) {
				// The fid comes from init(); updateFid only queues a profile update on the
				// Transport, so the world state is returned before the server stores the fid.
				this.updateFid(fid);
			}
			return ws;
		}
	}

	/**
	 * Sends the visited player's uid and leaves all parsing of the reply to
	 * JsonCodec.visitFromJson.
	 */
	public final VisitData getFriendInitInfo(String who) throws RemoteException, JSONException {
		JSONObject json = this.signedRequest();
		json.put("toWhoUid", who);

		String re = RemoteClient.getInstance().call("ecGetFriendInitInfo", json.toString());
		if (StringUtil.isEmpty(re)) {
			return null;
		} else {
			JSONObject j = new JSONObject(re);
			if (!NetworkCenter.isStatusOk(j)) {
				LogCenter.logger.log(NetworkCenter.class, "game status illeage,please check this client");
				throw new RemoteException("game status illeage,please check this client" );
			}
			return JsonCodec.visitFromJson(j);
		}
	}

	/**
	 * Registers with the locator server through a direct post rather than the logic server call.
	 * An empty fid or empty reply gives false, and a rejected status throws.
	 */
	public final boolean registerFid(String fid) throws RemoteException, JSONException {
		if (StringUtil.isEmpty(fid)) {
			return false;
		} else {
			JSONObject json = new JSONObject();
			json.put("uid", imei);
			json.put("fid", fid);
			json.put("gamename", "Empire City");

			String re = RemoteClient.getInstance().post("https://locator.game.example:8080/webgame-auth-server/ecRegisterFID",
								json.toString());

			if (StringUtil.isEmpty(re)) {
				return false;
			} else {
				JSONObject j = new JSONObject(re);
				if (NetworkCenter.isStatusOk(j)) {
					boolean succ = j.getBoolean("isFidRegSucc");

					// Only a confirmed registration queues the profile update; failures from
					// queuing are rewrapped so callers see only RemoteException or JSONException.
					if (succ) {
						try {
							this.updateFid(fid);
						} catch (Exception e) {
							throw new RemoteException(e);
						}
					}
					return succ;
				}
				throw new RemoteException("game status illeage,please check this client");
			}
		}
	}

	public final List getInitMessages() throws RemoteException, JSONException {
		return this.fetchMessages("ecGetInitMessages", null);
	}

	/**
	 * Passes the wall owner's uid through to fetchMessages, where it becomes toWhoUid.
	 */
	public final List getWallMessages(String who) throws RemoteException, JSONException {
		return this.fetchMessages("ecGetWallMessages", who);
	}

	public final List getNewsMessages() throws RemoteException, JSONException {
		return this.fetchMessages("ecGetNewsMessages", null);
	}

	/**
	 * Caches the list, counting calls down from 8. Call 1 fetches and leaves 7, call 8 leaves 0,
	 * and call 9 fetches again, so eight calls share one fetch.
	 */
	public final List getCommunityList() throws RemoteException, JSONException {
		// An empty reply stores null, so the next call fetches again even though the counter was
		// reset.
		if (NetworkCache.communityList== null || NetworkCache.communityTtl == 0) {
			NetworkCache.communityList= this.fetchUserList("ecGetCommunityList");
			NetworkCache.communityTtl= 8;
		}

		// The decrement also runs right after a fetch, which is why 8 yields eight calls and not
		// nine.
		NetworkCache.communityTtl--;
		return NetworkCache.communityList;
	}

	public final List getFriendList() throws RemoteException, JSONException {
		if (NetworkCache.friendList== null || NetworkCache.friendTtl== 0) {
			NetworkCache.friendList= this.fetchUserList("ecGetFriendList");
			NetworkCache.friendTtl= 8;
		}

		NetworkCache.friendTtl--;
		return NetworkCache.friendList;
	}

	/**
	 * Accepts several friend requests in one unsigned call, sending the uids as a JSON array with
	 * isAccept true.
	 */
	public final void acceptFriendRequests(String[] who) throws RemoteException, JSONException {
		JSONObject json = this.baseRequest();
		json.put("toWhoUids", JsonCodec.stringArrayToJson(who));
		json.put("isAccept", true);

		String re = RemoteClient.getInstance().call("ecHandleAddFriendRequest", json.toString());
		JSONObject j = new JSONObject(re);
		if (!NetworkCenter.isStatusOk(j)) {
			throw new RemoteException("game status illeage,please check this client");
		}
		// Setting the counter to 0 makes the next getFriendList() refetch, so newly accepted
		// friends show up at once.
		NetworkCache.friendTtl= 0;
	}

	/**
	 * Like the other direct actions, the reply is parsed as JSON with no empty check, so an empty
	 * reply fails in parsing with JSONException.
	 */
	public final void resizeMap(int size, boolean useCoin) throws RemoteException, JSONException {
		JSONObject json = this.signedRequest();
		json.put("mapSize", size);
		json.put("isUseCoin", useCoin);
		String re = RemoteClient.getInstance().call("ecResizeMap", json.toString());
		JSONObject j = new JSONObject(re);
		if (!NetworkCenter.isStatusOk(j)) {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	/**
	 * Uses the same server method as acceptFriendRequests with isAccept false; the cached friend
	 * list counter is left as it is.
	 */
	public final void rejectFriendRequests(String[] who) throws RemoteException, JSONException {
		JSONObject json = this.baseRequest();
		json.put("toWhoUids", JsonCodec.stringArrayToJson(who));
		json.put("isAccept", false);

		String re = RemoteClient.getInstance().call("ecHandleAddFriendRequest", json.toString());
		JSONObject j = new JSONObject(re);
		if (!NetworkCenter.isStatusOk(j)) {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	/**
	 * An empty fid returns silently with no request sent and no error raised.
	 */
	public final void addFriend(String fid) throws RemoteException, JSONException {
		if (StringUtil.isEmpty(fid)) {
			return;
		}
		JSONObject json = this.signedRequest();
		json.put("toWhoFid", fid);

		String re = RemoteClient.getInstance().call("ecAddFriend", json.toString());
		JSONObject j = new JSONObject(re);
		if (!NetworkCenter.isStatusOk(j)) {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	/**
	 * Accepting and rejecting presents use one server method and differ only in isAccept; the
	 * message ids go as a JSON array.
	 */
	public final void acceptPresents(long[] mids) throws RemoteException, JSONException {
		/* accept gift */
		JSONObject json = this.baseRequest();
		json.put("isAccept", true);
		json.put("mids", JsonCodec.longArrayToJson(mids));

		String re = RemoteClient.getInstance().call("ecHandlePresentRequest", json.toString());
		JSONObject j = new JSONObject(re);
		if (!NetworkCenter.isStatusOk(j)) {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	public final void rejectPresents(long[] mids) throws RemoteException, JSONException {
		JSONObject json = this.baseRequest();
		json.put("isAccept", false);
		json.put("mids", JsonCodec.longArrayToJson(mids));

		String re = RemoteClient.getInstance().call("ecHandlePresentRequest", json.toString());
		JSONObject j = new JSONObject(re);
		if (!NetworkCenter.isStatusOk(j)) {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	/**
	 * Wraps the present in a MessageData so that JsonCodec.messageToJson gives the shape the
	 * server expects.
	 */
	public final void sendPresent(String uid, int category, int type) throws RemoteException, JSONException {
		JSONObject json = this.baseRequest();
		MessageData m = new MessageData();
		m.msgType = 7; // 送gift类型的mes
		m.paramUid = uid;
		m.presentCategory = category;
		m.presentType = type;
		json.put("message", JsonCodec.messageToJson(m));

		String re = RemoteClient.getInstance().call("ecSendPresent", json.toString());
		JSONObject j = new JSONObject(re);
		if (NetworkCenter.isStatusOk(j)) {
			// The send is recorded in the cache only after the server accepts it, so a rejected
			// send leaves no record.
			NetworkCache.recordSentGift(uid);
			return;
		}
		throw new RemoteException("game status illeage,please check this client");
	}

	/**
	 * Returns the server's id for the new wall message, which deleteWallMessage takes to remove
	 * it.
	 */
	public final long writeOnWall(String uid, String text) throws RemoteException, JSONException {
		JSONObject json = this.signedRequest();
		MessageData m = new MessageData();
		m.msgType = 0;
		m.paramUid = uid;
		m.msgContent = text;
		json.put("message", JsonCodec.messageToJson(m));

		String re = RemoteClient.getInstance().call("ecWriteOnWalls", json.toString());
		JSONObject j = new JSONObject(re);
		if (NetworkCenter.isStatusOk(j)) {
			return j.getLong("mid");
		} else {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	public final void deleteWallMessage(long mid) throws RemoteException, JSONException {
		JSONObject json = this.signedRequest();
		json.put("mid", mid);

		String re = RemoteClient.getInstance().call("ecDeleteWallMsg", json.toString());
		JSONObject j = new JSONObject(re);
		if (NetworkCenter.isStatusOk(j)) {
			return;
		} else {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	/**
	 * Sends the transaction id with the gem type and expects no data back; success is known only
	 * from the status check.
	 */
	public final void buyGems(int type, String transactionId) throws RemoteException, JSONException {
		JSONObject json = this.signedRequest();
		json.put("type", type);
		json.put("transactionID", transactionId);

		String re = RemoteClient.getInstance().call("ecBuyGems", json.toString());
		JSONObject j = new JSONObject(re);
		if (!NetworkCenter.isStatusOk(j)) {
			throw new RemoteException("game status illeage,please check this client");
		}
	}

	/**
	 * Posts straight to a separate error server and ignores the reply, so only transport failures
	 * reach the caller.
	 */
	public final void submitGameError(String info) throws RemoteException, JSONException {
		JSONObject json = this.baseRequest();
		json.put("errorInfo", info);

		RemoteClient.getInstance().post("https://203.0.113.10:8080/gamebox-server/submitgameerror", json.toString());
	}

	/**
	 * Queued rather than called, so this returns before the server replies; results come back
	 * through the Transport and its callback.
	 */
	public final void buyCoins(final int coinsId) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("type", coinsId);

		record.body = json.toString();
		record.method = "ecBuyCoins";
		// Ordering and retries among queued requests are left to the Transport.
		transport.submit(record);
	}

	public final void createBuilding(final Building b) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("building", JsonCodec.buildingToJson(b));
		record.body = json.toString();
		record.method = "ecCreateBuilding";
		transport.submit(record);
	}

	public final void createProduct(final MarketProduct mp) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("product", JsonCodec.productToJson(mp));
		record.body = json.toString();
		record.method = "ecCreateProduct";
		transport.submit(record);
	}

	public final void finishProduct(String uuid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("uuid", uuid);
		record.body = json.toString();
		record.method = "ecFinishProduct";
		// Finishing a product is the only request here marked high priority.
		record.highPriority = true;
		transport.submit(record);
	}

	public final void deleteProduct(String uuid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("uuid", uuid);
		record.body = json.toString();
		record.method = "ecDeleteProduct";
		transport.submit(record);
	}

	public final void clean(String uid, String name, String uuid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("toWhoUid", uid);
		json.put("toWhoDisplayName", name);
		json.put("uuid", uuid);
		record.body = json.toString();
		record.method = "ecClean";
		transport.submit(record);
	}

	public final void collectClean(String uuid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("uuid", uuid);
		record.body = json.toString();
		record.method = "ecCollectClean";
		transport.submit(record);
	}

	/**
	 * Builds one profile update holding only the fields asked for; the request is unsigned, unlike
	 * most queued actions.
	 */
	private void updateProfile(int avatar, boolean isAvatarID, String displayName, String fid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.baseRequest();
		// The avatar value is sent only when isAvatarID is true, so the 1 that updateFid and
		// updateDisplayName pass is never sent.
		if (isAvatarID) json.put("avatarID", avatar);
		if (StringUtil.isNotEmpty(displayName)) json.put("displayName", displayName);
		// The fid goes under the solbelorID key, and an empty fid leaves the key out.
		if (StringUtil.isNotEmpty(fid)) json.put("solbelorID", fid);

		record.body = json.toString();
		record.method = "ecUpdateProfile";
		transport.submit(record);
	}

	/**
	 * Used by getInitInfo and registerFid to keep the server's profile in line with the current
	 * fid.
	 */
	private void updateFid(String  fid) throws IOException, JSONException  {
		this.updateProfile(1, false, null, fid);
	}

	public final void updateDisplayName(String name) throws IOException, JSONException  {
		this.updateProfile(1, false, name, null);
	}

	public final void updateAvatar(int id) throws IOException, JSONException  {
		this.updateProfile(id, true, null, null);
	}

	public final void sellProduct(String uuid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("uuid", uuid);
		record.body = json.toString();
		record.method = "ecSellProduct";
		transport.submit(record);
	}

	public final void speedUpProduct(String uuid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("uuid", uuid);
		record.body = json.toString();
		record.method = "ecSpeedUpProduct";
		transport.submit(record);
	}
	/**
	 * Sends the whole edit-mode layout at once: storage items, building list and the uuid list
	 * from clones.
	 */
	public final void updateEditMode(List itemCounts, List buildings, List clones) throws IOException, JSONException  {
		QueuedRequest r = new QueuedRequest();
		JSONObject json = this.signedRequest();
		JSONArray array = new JSONArray();
		// Each element is cast to ItemCount and written field by field, so a list of any other
		// type fails here with ClassCastException.
		for (Object o : itemCounts) {
			ItemCount i = (ItemCount)o;
			JSONObject j = new JSONObject();
			j.put("category", i.category);
			j.put("type", i.type);
			j.put("count", i.count);
			j.put("tag", i.tag);
			array.put(j);
		}
		json.put("storageBoxItems", array);
		json.put("buildings", JsonCodec.buildingsToJson(buildings));
		json.put("uuids", JsonCodec.stringsToJson(clones));
		r.body = json.toString();
		r.method = "ecUpdateEditMode";
		transport.submit(r);
	}
	public final void sellBuilding(String uuid) throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		json.put("uuid", uuid);
		record.body = json.toString();
		record.method = "ecSellBuilding";
		transport.submit(record);
	}

	/**
	 * No parameters beyond the signature; the server works out the reward from the caller's
	 * identity.
	 */
	public final void getRateDiamond() throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.signedRequest();
		record.body = json.toString();
		record.method = "ecGetRateDiamond";
		transport.submit(record);
	}

	/**
	 * Queued like other actions, so it is only handed to the Transport here; this method does not
	 * call stop().
	 */
	public final void quit() throws IOException, JSONException  {
		QueuedRequest record = new QueuedRequest();
		JSONObject json = this.baseRequest();
		record.body = json.toString();
		record.method = "ecQuit";
		transport.submit(record);
	}
}
