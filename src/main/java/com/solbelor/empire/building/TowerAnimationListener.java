package com.solbelor.empire.building;

import com.solbelor.age.animation.AnimationListener;
import com.solbelor.age.animation.FrameAnimation;
import com.solbelor.empire.ui.panel.ActionPanel;

/**
 * Busy animation of a friend's tower: when a round of it ends, the clean is scheduled on the
 * tower's panel (DelayedActionListener finishes and collects it); a tower whose panel already runs
 * skips that.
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
    if (tower.panel == null)
      tower.panel = new ActionPanel(tower.context, null);
    tower.scheduleAction(tower);
  }
}
