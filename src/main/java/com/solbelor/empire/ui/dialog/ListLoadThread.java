/*
 * Thread started by SocialDialog.selectTab. It loads the list for dialog.tabIndex into
 * dialog.entries and finishes by posting 200 to the dialog's handler.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.network.NetworkCenter;

final class ListLoadThread extends Thread
{
    final SocialDialog dialog;

    ListLoadThread(SocialDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        // Tab 3 and unknown tabs match no case, so entries keep their previous value and only the
        // 200 message is sent.
        switch (dialog.tabIndex)
        {
        case 1:
            try
            {
                dialog.entries = NetworkCenter.getInstance().getCommunityList();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // On failure the list is null and GameCache is reset; the handler then empties the
                // ListView.
                dialog.entries = null;
                GameCache.resetCache();
            }
            break;
        case 2:
            try
            {
                dialog.entries = NetworkCenter.getInstance().getFriendList();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                dialog.entries = null;
                GameCache.resetCache();
            }
            break;
        default:
            break;
        }
        // Always reached, so the UI side can dismiss the loading dialog whatever the fetch did.
        dialog.handler.sendEmptyMessage(200);
    }

}
