/*
 * A friend's profile and buildings on a visit; message may stay null.
 */
package com.solbelor.empire.model;

import java.util.List;

public final class VisitData
{
    public UserProfile friendProfile;
    public List buildings;
    public int sentGiftCount;
    public int usedCleanCount;
    public MessageData message;
}
