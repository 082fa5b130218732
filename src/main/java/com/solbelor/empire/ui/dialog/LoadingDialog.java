/*
 * Each message the handler gets first ends the wait box. An open server then closes this dialog
 * and, when shown from a LoadingActivity, retries its connection, while the other codes only
 * change the message text. The four buttons are wired in onCreate, each listener getting this
 * dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.solbelor.empire.LoadingActivity;
import com.solbelor.empire.R;
import com.solbelor.empire.util.ServerStatus;

/**
 * Shown while the server is closed for maintenance. Its buttons ask ServerStatus again (loadingView
 * shows meanwhile) and loading starts again once the server is open.
 */
public final class LoadingDialog extends Dialog
{
	final Context context;
	final ProgressDialog loadingView;
	/**
	 * Set in onCreate, so the handler writes to it only once the layout exists.
	 */
	private TextView messageView;

	/** Takes the ServerStatus codes, and 100 for the delayed notice. */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(final Message msg) {
			// Dismissed for every code, so a retry's wait box ends whatever the answer.
			loadingView.dismiss();
			switch (msg.what) {
			case ServerStatus.OPEN:
				dismiss();
				// With any other context the dialog just closes and nothing retries.
				if (context instanceof LoadingActivity) {
					((LoadingActivity) context).retryConnection();
				}
				break;
			case ServerStatus.MAINTENANCE:
				messageView.setText(R.string.info_maintenance);
				break;
			case ServerStatus.NO_ANSWER:
				messageView.setText(R.string.info_network_error);
				break;
			case 100:
				messageView.setText(R.string.info_maintenance_later);
				break;
			}
		}
	};

	public LoadingDialog(final Context context) {
		super(context);
		this.context = context;
		loadingView = new ProgressDialog(context);
		loadingView.setMessage(context.getString(R.string.please_wait));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_dialog);
		setTitle(R.string.title_maintenance);
		// The back key cannot close it, so only its own buttons end the dialog.
		setCancelable(false);
		messageView = (TextView) findViewById(R.id.maintenance_message);
		findViewById(R.id.maintenance_retry).setOnClickListener(new ShowLoadingListener(this));
		findViewById(R.id.maintenance_check).setOnClickListener(new ShowLoadingSafeListener(this));
		findViewById(R.id.maintenance_info).setOnClickListener(new ShowDelayedMessageListener(this));
		findViewById(R.id.maintenance_close).setOnClickListener(new DialogDismissListener(this));
	}
}
