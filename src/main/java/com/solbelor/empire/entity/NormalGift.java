package com.solbelor.empire.entity;

import android.graphics.Canvas;

import com.solbelor.empire.building.BuildingEntity;

/**
 * A gift box on the map: a present (an item) placed from the storage box.
 */
public class NormalGift extends BuildingEntity
{
  @Override
  protected void drawOverlay(Canvas ca, float x_off, float y_off)
  {
    // a box shows nothing over it
  }
}
