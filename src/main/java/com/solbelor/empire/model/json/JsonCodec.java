/*
 * Converts the game's model objects to and from org.json objects and arrays. Readers use the getX
 * accessors, so every key they read is required, and a missing or mistyped one throws
 * JSONException. The only optional parts are a building's product and a visit's msg, each caught
 * and left null. The list readers build a LinkedList in array order by calling the matching
 * single-object reader. The writers walk raw lists and cast each element. Key names are fixed
 * strings that often differ from field names, so a writer and its reader have to be changed
 * together.
 */
package com.solbelor.empire.model.json;

import com.solbelor.empire.model.Building;
import com.solbelor.empire.model.ItemCount;
import com.solbelor.empire.model.MarketProduct;
import com.solbelor.empire.model.MessageData;
import com.solbelor.empire.model.UserProfile;
import com.solbelor.empire.model.VisitData;
import com.solbelor.empire.model.base.PurchaseRecord;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonCodec
{
    /**
     * cleaned is written under the key isCleaned as an int. The product key is left out entirely
     * when product is null, and buildingFromJson reads that absence back as no product.
     */
    public static JSONObject buildingToJson(final Building building) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", building.uuid);
        jsonObject.put("mapX", building.mapX);
        jsonObject.put("mapY", building.mapY);
        jsonObject.put("category", building.category);
        jsonObject.put("type", building.type);
        jsonObject.put("direction", building.direction);
        jsonObject.put("isCleaned", building.cleaned);
        if (building.product != null) {
            jsonObject.put("product", productToJson(building.product));
        }
        return jsonObject;
    }
    
    /**
     * All seven base keys are required. The product is optional: getJSONObject throws when the key
     * is absent or is not an object. The catch also swallows any JSONException raised inside
     * productFromJson. In each of these cases product stays null and the building itself is still
     * returned.
     */
    private static Building buildingFromJson(final JSONObject jsonObject) throws JSONException {
        final Building building = new Building();
        building.uuid = jsonObject.getString("uuid");
        building.mapX = jsonObject.getInt("mapX");
        building.mapY = jsonObject.getInt("mapY");
        building.category = jsonObject.getInt("category");
        building.type = jsonObject.getInt("type");
        building.direction = jsonObject.getInt("direction");
        building.cleaned = jsonObject.getInt("isCleaned");
        try {
            final JSONObject productJson = jsonObject.getJSONObject("product");
            if (productJson != null) {
                building.product = productFromJson(productJson);
            }
        }
        catch (JSONException ex) {}
        return building;
    }
    
    /**
     * Every element must be a Building or the cast throws ClassCastException; order is kept, and
     * an empty list gives an empty array.
     */
    public static JSONArray buildingsToJson(final List list) throws JSONException {
        final JSONArray jsonArray = new JSONArray();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            jsonArray.put(buildingToJson((Building)iterator.next()));
        }
        return jsonArray;
    }
    
    /**
     * An element that is not a JSON object makes getJSONObject throw. Likewise, one building
     * missing a base key fails the whole array instead of being skipped.
     */
    public static List buildingsFromJson(final JSONArray jsonArray) throws JSONException {
        final LinkedList<Building> list = new LinkedList<Building>();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                list.add(buildingFromJson(jsonObject));
            }
        }
        return list;
    }
    
    /**
     * Merges the records into one object. token, stamp and imei are copied from the first record's
     * payload only, and every payload, the first included, goes whole into items. Each payload
     * must parse as a JSON object, and the first must also hold the three header keys. An empty
     * list gives an object holding just an empty items array.
     */
    public static JSONObject purchaseRecordsToJson(final List list) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        final JSONArray jsonArray = new JSONArray();
        boolean headerWritten = false;
        for (PurchaseRecord purchaseRecord : (List<PurchaseRecord>) list) {
            final JSONObject payload = new JSONObject(purchaseRecord.payload);
            // headerWritten pins the header to the first record; header values in later payloads
            // are neither compared nor used.
            if (!headerWritten) {
                jsonObject.put("token", payload.getString("token"));
                jsonObject.put("stamp", payload.getString("stamp"));
                jsonObject.put("imei", payload.getString("imei"));
                headerWritten = true;
            }
            jsonArray.put(payload);
        }
        jsonObject.put("items", jsonArray);
        return jsonObject;
    }
    
    public static JSONObject productToJson(final MarketProduct marketProduct) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("uuid", marketProduct.uuid);
        jsonObject.put("marketId", marketProduct.marketId);
        jsonObject.put("category", marketProduct.category);
        jsonObject.put("type", marketProduct.type);
        jsonObject.put("status", marketProduct.status);
        jsonObject.put("duration", marketProduct.duration);
        return jsonObject;
    }
    
    /**
     * Every key is required, startTime included; duration and startTime are read as longs, and a
     * missing key throws JSONException.
     */
    public static MarketProduct productFromJson(final JSONObject jsonObject) throws JSONException {
        final MarketProduct marketProduct = new MarketProduct();
        marketProduct.uuid = jsonObject.getString("uuid");
        marketProduct.marketId = jsonObject.getString("marketId");
        marketProduct.category = jsonObject.getInt("category");
        marketProduct.type = jsonObject.getInt("type");
        marketProduct.status = jsonObject.getInt("status");
        marketProduct.duration = jsonObject.getLong("duration");
        marketProduct.startTime = jsonObject.getLong("startTime");
        return marketProduct;
    }
    
    /**
     * Several keys differ from the fields: paramUid goes under paramUID, presentCategory and
     * presentType under paramPresentCategory and paramPresentType, and avatarId under
     * paramAvaterID as spelled; messageFromJson reads the same keys.
     */
    public static JSONObject messageToJson(final MessageData messageData) throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("msgType", messageData.msgType);
        jsonObject.put("msgContent", messageData.msgContent);
        jsonObject.put("msgFrom", messageData.msgFrom);
        jsonObject.put("paramUID", messageData.paramUid);
        jsonObject.put("paramAmount", messageData.paramAmount);
        jsonObject.put("paramLink", messageData.paramLink);
        jsonObject.put("paramPresentCategory", messageData.presentCategory);
        jsonObject.put("paramPresentType", messageData.presentType);
        jsonObject.put("mid", messageData.mid);
        jsonObject.put("timeStamp", messageData.timeStamp);
        jsonObject.put("paramAvaterID", messageData.avatarId);
        jsonObject.put("paramLevel", messageData.paramLevel);
        jsonObject.put("paramDays", messageData.paramDays);
        return jsonObject;
    }
    
    /**
     * All thirteen keys are required. A message missing any of them, for example paramDays, throws
     * instead of keeping the constructor's empty-string and zero defaults.
     */
    private static MessageData messageFromJson(final JSONObject jsonObject) throws JSONException {
        final MessageData messageData = new MessageData();
        messageData.msgType = jsonObject.getInt("msgType");
        messageData.msgContent = jsonObject.getString("msgContent");
        messageData.msgFrom = jsonObject.getString("msgFrom");
        messageData.paramUid = jsonObject.getString("paramUID");
        messageData.paramAmount = jsonObject.getInt("paramAmount");
        messageData.paramLink = jsonObject.getString("paramLink");
        messageData.presentCategory = jsonObject.getInt("paramPresentCategory");
        messageData.presentType = jsonObject.getInt("paramPresentType");
        messageData.mid = jsonObject.getLong("mid");
        messageData.timeStamp = jsonObject.getLong("timeStamp");
        messageData.avatarId = jsonObject.getInt("paramAvaterID");
        messageData.paramLevel = jsonObject.getInt("paramLevel");
        messageData.paramDays = jsonObject.getInt("paramDays");
        return messageData;
    }
    
    /**
     * Works like buildingsFromJson: order is kept, and one element that is not an object, or is
     * missing a key, fails the whole array.
     */
    public static List messagesFromJson(final JSONArray jsonArray) throws JSONException {
        final LinkedList<MessageData> list = new LinkedList<MessageData>();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                list.add(messageFromJson(jsonObject));
            }
        }
        return list;
    }
    
    /**
     * All seventeen keys are required. The JSON names differ from some field names: solbelorID
     * fills accountId, avatarID fills avatarId, giftCnt fills giftCount and isRated fills rated.
     */
    public static UserProfile userFromJson(final JSONObject jsonObject) throws JSONException {
        final UserProfile userProfile = new UserProfile();
        userProfile.level = jsonObject.getInt("level");
        userProfile.population = jsonObject.getInt("population");
        userProfile.happiness = jsonObject.getInt("happiness");
        userProfile.displayName = jsonObject.getString("displayName");
        userProfile.uid = jsonObject.getString("uid");
        userProfile.experience = jsonObject.getInt("experience");
        userProfile.coins = jsonObject.getInt("coins");
        userProfile.diamond = jsonObject.getInt("diamond");
        userProfile.mapSize = jsonObject.getInt("mapSize");
        userProfile.activeRating = jsonObject.getDouble("activeRating");
        userProfile.remainingCleanCount = jsonObject.getInt("remainingCleanCount");
        userProfile.remainingGiftCount = jsonObject.getInt("remainingGiftCount");
        userProfile.accountId = jsonObject.getString("solbelorID");
        userProfile.avatarId = jsonObject.getInt("avatarID");
        userProfile.giftCount = jsonObject.getInt("giftCnt");
        userProfile.rated = jsonObject.getBoolean("isRated");
        userProfile.versionCode = jsonObject.getInt("versionCode");
        return userProfile;
    }
    
    /**
     * Each element goes through userFromJson, so a single profile missing any key fails the whole
     * list.
     */
    public static List usersFromJson(final JSONArray jsonArray) throws JSONException {
        final LinkedList<UserProfile> list = new LinkedList<UserProfile>();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                list.add(userFromJson(jsonObject));
            }
        }
        return list;
    }
    
    /**
     * tag is required here, so the empty-string default from the ItemCount constructor never
     * survives a parse; an entry without tag throws.
     */
    public static List itemCountsFromJson(final JSONArray jsonArray) throws JSONException {
        final LinkedList<ItemCount> list = new LinkedList<ItemCount>();
        for (int length = jsonArray.length(), i = 0; i < length; ++i) {
            final JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject != null) {
                final ItemCount itemCount = new ItemCount();
                itemCount.category = jsonObject.getInt("category");
                itemCount.type = jsonObject.getInt("type");
                itemCount.count = jsonObject.getInt("count");
                itemCount.tag = jsonObject.getString("tag");
                list.add(itemCount);
            }
        }
        return list;
    }
    
    /**
     * buildings and friendProfile must both be present and complete. msg is optional: the catch
     * takes any exception, so an absent msg, or one missing a key, leaves message null while the
     * rest of the visit is kept. The count keys end in Cnt, unlike the field names.
     */
    public static VisitData visitFromJson(final JSONObject jsonObject) throws JSONException {
        final VisitData visitData = new VisitData();
        visitData.buildings = buildingsFromJson(jsonObject.getJSONArray("buildings"));
        visitData.friendProfile = userFromJson(jsonObject.getJSONObject("friendProfile"));
        visitData.usedCleanCount = jsonObject.getInt("usedCleanCnt");
        visitData.sentGiftCount = jsonObject.getInt("sentGiftCnt");
        try {
            visitData.message = messageFromJson(jsonObject.getJSONObject("msg"));
        }
        catch (Exception ex) {}
        return visitData;
    }
    
    /**
     * Each element is cast to String, so a non-String element throws ClassCastException; order is
     * kept.
     */
    public static JSONArray stringsToJson(final List list) {
        final JSONArray jsonArray = new JSONArray();
        final Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            jsonArray.put((String)iterator.next());
        }
        return jsonArray;
    }
    
    /**
     * Copies the array in order; an empty array gives an empty JSONArray.
     */
    public static JSONArray stringArrayToJson(final String[] array) {
        final JSONArray jsonArray = new JSONArray();
        for (int length = array.length, i = 0; i < length; ++i) {
            jsonArray.put(array[i]);
        }
        return jsonArray;
    }
    
    /**
     * Each value is put as a long, in array order.
     */
    public static JSONArray longArrayToJson(final long[] array) {
        final JSONArray jsonArray = new JSONArray();
        for (int length = array.length, i = 0; i < length; ++i) {
            jsonArray.put(array[i]);
        }
        return jsonArray;
    }
}
