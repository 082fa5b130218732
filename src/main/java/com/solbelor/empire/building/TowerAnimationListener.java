package com.solbelor.empire.building;

import com.solbelor.age.animation.AnimationListener;
import com.solbelor.age.animation.FrameAnimation;

/**
 * Busy animation of a friend's tower: it plays again from the first frame for as long as the
 * tower waits for its clean (DelayedActionListener ends the wait).
 */
final class TowerAnimationListener implements AnimationListener
{
  private final TowerBuilding tower;

  TowerAnimationListener(final TowerBuilding tower)
  {
    this.tower = tower;
  }

  @Override
  public void onAnimationEnd(FrameAnimation animation)
  {
    // Each round ends here; once the wait is over drawOverlay stops drawing it.
  }
}
