/*
 * Background task that loads payment data off the UI thread after asking for garbage collection
 * ten times. Success posts code 1 to the activity's UI handler, and an exception posts 1999 if
 * that handler exists. An OutOfMemoryError ends the process, and the result is always null.
 */
package com.solbelor.empire;

import android.os.AsyncTask;

final class PaymentSyncTask extends AsyncTask
{
	final PaymentActivity activity;
    private Integer syncData()
    {
      for (int i = 0; i < 10; i++)
      {
        System.gc();
      }
      try
      {
        activity.loadPaymentData();
        activity.uiHandler.sendEmptyMessage(1);
      }
      catch (Exception e)
      {
        if (activity.uiHandler != null)
        {
          activity.uiHandler.sendEmptyMessage(1999);
        }
        e.printStackTrace();
      }
      catch (OutOfMemoryError error)
      {
        System.exit(0);
      }
      return null;
    }
	PaymentSyncTask(final PaymentActivity paymentActivity)
	{
		activity = paymentActivity;
	}
	
	@Override
	protected Object doInBackground(Object... params) 
	{
		return syncData();
	}
}
