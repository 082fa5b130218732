package com.solbelor.empire.model;

import com.solbelor.empire.item.ItemFactory;
import com.solbelor.empire.item.ProductItem;
import com.solbelor.empire.network.NetworkCenter;

import java.util.Locale;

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
    /** The item last handed out by getItem, which purchase brings up to date. */
    private ProductItem item;

    /**
     * The product as the market shows it, with its progress and the time left as of now; null for
     * a category that ItemFactory has no items of.
     */
    public ProductItem getItem() {
        this.item = ItemFactory.createNamed(this.category, this.type, this.marketId, this.uuid, this.status);
        if (this.item != null) {
            this.updateItem();
        }
        return this.item;
    }

    /**
     * Speeds the product up: it is done at once. The gems are taken by the caller.
     */
    public void purchase() {
        // done long ago, as the server records it
        this.startTime = 0;
        if (this.item != null) {
            this.updateItem();
        }
        try {
            NetworkCenter.getInstance().speedUpProduct(this.uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateItem() {
        final long left = Math.max(0, this.startTime + this.duration - System.currentTimeMillis());
        this.item.progress = this.duration <= 0 ? 100 : 100f * (this.duration - left) / this.duration;
        this.item.durationText = timeText(left);
    }

    /** A time in milliseconds as hours, minutes and seconds (hh:mm:ss). */
    public static String timeText(final long millis) {
        return String.format(Locale.US, "%02d:%02d:%02d", millis / 3600000, millis / 60000 % 60, millis / 1000 % 60);
    }
}
