/*
 * Tower building whose clean happens in two steps. clean sends a request and sets busy, which
 * makes drawOverlay show the busy animation at the icon spot. scheduleAction then gives the panel
 * a listener, with a delay value of 800, that clears busy and highlight when it finishes and
 * reports the collection to the server.
 */
package com.solbelor.empire.building;

import android.graphics.Canvas;

import com.solbelor.age.animation.AnimatedSprite;
import com.solbelor.age.animation.FrameAnimation;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.assets.ImageAssets;

public class TowerBuilding extends BuildingEntity
{
  public TowerBuilding()
  {
    this.animation = new AnimatedSprite();
    TowerAnimationListener listener = new TowerAnimationListener(this);
    
    // The busy animation plays ImageAssets.busyFrames and reports to a listener bound to this
    // tower.
    FrameAnimation busyAnimation = new FrameAnimation(ImageAssets.busyFrames, 2, listener);
    
    this.animation.addAnimation(busyAnimation);
  }

  public final void clean(String uid, String displayName)
  {
    // busy guards against a second request while a clean is pending. It stays 1 even if the send
    // throws, until DelayedActionListener.onFinish clears it.
    if (this.busy == 1)
      return;
    this.busy = 1;
    try
    {
      NetworkCenter.getInstance().clean(uid, displayName, this.id);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public final void scheduleAction(TowerBuilding target)
  {
    // State 0 is set when a panel action starts, so scheduling is skipped while one is running.
    if (this.state == 0)
      return;
    // The listener keeps both towers: it resets this tower's state and flags but shows the
    // finishing effect at the target's position.
    this.panel.setCallback(800L, new DelayedActionListener(this, target));
    // Hiding the panel follows setCallback, so the listener is already attached when hide runs.
    this.panel.hide();
  }

  @Override
  protected void drawOverlay(Canvas ca, float x_off, float y_off)
  {
    if (this.busy == 1)
    {
      this.animation.draw(ca, this.iconX - x_off, this.iconY - y_off, null);
    }

    // The highlight icon is drawn after the busy animation, so it appears on top when both are
    // set.
    if (this.highlighted)
    {
      KeyHandler.drawBitmap(ca, ImageAssets.highlightIcon, this.iconX, this.iconY, x_off, y_off);
    }
  }

  public final boolean isBusy()
  {
    return this.busy == 1;
  }
}
