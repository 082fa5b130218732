/*
 * Maps message codes sent to the loading screen to dialogs: 2 is the sync-exit dialog, 7 is the
 * network error with retry or quit, 3 is sync progress, 1 is exit and 9 is loading. Each branch
 * catches and prints any exception, so a dialog that fails to open does not escape handleMessage,
 * and unknown codes do nothing. SyncCallbackImpl sends codes 2, 3, 7 and 9 through
 * GameCache.loadingHandler.
 */
package com.solbelor.empire;

import android.os.Handler;
import android.os.Message;

import com.solbelor.util.DialogUtil;

final class LoadingActivityHandler extends Handler
{
	final LoadingActivity activity;
	LoadingActivityHandler(final LoadingActivity loadingActivity)
	{
		activity = loadingActivity;
	}
	
    public final void handleMessage(Message msg)
    {
      switch (msg.what)
      {
      case 2:
        try
        {
          com.solbelor.empire.ui.UiController.dialogManager.showSyncExitDialog(new DataExitListener(this));
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      case 7:
        try
        {
          // Retry calls back into the loading activity's retryConnection, while quit exits the
          // process.
          DialogUtil.showDialog(activity, R.string.info_network_error, R.string.title_network_error, R.string.try_again, R.string.quit, new NetworkRetryListener(this), new NetworkQuitListener(this));
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      case 3:
        try
        {
          // Code 3 follows onSyncMessage, which stores the text in GameCache.syncMessage before
          // sending.
          com.solbelor.empire.ui.UiController.dialogManager.showSyncDialog();
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      case 1:
        try
        {
          com.solbelor.empire.ui.UiController.dialogManager.showExitDialog(new LoadExitListener(this));
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      case 9:
        try
        {
          com.solbelor.empire.ui.UiController.dialogManager.showLoadingDialog();
          return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
      }
    }
}
