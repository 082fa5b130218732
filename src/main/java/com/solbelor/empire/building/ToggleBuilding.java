package com.solbelor.empire.building;

import android.graphics.Canvas;

import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.item.resource.ItemResources;
import com.solbelor.empire.model.MarketProduct;

/**
 * A building of the own city that makes products: active once built, and then shows the icon
 * of a finished product over it.
 */
public class ToggleBuilding extends BuildingEntity
{
  public boolean active;
  /** The product being made here for the market, or null when idle. */
  public MarketProduct product;

  public final void setActive(boolean active)
  {
    this.active = active;
  }

  @Override
  protected void drawOverlay(Canvas ca, float x_off, float y_off)
  {
    if (this.active && this.product != null && System.currentTimeMillis() >= this.product.startTime + this.product.duration)
      KeyHandler.drawBitmap(ca, ItemResources.icons[this.product.type], this.iconX, this.iconY, x_off, y_off);
  }
}
