package com.solbelor.empire.model;

/**
 * A player's profile as JsonCodec.userFromJson reads it; accountId is the FID (key solbelorID).
 */
public final class UserProfile
{
    public String uid;
    public String displayName;
    public String accountId;
    public int level;
    public int population;
    public int happiness;
    public int experience;
    public int coins;
    public int diamond;
    public int mapSize;
    public double activeRating;
    public int remainingCleanCount;
    public int remainingGiftCount;
    public int avatarId;
    public int giftCount;
    public boolean rated;
    public int versionCode;
}
