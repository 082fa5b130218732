/*
 * Handles payment outcomes on the UI thread. Code 1 means payment data has loaded, so the progress
 * dialog closes and the options appear. Codes 10 and 1999 are failures shown as a toast, and code
 * 2 means gems were credited, so the screen closes.
 */
package com.solbelor.empire;

import android.os.Handler;
import android.os.Message;

import com.solbelor.util.ToastUtil;

final class PaymentActivityHandler extends Handler
{
	final PaymentActivity activity;
	PaymentActivityHandler(final PaymentActivity paymentActivity)
	{
		activity = paymentActivity;
	}
	
    public final void handleMessage(final Message message)
    {
      switch (message.what)
      {
      case 1:
        activity.progressDialog.dismiss();
        activity.showPaymentOptions();
        break;
      case 10:
    	  com.solbelor.empire.ui.UiController.dialogManager.onPaymentFailed();
    	  // falls through to show the error toast
      case 1999:
          // PaymentSyncTask sends 1999 when loading fails, and PaymentThread sends 10 when buying
          // fails.
          ToastUtil.showToast(activity, R.string.paypal_error);
          break;
      case 2:
        activity.progressDialog.dismiss();
        activity.finish();
      }
    }
}
