/*
 * Turns integer message codes into game-screen UI actions on the looper of the thread that built
 * this handler: 4 refreshes state, 8 shows a network-error toast, 5 reloads data, 11 resumes the
 * game view and closes the wait dialog, 10 shows the main screen, 6 updates a dialog and 1 offers
 * the exit prompt. Any other code is ignored.
 */
package com.solbelor.empire;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class GameActivityHandler extends Handler
{
	final GameActivity activity;
	GameActivityHandler(final GameActivity gameActivity)
	{
		activity = gameActivity;
	}
	
    public final void handleMessage(final Message msg)
    {
      switch (msg.what)
      {
      case 4:
        GameActivity.refreshState();
        break;
      case 8:
        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_LONG).show();
        break;
      case 5:
        activity.reloadData();
        break;
      case 11:
        // The game view resumes before the wait dialog is dismissed, so the game is running again
        // when the dialog disappears.
        activity.gameView.resume();
        com.solbelor.empire.ui.UiController.waitDialog.dismiss();
        break;
      case 10:
        com.solbelor.empire.ui.UiController.showMainScreen(activity);
        break;
      case 6:
        com.solbelor.empire.ui.UiController.dialogManager.updateDialog();
        break;
      case 1:
        // Confirming this dialog ends the process through GameExitListener.
        com.solbelor.empire.ui.UiController.dialogManager.showExitDialog(new GameExitListener(this));
      }
    }
}
