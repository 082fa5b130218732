/*
 * Button action for the retry choice of the network-error dialog, reaching the loading activity
 * through its handler to retry the connection.
 */
package com.solbelor.empire;

import com.solbelor.util.ButtonListener;

final class NetworkRetryListener implements ButtonListener
{
	final LoadingActivityHandler handler;
	NetworkRetryListener(final LoadingActivityHandler handler)
	{
		this.handler = handler;
	}
	
    @Override
    public final void onClick()
    {
      handler.activity.retryConnection();
    }
}
