/*
 * One profile with its buildings, messages, item counts and ratings; the lists are untyped, and
 * dirty starts false.
 */
package com.solbelor.empire.model;

import java.util.List;

public final class WorldState
{
    public boolean dirty;
    public UserProfile profile;
    public List buildings;
    public double rating;
    public int level;
    public List messages;
    public List itemCounts;
    public int friendCount;
    public double discount;
    public boolean isNewGameUser;
    
    public WorldState() {
        this.dirty = false;
    }
}
