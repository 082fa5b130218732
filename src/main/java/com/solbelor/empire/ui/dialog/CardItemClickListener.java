/*
 * Turns a tap on a gift card cell into a gift request by showing the dialog's progress box and
 * starting a GiftRequestThread for that card.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.card.CardItem;
import com.solbelor.empire.audio.SoundManager;

final class CardItemClickListener implements
    android.widget.AdapterView.OnItemClickListener {
  CardItemClickListener(final GiftDialog dialog) {
    this.dialog = dialog;
  }

  private final GiftDialog dialog;

  public final void onItemClick(final AdapterView parent,
      final View view, final int position, final long id) {
    SoundManager.playEffect(SoundManager.clickSound);
    // Grid positions are relative to the current three-card page, and pages count from 1. On page
    // 2, position 1 maps to giftList index 4.
    int index = (this.dialog.pageIndicator.getPage() - 1) * 3 + position;
    CardItem card = (CardItem) this.dialog.giftList.get(index);
    this.dialog.progressDialog.show();
    new GiftRequestThread(this.dialog, card).start();
  }
}
