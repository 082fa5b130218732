/*
 * A map item that also carries a cleaned value and an optional product.
 */
package com.solbelor.empire.model;

import com.solbelor.empire.model.base.MapItem;

public final class Building extends MapItem
{
    public int cleaned;
    public MarketProduct product;
}
