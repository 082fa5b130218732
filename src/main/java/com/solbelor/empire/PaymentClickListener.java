/*
 * Click handler that starts a payment. If the first attempt throws an exception, it requests
 * garbage collection twenty times and then retries once. It prints the original error after a
 * successful retry and the retry error after a failed one. An OutOfMemoryError from the first
 * attempt ends the process.
 */
package com.solbelor.empire;

import android.view.View;

final class PaymentClickListener implements android.view.View.OnClickListener
{
	final PaymentActivity activity;
	PaymentClickListener(final PaymentActivity paymentActivity)
	{
		activity = paymentActivity;
	}
	
    public final void onClick(final View view)
    {
      try
      {
    	  activity.startPayment();
      }
      catch (Exception e)
      {
        // free memory and try once more
        for (int i = 0; ; i++)
          if (i >= 20)
          {
            try
            {
            	activity.startPayment();
              e.printStackTrace();
              return;
            }
            catch (Exception retryError)
            {
              retryError.printStackTrace();
              return;
            }
          }
          else
          {
            System.gc();
          }
      }
      catch (OutOfMemoryError error)
      {
    	  System.exit(0);
      }
    }
}
