/*
 * Receives sync results and forwards most of them to the loading screen as codes on
 * GameCache.loadingHandler: 3 for a sync message, 2 for a rejection or an illegal client, 7 for a
 * network error and 9 for maintenance. Success and sync errors go to GameCache instead. An update
 * notice posts a runnable that updates the dialog on the handler's thread. Each use of the handler
 * checks it for null first, so events that arrive while none is registered reach no screen.
 */
package com.solbelor.empire;

import android.util.Log;

import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.model.ActionCallback;
import com.solbelor.empire.ui.UiController;

public final class SyncCallbackImpl implements ActionCallback
{
    @Override
    public final void onSyncSuccess()
    {
    	GameCache.finishSync();
    }

    @Override
    public final void onSyncMessage(final String message)
    {
    	// The text is stored before code 3 is sent, so it is already in place when the loading
    	// handler runs.
    	GameCache.syncMessage = message;
    	if (null != GameCache.loadingHandler)
        {
    		GameCache.loadingHandler.sendEmptyMessage(3);
        }
    }

    @Override
    public final void onSyncRejected()
    {
      if (null != GameCache.loadingHandler)
      {
        // Code 2 opens the sync-exit dialog, whose confirm action exits the process.
        GameCache.loadingHandler.sendEmptyMessage(2);
      }
    }

    @Override
    public final void onNetworkError()
    {
      if (null != GameCache.loadingHandler)
      {
        GameCache.loadingHandler.sendEmptyMessage(7);
      }
    }

    @Override
    public final void onQuitSync()
    {
      // Only logged; no message reaches the loading screen.
      Log.e("=================>", "Quit anyc!");
    }

	@Override
	public final void onSyncError() {
		Log.e("=================>", "onSyncError:");
		// Handling is left to GameCache; the loading handler is not involved.
		GameCache.handleSyncError();
	}

    @Override
    public final void onIllegalClient()
    {
      // The server refused this client: the sync-exit dialog ends the game.
      if (null != GameCache.loadingHandler)
      {
        GameCache.loadingHandler.sendEmptyMessage(2);
      }
    }

    @Override
    public final void onUpdateRequired(final String url)
    {
      // The link is stored even when no loading handler exists to show it.
      GameCache.updateUrl = url;
      if (null != GameCache.loadingHandler)
      {
        // post runs the dialog update on the handler's thread instead of the thread that reported
        // the update.
        GameCache.loadingHandler.post(new Runnable()
        {
          public void run()
          {
            UiController.dialogManager.updateDialog();
          }
        });
      }
    }

    @Override
    public final void onServerMaintenance()
    {
      if (null != GameCache.loadingHandler)
      {
        GameCache.loadingHandler.sendEmptyMessage(9);
      }
    }
}
