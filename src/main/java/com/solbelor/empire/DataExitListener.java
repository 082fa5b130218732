/*
 * Dialog callback that ends the whole process with exit status 0 as soon as the user confirms.
 */
package com.solbelor.empire;

import com.solbelor.empire.ui.dialog.DialogCallback;

final class DataExitListener implements DialogCallback
{
	final LoadingActivityHandler handler;
	DataExitListener(final LoadingActivityHandler handler)
	{
		this.handler = handler;
	}
	
    @Override
    public final void onConfirm()
    {
      System.exit(0);
    }
}
