/*
 * Base class for map buildings, drawn from a single bitmap or, when bitmap is null, from an
 * animated sprite; each drawing and sizing method makes that same choice. updatePosition turns an
 * anchor point into the on-screen rectangle and an icon spot above it, which subclasses use in
 * drawOverlay. showPanel creates an action panel whose listener changes the building's state.
 * State 0 draws that panel, so showPanel must run before a building enters state 0.
 */
package com.solbelor.empire.building;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.solbelor.age.animation.AnimatedSprite;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.ui.panel.ActionPanel;
import com.solbelor.engine.map.MapConfig;
import com.solbelor.engine.map.entity.core.MapItem;

public abstract class BuildingEntity extends MapItem
{
  protected ActionPanel panel;
  public boolean highlighted = false;
  public int level;
  protected float iconX;
  protected float iconY;
  public int stage;
  /**
   * Stays 1 while a tower clean request is pending and is 0 otherwise; TowerBuilding sets it and
   * DelayedActionListener clears it.
   */
  protected int busy = 0;
  protected AnimatedSprite animation;

  public BuildingEntity()
  {
    this.bounds = new RectF();
  }

  @Override
  public final void draw(Canvas ca, float x_off, float y_off)
  {
    // While being placed, the building is dimmed if its spot is placeable and drawn with the
    // invalid paint if not. Otherwise the state picks the look, and states other than 0, 1, 3 and
    // 4 draw nothing.
    if (!this.previewing)
      switch (this.state)
      {
      default:
        return;
      case 0:
        // State 0 is set when the panel's action starts; the building gets the active paint with
        // its panel drawn over it.
        drawWithPaint(ca, x_off, y_off, ImageAssets.activePaint);
        this.panel.draw(ca, x_off, y_off);
        return;
      case 1:
        // State 1 is set when the action finishes; the building is drawn plainly and the subclass
        // adds its overlay on top.
        drawBase(ca, x_off, y_off);
        drawOverlay(ca, x_off, y_off);
        return;
      case 3:
        drawState(ca, x_off, y_off);
        return;
      case 4:
        drawBusy(ca, x_off, y_off);
        return;
      }
    else if (this.placeable)
    {
      drawState(ca, x_off, y_off);
      return;
    }
    drawWithPaint(ca, x_off, y_off, ImageAssets.invalidPaint);
  }

  @Override
  public final void updatePosition(float anchorX, float anchorY)
  {
    // For size 1, x equals anchorX. For size 2 with cellWidth 64, x sits 64 left of anchorX.
    this.x = (anchorX - (this.size - 1) * MapConfig.cellWidth);
    if (this.bitmap == null)
    {
      this.height = this.sprite.getHeight();
      this.width = this.sprite.getWidth();
    }
    else
    {
      this.height = this.bitmap.getHeight();
      this.width = this.bitmap.getWidth();
    }
    // The bottom edge sits size cells below anchorY, so taller images rise upward. For size 2,
    // cellHeight 32, height 100 and anchorY 200, y = 64 + 200 - 100 = 164 and the bottom edge is
    // at 264.
    this.y = (this.size * MapConfig.cellHeight + anchorY - this.height);
    this.bounds.left = this.x;
    this.bounds.right = (this.x + this.width);
    this.bounds.top = this.y;
    this.bounds.bottom = (this.y + this.height);
    // iconX is 36 left of the image's horizontal centre and iconY is 3 above its top. For x 100,
    // width 120 and y 164 this gives 124 and 161. Because imageWidth / 2 is integer division, an
    // odd width of 121 counts as 60.
    int imageWidth = this.bitmap == null ? this.sprite.getBitmap().getWidth() : this.bitmap.getWidth();
    this.iconX = (imageWidth / 2 + this.x - 36.0F);
    this.iconY = (this.y - 3.0F);
  }

  protected void drawBase(Canvas ca, float x_off, float y_off)
  {
    if (this.bitmap == null)
    {
      this.sprite.draw(ca, this.x - x_off, this.y - y_off, null);
      return;
    }
    // The sprite path subtracts the scroll offsets itself, while KeyHandler.drawBitmap receives
    // them as separate arguments.
    KeyHandler.drawBitmap(ca, this.bitmap, this.x, this.y, x_off, y_off);
  }

  public final void showPanel()
  {
    // Each call builds a new panel, replacing any earlier one, and its listener moves this
    // building between states 0 and 1.
    this.panel = new ActionPanel(this.context, new BuildingPanelListener(this));
    // This centres the panel on the building. A panel 80 high on a building at y 164 with height
    // 100 gives 164 + 50 - 40 = 174.
    float panelY = this.y + this.height / 2 - this.panel.height / 2;
    float panelX = this.x + this.width / 2 - this.panel.width / 2;
    this.panel.setPosition(panelX, panelY);
  }

  public final void hidePanel()
  {
    // panel is only set by showPanel, so this requires a prior showPanel call.
    this.panel.hide();
  }

  public final Bitmap getBitmap()
  {
    if (this.bitmap == null)
      return this.sprite.getBitmap();
    return this.bitmap;
  }

  protected abstract void drawOverlay(Canvas ca, float x_off, float y_off);

  public final void setFrame(int frame)
  {
    // The frame is stored first, and the resource looked up by type, subtype and frame then
    // replaces whichever of sprite or bitmap this building already uses.
    this.frame = frame;
    if (this.bitmap == null)
    {
      this.sprite = ((AnimatedSprite)KeyHandler.getResource(this.typeId, this.subTypeId, this.frame));
      return;
    }
    this.bitmap = ((Bitmap)KeyHandler.getResource(this.typeId, this.subTypeId, this.frame));
  }

  private void drawState(Canvas ca, float x_off, float y_off)
  {
    drawWithPaint(ca, x_off, y_off, ImageAssets.dimmedPaint);
  }

  public void drawBusy(Canvas ca, float x_off, float y_off)
  {
    drawWithPaint(ca, x_off, y_off, ImageAssets.busyPaint);
  }

  private void drawWithPaint(Canvas ca, float x_off, float y_off, Paint paint)
  {
	  // This is shared by every tinted draw; only the paint differs between the active, dimmed,
	  // busy and invalid looks.
	  if (bitmap == null)
	  {
		  sprite.draw(ca, x - x_off, y - y_off, paint);
	  }
	  else
	  {
		  ca.drawBitmap(bitmap, x - x_off, y - y_off, paint);
	  }
  }
}
