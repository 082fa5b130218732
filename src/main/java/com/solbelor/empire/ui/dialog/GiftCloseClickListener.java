/*
 * Plays the click sound and dismisses the gift dialog. The object is kept, and showFor can show it
 * again.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class GiftCloseClickListener implements
    android.view.View.OnClickListener {
  GiftCloseClickListener(final GiftDialog dialog) {
    this.dialog = dialog;
  }

  private final GiftDialog dialog;

  public final void onClick(final View view) {
    SoundManager.playEffect(SoundManager.clickSound);
    this.dialog.dismiss();
  }
}
