/*
 * Dialog where the player types an fid to register. The OK button's RegisterFidSubmitListener
 * copies the text into fid, shows progressDialog and starts RegisterFidThread; the thread posts
 * 200 or 22 to handler, and RegisterFidHandler reads fid and progressDialog to report the result.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;

public final class RegisterFidDialog extends Dialog {
	/**
	 * Filled from fidInput on submit; read by the thread and, on success, copied into GameData.fid
	 * by the handler.
	 */
	String fid;
	ProgressDialog progressDialog;
	Handler handler;
	private RelativeLayout rootLayout;
	private ImageView submitButton;
	private ImageView closeButton;
	EditText fidInput;

	public RegisterFidDialog(Context context) {
		super(context, R.style.customized_dialog);
		// Created before the listeners so the thread they start always has a handler to post to;
		// the no-argument Handler binds to the constructing thread's looper.
		this.handler = new RegisterFidHandler(this);
		setContentView(R.layout.register_fid_dialog);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		fidInput = (EditText) findViewById(R.id.fid);
		submitButton = (ImageView) findViewById(R.id.btnOk);
		submitButton.setImageBitmap(ImageAssets.okButtonBitmap);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		// The root layout is optional here, while the buttons are used without a null check.
		if (rootLayout != null) {
			rootLayout.setBackgroundDrawable(ImageAssets.panelBackground);
		}
		submitButton.setOnClickListener(new RegisterFidSubmitListener(this));
		closeButton.setOnClickListener(new RegisterFidCloseListener(this));

		// Shown by the submit listener and dismissed by RegisterFidHandler on both result codes.
		progressDialog = new ProgressDialog(getContext());
		progressDialog.setMessage("Loading...");
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void show() {
		super.show();
		// The panel background is applied again on every show, not only at construction.
		if (rootLayout != null) {
			rootLayout.setBackgroundDrawable(ImageAssets.panelBackground);
		}
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The search key is consumed so it does nothing while this dialog is open.
		if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
