/*
 * Social panel with three tabs (community list, friend list, invite form) sharing one ListView,
 * one title image and one loading dialog. Opening it or selecting a tab stores tabIndex, shows
 * loadingDialog and starts a load thread that reads tabIndex and fills entries; the thread posts
 * 200 to SocialHandler, which on the UI thread sets the title, swaps the user and invite layouts,
 * builds the list and dismisses loadingDialog. The invite tab skips the network and posts 200
 * itself. tabIndex, entries and showAddFriendToast are shared with those helper classes.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solbelor.empire.R;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.util.StringUtil;

import java.util.List;

public final class SocialDialog extends Dialog {
	private TextView infoText;
	private TextView fidPreText;
	private TextView fidValue;
	private String fidPrefix;
	private Button inviteButton;
	private ImageView signUpButton;
	private View panel;
	ImageView panelTitle;
	private ImageView communityTab;
	private ImageView communityTabFocus;
	private ImageView friendsTab;
	private ImageView friendsTabFocus;
	private ImageView inviteTab;
	private ImageView inviteTabFocus;
	private ImageView closeButton;
	/**
	 * The focus highlight now visible; switchTabFocus hides it before showing the next one.
	 */
	private ImageView currentTabFocus;
	ListView listView;
	EditText inviteFidInput;
	RelativeLayout inviteLayout;
	RelativeLayout userLayout;
	public ProgressDialog loadingDialog;
	/**
	 * 1 is community, 2 friends, 3 invite; it must be set before a load thread starts, since the
	 * thread and SocialHandler both branch on it.
	 */
	int tabIndex;
	/**
	 * Written by the load threads off the UI thread and read by SocialHandler on message 200; a
	 * failed fetch leaves it null, which clears the list.
	 */
	public List entries;
	/**
	 * SocialHandler shows the add-friend toast on the next 200 message when this is true, then
	 * resets it.
	 */
	boolean showAddFriendToast = false;
	String fidText = "";
	/**
	 * A field initializer, so the handler exists before the constructor body attaches listeners
	 * that may post to it.
	 */
	Handler handler = new SocialHandler(this);

	public SocialDialog(Context context) {
		super(context, R.style.customized_dialog);
		setContentView(R.layout.social_dialog);
		infoText = (TextView) findViewById(R.id.info);
		fidPreText = (TextView) findViewById(R.id.fid_pre);
		fidValue = (TextView) findViewById(R.id.fid);
		fidPrefix = getContext().getString(R.string.fid_pre);
		inviteButton = (Button) findViewById(R.id.invite_button);
		inviteFidInput = (EditText) findViewById(R.id.invite_fid);
		signUpButton = (ImageView) findViewById(R.id.sign_up_button);
		userLayout = (RelativeLayout) findViewById(R.id.user_layout);
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_layout);
		panel = findViewById(R.id.panel);
		panelTitle = (ImageView) findViewById(R.id.panel_title);
		communityTab = (ImageView) findViewById(R.id.tab_community);
		communityTabFocus = (ImageView) findViewById(R.id.tab_community_focus);
		friendsTab = (ImageView) findViewById(R.id.tab_friends);
		friendsTabFocus = (ImageView) findViewById(R.id.tab_friends_focus);
		inviteTab = (ImageView) findViewById(R.id.tab_invite);
		inviteTabFocus = (ImageView) findViewById(R.id.tab_invite_focus);
		closeButton = (ImageView) findViewById(R.id.close_button);
		listView = (ListView) findViewById(R.id.list_item);
		loadingDialog = new ProgressDialog(getContext());
		loadingDialog.setMessage("Loading...");

		panel.setBackgroundDrawable(ImageAssets.socialPanelBackground);
		communityTab.setImageBitmap(ImageAssets.communityTabBitmap);
		communityTabFocus.setImageBitmap(ImageAssets.communityTabFocusBitmap);
		friendsTab.setImageBitmap(ImageAssets.friendsTabBitmap);
		friendsTabFocus.setImageBitmap(ImageAssets.friendsTabFocusBitmap);
		inviteTab.setImageBitmap(ImageAssets.inviteTabBitmap);
		inviteTabFocus.setImageBitmap(ImageAssets.inviteTabFocusBitmap);
		signUpButton.setImageBitmap(ImageAssets.okButtonBitmap);

		communityTab.setOnClickListener(new CommunityTabListener(this));
		friendsTab.setOnClickListener(new FriendsTabListener(this));
		inviteTab.setOnClickListener(new InviteTabListener(this));
		closeButton.setOnClickListener(new SocialCloseListener(this));

		this.inviteButton.setOnClickListener(new InviteButtonListener(this));
		this.signUpButton.setOnClickListener(new SignUpButtonListener(this));

		// With a stored fid the info area shows it; without one it shows the sign-up button.
		if (StringUtil.isNotEmpty(GameData.fid)) {
			this.showLeaveFidInfo();
		} else {
			this.showInviteInfo();
		}
	}

	@Override
	public final void show() {
		// Opening always starts on the community tab; selectTab calls super.show(), so this
		// override does not.
		tabIndex = 1;
		selectTab(tabIndex);
	}

	public final void selectTab(int index) {
		super.show();
		tabIndex = index;
		// Each call first resets the panel to the community layout with no title, and the handler
		// sets the title when the load finishes.
		panel.setBackgroundDrawable(ImageAssets.socialPanelBackground);
		friendsTabFocus.setVisibility(View.INVISIBLE);
		inviteTabFocus.setVisibility(View.INVISIBLE);
		communityTabFocus.setVisibility(View.VISIBLE);
		panelTitle.setImageBitmap(null);
		inviteLayout.setVisibility(View.INVISIBLE);
		userLayout.setVisibility(View.VISIBLE);
		// Set to the community focus so switchTabFocus below hides it; selectTab(2) hides the
		// community focus and shows the friends focus, while selectTab(1) hides and reshows the
		// same view.
		currentTabFocus = communityTabFocus;
		loadingDialog.show();
		// tabIndex was stored above because ListLoadThread reads it in run(); for index 3 it
		// fetches nothing but still posts 200.
		new ListLoadThread(this).start();
		switch (index) {
		case 1:
			switchTabFocus(communityTabFocus);
			break;
		case 2:
			switchTabFocus(friendsTabFocus);
			break;
		case 3:
			switchTabFocus(inviteTabFocus);
			break;
		// Any other index keeps the community focus, and the thread posts 200 without loading.
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Shows the loading indicator and sends the invitation in the background.
	static void inviteFriend(SocialDialog dialog, String fid) {
		dialog.loadingDialog.show();
		new InviteFriendThread(dialog, fid).start();
	}

	/**
	 * currentTabFocus must already be set, which selectTab does; called before any selectTab it
	 * would throw a NullPointerException.
	 */
	private void switchTabFocus(ImageView viewShow) {
		currentTabFocus.setVisibility(View.INVISIBLE);
		viewShow.setVisibility(View.VISIBLE);
		currentTabFocus = viewShow;
	}

	public final void showCommunityTab() {
		// tabIndex is set before the thread starts, which reads it when run() begins.
		tabIndex = 1;
		loadingDialog.show();
		new CommunityLoadThread(this).start();
		switchTabFocus(communityTabFocus);
	}

	public final void showFriendsTab() {
		// Set first, so FriendsLoadThread sees 2 and fetches the friend list.
		tabIndex = 2;
		loadingDialog.show();
		new FriendsLoadThread(this).start();
		switchTabFocus(friendsTabFocus);
	}

	public final void showInviteTab() {
		tabIndex = 3;
		loadingDialog.show();
		// No fetch is needed; posting 200 directly lets SocialHandler show the invite layout and
		// dismiss the loading dialog as it does after a load.
		handler.sendEmptyMessage(200);
		switchTabFocus(inviteTabFocus);
	}

	/**
	 * Shows the stored fid after its prefix and hides the sign-up button; the invite input is
	 * emptied each time.
	 */
	final void showLeaveFidInfo() {
		fidPreText.setVisibility(View.VISIBLE);
		fidPreText.setText(fidPrefix);
		fidValue.setText(GameData.fid);
		signUpButton.setVisibility(View.GONE);
		infoText.setText(getContext().getString(R.string.leave_your_fid));
		inviteFidInput.setText("");
		inviteFidInput.setHint(R.string.input_hint);
	}

	/**
	 * Hides the fid prefix and shows the sign-up button; fidValue keeps whatever text it had.
	 */
	final void showInviteInfo() {
		fidPreText.setVisibility(View.GONE);
		signUpButton.setVisibility(View.VISIBLE);
		infoText.setText(getContext()
				.getString(R.string.invite_friend_info));
		inviteFidInput.setText("");
		inviteFidInput.setHint(R.string.input_hint);
	}

	/**
	 * The same non-empty fid test the constructor and SocialHandler use to pick between the two
	 * info views.
	 */
	static boolean hasFid() {
		return StringUtil.isNotEmpty(GameData.fid);
	}

	final void clearList() {
		// A null adapter leaves the ListView empty; SocialHandler calls this when entries is null.
		listView.setAdapter(null);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys that KeyHandler reports as handled are consumed before the default Dialog handling.
		if (KeyHandler.handleKey(keyCode)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
