/*
 * Confirm action for the loading screen's exit dialog, ending the process with exit status 0 once
 * confirmed.
 */
package com.solbelor.empire;

import com.solbelor.empire.ui.dialog.DialogCallback;

final class LoadExitListener implements DialogCallback
{
	final LoadingActivityHandler handler;
	LoadExitListener(final LoadingActivityHandler handler)
	{
		this.handler = handler;
	}
	
    @Override
    public final void onConfirm()
    {
      System.exit(0);
    }
}
