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

/**
 * Map building drawn from its bitmap, or from its animated sprite whenever bitmap is null.
 */
public abstract class BuildingEntity extends MapItem
{
  protected ActionPanel panel;
  public boolean highlighted = false;
  public int level;
  protected float iconX;
  protected float iconY;
  public int stage;
  protected int busy = 0;
  protected AnimatedSprite animation;

  public BuildingEntity()
  {
    this.bounds = new RectF();
  }

  @Override
  public final void draw(Canvas paramCanvas, float paramFloat1, float paramFloat2)
  {
    // State 0 draws the action panel on top. States 1, 3 and 4 pick a paint or the overlay, and
    // other states draw nothing. While previewing, placeable draws dimmed, otherwise invalid
    // paint.
    if (!this.previewing)
      switch (this.state)
      {
      default:
        return;
      case 0:
        drawWithPaint(paramCanvas, paramFloat1, paramFloat2, ImageAssets.activePaint);
        this.panel.draw(paramCanvas, paramFloat1, paramFloat2);
        return;
      case 1:
        drawBase(paramCanvas, paramFloat1, paramFloat2);
        drawOverlay(paramCanvas, paramFloat1, paramFloat2);
        return;
      case 3:
        drawState(paramCanvas, paramFloat1, paramFloat2);
        return;
      case 4:
        drawBusy(paramCanvas, paramFloat1, paramFloat2);
        return;
      }
    else if (this.placeable)
    {
      drawState(paramCanvas, paramFloat1, paramFloat2);
      return;
    }
    drawWithPaint(paramCanvas, paramFloat1, paramFloat2, ImageAssets.invalidPaint);
  }

  @Override
  public final void updatePosition(float f, float f1)
  {
    // The anchor is the bottom-right cell of a size-by-size footprint. Size 2 shifts x left by one
    // cellWidth, and the image bottom sits at anchor y plus two cellHeights.
    this.x = (f - (this.size - 1) * MapConfig.cellWidth);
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
    this.y = (this.size * MapConfig.cellHeight + f1 - this.height);
    this.bounds.left = this.x;
    this.bounds.right = (this.x + this.width);
    this.bounds.top = this.y;
    this.bounds.bottom = (this.y + this.height);
    // The icon is the image centre minus 36, 3 pixels above the top. Width 100 at x 10 gives iconX
    // 24.
    int i = this.bitmap == null ? this.sprite.getBitmap().getWidth() : this.bitmap.getWidth();
    float f2 = this.x;
    this.iconX = (i / 2 + f2 - 36.0F);
    this.iconY = (this.y - 3.0F);
  }

  protected void drawBase(Canvas paramCanvas, float paramFloat1, float paramFloat2)
  {
    if (this.bitmap == null)
    {
      this.sprite.draw(paramCanvas, this.x - paramFloat1, this.y - paramFloat2, null);
      return;
    }
    KeyHandler.drawBitmap(paramCanvas, this.bitmap, this.x, this.y, paramFloat1, paramFloat2);
  }

  public final void showPanel()
  {
    // Each call builds a fresh panel centred on the building.
    this.panel = new ActionPanel(this.context, new BuildingPanelListener(this));
    float f1 = this.y + this.height / 2 - this.panel.height / 2;
    float f2 = this.x + this.width / 2 - this.panel.width / 2;
    this.panel.setPosition(f2, f1);
  }

  public final void hidePanel()
  {
    // In this class panel is assigned only by showPanel. Drawing state 0 needs it set too.
    this.panel.hide();
  }

  public final Bitmap getBitmap()
  {
    if (this.bitmap == null)
      return this.sprite.getBitmap();
    return this.bitmap;
  }

  protected abstract void drawOverlay(Canvas paramCanvas, float paramFloat1, float paramFloat2);

  public final void setFrame(int paramInt)
  {
    // The resource kind must match the mode. A sprite building needs an AnimatedSprite and a
    // bitmap building a Bitmap, or the cast fails.
    this.frame = paramInt;
    if (this.bitmap == null)
    {
      this.sprite = ((AnimatedSprite)KeyHandler.getResource(this.typeId, this.subTypeId, this.frame));
      return;
    }
    this.bitmap = ((Bitmap)KeyHandler.getResource(this.typeId, this.subTypeId, this.frame));
  }

  private void drawState(Canvas paramCanvas, float paramFloat1, float paramFloat2)
  {
    drawWithPaint(paramCanvas, paramFloat1, paramFloat2, ImageAssets.dimmedPaint);
  }

  public void drawBusy(Canvas paramCanvas, float paramFloat1, float paramFloat2)
  {
    drawWithPaint(paramCanvas, paramFloat1, paramFloat2, ImageAssets.busyPaint);
  }

  /**
   * Screen position is world position minus the camera offset.
   */
  private void drawWithPaint(Canvas ca, float x_off, float y_off, Paint paint)
  {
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
