package com.solbelor.empire.building;

import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.ui.panel.PanelListener;

/**
 * Finishing a tower's clean clears busy and highlight, resets KeyHandler and plays a sound before
 * notifying the server. A failed send leaves that local state changed.
 */
final class DelayedActionListener implements PanelListener
{
	final TowerBuilding owner;
  private final TowerBuilding target;
  DelayedActionListener(final TowerBuilding building, final TowerBuilding targetBuilding)
  {
	  owner = building;
	  target = targetBuilding;
  }

  @Override
  public final void onStart()
  {
	  owner.state = 0;
  }

  @Override
  public final void onFinish()
  {
	 owner.state = 1;

    // The effect plays at the target tower, not the owner.
    BuildHelper.showEffect(this.target.x, this.target.y);

    owner.busy = 0;

    owner.highlighted = false;

    KeyHandler.reset();

    SoundManager.playEffect(SoundManager.towerFinish);
    try
    {
      NetworkCenter.getInstance().collectClean(owner.id);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
