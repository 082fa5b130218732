/*
 * Button action for the quit choice of the loading screen's network-error dialog; pressing it
 * exits the process with status 0.
 */
package com.solbelor.empire;

import com.solbelor.util.ButtonListener;

final class NetworkQuitListener implements ButtonListener
{
	final LoadingActivityHandler handler;
	NetworkQuitListener(final LoadingActivityHandler handler)
	{
		this.handler = handler;
	}
	
    @Override
    public final void onClick()
    {
      System.exit(0);
    }
}
