/*
 * Confirm action for the in-game exit dialog; it stops the process with status 0 without further
 * cleanup.
 */
package com.solbelor.empire;

import com.solbelor.empire.ui.dialog.DialogCallback;

final class GameExitListener implements DialogCallback
{
	final GameActivityHandler handler;
	GameExitListener(final GameActivityHandler handler)
	{
		this.handler = handler;
	}
	
    @Override
    public final void onConfirm()
    {
      System.exit(0);
    }
}
