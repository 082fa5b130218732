/*
 * A level paired with a rate, built from ConfigData's double rows.
 */
package com.solbelor.empire.tables;

public final class LevelRate
{
    public int level;
    public double rate;
    
    public LevelRate(final int level, final double rate) {
        this.level = level;
        this.rate = rate;
    }
}
