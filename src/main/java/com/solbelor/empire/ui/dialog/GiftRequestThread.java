/*
 * Sends the chosen card's id and level to the dialog's current recipient through
 * CardManager.sendGift off the UI thread, then posts message 200.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.card.CardItem;
import com.solbelor.empire.card.CardManager;

final class GiftRequestThread extends Thread {

	private final CardItem giftItem;

	GiftRequestThread(final GiftDialog dialog, final CardItem card) {
		this.dialog = dialog;
		this.giftItem = card;
	}

	private final GiftDialog dialog;

	public final void run() {
		CardManager.sendGift(this.dialog.recipient,
				this.giftItem.cardId, this.giftItem.cardLevel);
		this.dialog.handler.sendEmptyMessage(200);
	}
}
