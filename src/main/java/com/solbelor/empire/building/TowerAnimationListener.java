package com.solbelor.empire.building;

import com.solbelor.age.animation.AnimationListener;
import com.solbelor.age.animation.FrameAnimation;

/**
 * Busy animation of a friend's tower: it plays again from the first frame for as long as the
 * tower waits for its clean, so the end of a round needs nothing (DelayedActionListener ends the
 * wait).
 */
final class TowerAnimationListener implements AnimationListener
{
  TowerAnimationListener(final TowerBuilding tower)
  {
  }

  @Override
  public void onAnimationEnd(FrameAnimation animation)
  {
  }
}
