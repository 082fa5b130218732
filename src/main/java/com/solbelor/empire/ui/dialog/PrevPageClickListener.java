/*
 * Calls prevPage on the gift dialog's indicator, then refreshPage, so the grid shows the cards of
 * that page.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class PrevPageClickListener implements android.view.View.OnClickListener {
  PrevPageClickListener(final GiftDialog dialog) {
    this.dialog = dialog;
  }

  private final GiftDialog dialog;

  public final void onClick(final View view) {
    SoundManager.playEffect(SoundManager.clickSound);
    this.dialog.pageIndicator.prevPage();
    this.dialog.refreshPage();
  }
}
