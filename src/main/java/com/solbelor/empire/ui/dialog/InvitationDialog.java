/*
 * Dialog that lists pending invitations from GameCache.pendingMessages, with accept, decline and
 * close buttons. The accept and decline listeners show progressDialog and start worker threads
 * that post message 100 to handler. InvitationHandler then dismisses both the progress box and
 * this dialog. show reapplies the background and rebuilds the list adapter each time the dialog
 * opens.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.solbelor.empire.R;
import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.ui.adapter.InvitationAdapter;

// 实现好友间邀请的浮层。
public final class InvitationDialog extends Dialog {

	/**
	 * Bound to the constructing thread, so the worker threads post here instead of touching views
	 * themselves.
	 */
	Handler handler = new InvitationHandler(this);

	private View panel;
	private ListView invitationList;
	private Button acceptButton;
	private Button declineButton;
	private ImageView closeButton;
	/**
	 * Shared state: the accept and decline listeners show it, and InvitationHandler dismisses it.
	 */
	ProgressDialog progressDialog;

	// “构造函数”//
	public InvitationDialog(Context context) {
		super(context, R.style.customized_dialog);
		this.setContentView(R.layout.invitation_dialog);
		this.panel = this.findViewById(R.id.panel);
		this.progressDialog = new ProgressDialog(this.getContext());
		this.progressDialog.setMessage("Loading...");
		this.invitationList = (ListView) this.findViewById(R.id.invitation_item); // 邀请的列表。
		this.acceptButton = (Button) this.findViewById(R.id.accept_button);
		this.declineButton = (Button) this.findViewById(R.id.decline_button);
		this.panel
				.setBackgroundDrawable(com.solbelor.empire.assets.ImageAssets.invitationBackground); // 初始化背景
		this.acceptButton.setOnClickListener(new AcceptClickListener(this)); // 设置“接受”按钮。
		this.declineButton.setOnClickListener(new DeclineClickListener(this));
		this.closeButton = (ImageView) this.findViewById(R.id.close_button);
		this.closeButton
				.setOnClickListener(new InvitationCloseClickListener(this));
		// Built here and again on every show, so the list follows GameCache.pendingMessages.
		this.refreshList();
	}

	public final void show() { // 显示。
		super.show();
		this.panel
				.setBackgroundDrawable(com.solbelor.empire.assets.ImageAssets.invitationBackground);
		this.refreshList();
	}

	// 刷新邀请列表。
	private void refreshList() {
		// A new adapter each call over the pendingMessages list itself, so it shows what that list
		// holds at the time of the call.
		InvitationAdapter adapter = new InvitationAdapter(this.getContext(),
				com.solbelor.empire.data.GameCache.pendingMessages);
		this.invitationList.setAdapter(adapter);
	}

	// 按键事件先交给 KeyHandler 处理
	public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return KeyHandler.handleKey(keyCode) ? true : super.onKeyDown(keyCode,
				event);
	}
}
