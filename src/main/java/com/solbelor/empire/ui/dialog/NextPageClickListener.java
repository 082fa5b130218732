/*
 * Calls nextPage on the gift dialog's indicator, then refreshPage, so the grid shows the three
 * cards of the new page.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class NextPageClickListener implements android.view.View.OnClickListener {
  NextPageClickListener(final GiftDialog dialog) {
    this.dialog = dialog;
  }

  private final GiftDialog dialog;

  public final void onClick(final View view) {
    SoundManager.playEffect(SoundManager.clickSound);
    this.dialog.pageIndicator.nextPage();
    this.dialog.refreshPage();
  }
}
