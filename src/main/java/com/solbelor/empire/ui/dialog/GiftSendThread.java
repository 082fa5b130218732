package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.helper.KeyHandler;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.gift.GiftInfo;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.net.error.RemoteException;

import org.json.JSONException;

/**
 * Worker that sends a map expansion off the UI thread and posts message 201 to the dialog's handler before
 * the send and 200 after it.
 */
final class GiftSendThread extends Thread {
  final GiftInfoDialog dialog;
  private final GiftInfo gift;

  GiftSendThread(final GiftInfoDialog dialog, final GiftInfo gift) {
    this.dialog = dialog;
    this.gift = gift;
  }

  public final void run() {
    this.dialog.handler.sendEmptyMessage(201);
    try {
      // The amount sent and recorded is twice the gift count, e.g. count 5 sends 10. Type 0 is
      // passed as true.
      NetworkCenter.getInstance().resizeMap(2 * this.gift.count, this.gift.type == 0);
      KeyHandler.recordMapResize(2 * this.gift.count,
          this.gift.type == 0);
    } catch (JSONException e) {
      e.printStackTrace();
      // On either failure the cache is reloaded, and 200 is still posted below in every case.
      GameCache.reload();
    } catch (RemoteException e) {
      e.printStackTrace();
      GameCache.reload();
    }
    this.dialog.handler.sendEmptyMessage(200);
  }
}
