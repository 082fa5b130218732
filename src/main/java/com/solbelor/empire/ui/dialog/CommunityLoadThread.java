/*
 * Background loader for SocialDialog. It fetches the list for the dialog's current tab from
 * NetworkCenter into dialog.entries, then posts 200 to the dialog's handler, where SocialHandler
 * builds the list on the UI thread.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.network.NetworkCenter;

final class CommunityLoadThread extends Thread
{
    final SocialDialog dialog;

    CommunityLoadThread(SocialDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        // tabIndex is read when run() begins, not when the thread was built; tab 1 loads the
        // community list, tab 2 the friend list, and other tabs leave entries unchanged.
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
        // Posted on every path, failures included, so SocialHandler still dismisses the loading
        // dialog.
        dialog.handler.sendEmptyMessage(200);
    }

}
