/*
 * Receives message 100 from the accept and decline threads, then closes the progress box and the
 * invitation dialog; other codes are ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

final class InvitationHandler extends Handler {
	InvitationHandler(final InvitationDialog dialog) {
		this.dialog = dialog;
	}

	private final InvitationDialog dialog;

	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 100: // 操作完成后关闭进度框和浮层。
			this.dialog.progressDialog.dismiss();
			this.dialog.dismiss();
			break;
		}
	}
}
