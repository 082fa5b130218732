/*
 * Worker thread that confirms a gem purchase with the server, using the activity's chosen index
 * and transaction id. On success it adds gemCount to the global gem total and posts code 2 so the
 * screen closes. On an exception it lets the activity handle the failure and posts code 10 when a
 * UI handler exists.
 */
package com.solbelor.empire;

import com.solbelor.empire.data.GameData;
import com.solbelor.empire.network.NetworkCenter;

final class PaymentThread extends Thread
{
	final PaymentActivity activity;
	PaymentThread(final PaymentActivity paymentActivity)
	{
		activity = paymentActivity;
	}
	
    public final void run()
    {
      try
      {
        // Gems are credited only after buyGems returns without throwing. On failure
        // nothing is added.
        NetworkCenter.getInstance().buyGems(activity.buyGemsIndex, activity.transactionId);
        GameData.gems += activity.gemCount;
        activity.uiHandler.sendEmptyMessage(2);
        return;
      }
      catch (Exception e)
      {
        e.printStackTrace();
        activity.handlePaymentFailure();
        if (activity.uiHandler != null)
        {
          activity.uiHandler.sendEmptyMessage(10);
          return;
        }
      }
    }
}
