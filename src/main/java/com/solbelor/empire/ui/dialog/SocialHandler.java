/*
 * Message handler for SocialDialog on the thread that built it. Code 400 closes the loading dialog
 * with a network-error toast. Code 200 ends a tab load: it sets the title and layout for
 * dialog.tabIndex, fills or clears the list or refreshes the invite info, closes the loading
 * dialog and shows a pending add-friend toast once.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.solbelor.empire.R;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.ui.adapter.FriendListAdapter;
import com.solbelor.util.StringUtil;
import com.solbelor.util.ToastUtil;

final class SocialHandler extends Handler {

	final SocialDialog dialog;

	SocialHandler(SocialDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 400:
			dialog.loadingDialog.dismiss();
			// Other codes besides 200 and 400 are ignored.
			ToastUtil.showToast(dialog.getContext(), R.string.network_error);
			break;
		case 200:
			FriendListAdapter adapter;
			// The first pass picks the title image and which of the user and invite layouts is
			// visible.
			switch (dialog.tabIndex) {
			case 1:
				dialog.panelTitle
						.setImageBitmap(ImageAssets.communityTitleBitmap);
				dialog.inviteLayout.setVisibility(View.INVISIBLE);
				dialog.userLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				dialog.panelTitle
						.setImageBitmap(ImageAssets.friendsTitleBitmap);
				dialog.inviteLayout.setVisibility(View.INVISIBLE);
				dialog.userLayout.setVisibility(View.VISIBLE);
				break;
			case 3:
				dialog.panelTitle.setImageBitmap(ImageAssets.inviteTitleBitmap);
				dialog.userLayout.setVisibility(View.INVISIBLE);
				dialog.inviteLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			// The second pass fills the content from entries, which the load thread wrote before
			// posting 200.
			switch (dialog.tabIndex) {
			case 1:
				if (dialog.entries != null) {
					// Community and friends lists use the same adapter and differ only in this
					// last flag, false here and true for tab 2.
					adapter = new FriendListAdapter(dialog.getContext(),
							dialog.entries, dialog, false);
					dialog.listView.setAdapter(adapter);
				} else {
					dialog.clearList();
				}
				break;
			case 2:
				if (dialog.entries != null) {
					adapter = new FriendListAdapter(dialog.getContext(),
							dialog.entries, dialog, true);
					dialog.listView.setAdapter(adapter);
				} else {
					dialog.clearList();
				}
				break;
			case 3:
				// The invite view is rebuilt from GameData.fid, so an fid registered meanwhile
				// changes what this tab shows.
				if (StringUtil.isNotEmpty(GameData.fid)) {
					dialog.showLeaveFidInfo();
				} else {
					dialog.showInviteInfo();
				}
				break;
			default:
				break;
			}
			// Reached for every tab, including unknown ones, so a 200 message always closes the
			// loading dialog.
			dialog.loadingDialog.dismiss();
			if (dialog.showAddFriendToast) {
				ToastUtil.showToast(dialog.getContext(), R.string.add_friend);
				// Cleared here so the toast appears once.
				dialog.showAddFriendToast = false;
			}
			break;
		default:
			break;
		}
	}
}
