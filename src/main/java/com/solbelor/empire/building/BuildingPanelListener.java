/*
 * Panel listener bound to one building. When the panel's action starts, it sets state 0, registers
 * the building with KeyHandler, plays a sound and asks the server to create the building, printing
 * any failure without rethrowing it. When the action finishes, it sets state 1, plays a sound,
 * activates toggle buildings and shows build info.
 */
package com.solbelor.empire.building;

import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.ui.panel.PanelListener;

final class BuildingPanelListener implements PanelListener
{
	final BuildingEntity owner;
	BuildingPanelListener(final BuildingEntity building)
	{
		owner = building;
	}

	@Override
	public final void onStart()
	{
		owner.state = 0;
		
		KeyHandler.markBuilding(owner);
		
		SoundManager.playEffect(SoundManager.buildStart);
		
		try
		{
			// The local state change, registration and sound happen before this call, so they stay
			// in place even when the request fails.
			NetworkCenter.getInstance().createBuilding(KeyHandler.encode(owner));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void onFinish()
	{
		owner.state = 1;

		SoundManager.playEffect(SoundManager.buildFinish);

		if (owner instanceof ToggleBuilding)
			((ToggleBuilding) owner).setActive(true);

		// When altType is 0, the info uses defaultType with a false flag; any other altType is
		// passed itself with true.
		if (owner.altType == 0)
			BuildHelper.showBuildInfo(owner.typeId, owner.x,
					owner.y, owner.defaultType, owner.level, owner.variant,
					owner.stage, false);
		else
			BuildHelper.showBuildInfo(owner.typeId, owner.x,
					owner.y, owner.altType, owner.level, owner.variant,
					owner.stage, true);
	}
}
