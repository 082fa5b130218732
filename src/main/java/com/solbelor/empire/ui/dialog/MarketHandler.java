/*
 * Drives the market dialog's refresh loop. On message 123 it refreshes, then dismisses the dialog
 * at progress 100 or more, or else reposts 123 after 50 ms.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

final class MarketHandler extends Handler {
	MarketHandler(final MarketDialog dialog) {
		this.dialog = dialog;
	}

	final MarketDialog dialog;

	public final void handleMessage(final Message message) {
		switch (message.what) {
		case 123:
			this.dialog.refreshProgress();
			if (this.dialog.productInfo.progress >= 100) {
				this.dialog.dismiss();
				break;
			}
			this.dialog.handler.sendEmptyMessageDelayed(123, 50);
			break;
		}
	}
}
