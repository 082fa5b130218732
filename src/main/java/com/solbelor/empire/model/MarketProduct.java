package com.solbelor.empire.model;

/**
 * productToJson writes every field here except startTime.
 */
public final class MarketProduct
{
    public String marketId;
    public String uuid;
    public int category;
    public int status;
    public int type;
    public long duration;
    public long startTime;
}
