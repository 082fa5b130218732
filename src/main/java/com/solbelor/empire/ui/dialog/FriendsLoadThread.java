/*
 * Thread started by SocialDialog.showFriendsTab. It fetches the list matching dialog.tabIndex into
 * dialog.entries and then posts 200 so SocialHandler can fill the ListView on the UI thread.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.network.NetworkCenter;

final class FriendsLoadThread extends Thread
{
    final SocialDialog dialog;

    FriendsLoadThread(SocialDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void run()
    {
        // The branch follows tabIndex at run time: 1 fetches community entries, 2 fetches friends,
        // and any other value fetches nothing.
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
                // A null list makes SocialHandler clear the ListView instead of building an
                // adapter.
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
        // Sent after success, failure and unmatched tabs alike, so the loading dialog is always
        // closed.
        dialog.handler.sendEmptyMessage(200);
    }

}
