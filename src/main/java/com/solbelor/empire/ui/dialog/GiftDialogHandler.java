/*
 * On message 200 from GiftRequestThread, it closes the progress box and gift dialog, refreshes the
 * screen through ScreenManager and shows the gift_send_success toast. Other codes are ignored.
 */
package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.R;
import com.solbelor.empire.ui.screen.ScreenManager;
import com.solbelor.util.ToastUtil;

final class GiftDialogHandler extends Handler {
  GiftDialogHandler(final GiftDialog dialog) {
    this.dialog = dialog;
  }

  private final GiftDialog dialog;

  public final void handleMessage(final Message message) {
    switch (message.what) {
    case 200:
      this.dialog.progressDialog.dismiss();
      this.dialog.dismiss();
      ScreenManager.refresh();
      ToastUtil.showToast(this.dialog.getContext(), R.string.gift_send_success);
      break;
    }
  }
}
