/*
 * Handles the market dialog's sell button. With at least 3 gems it spends 3 and calls purchase on
 * the dialog's product; with fewer it opens the gem store instead.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.data.GameData;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.ui.UiController;

final class BuyGemsClickListener implements android.view.View.OnClickListener {
	BuyGemsClickListener(final MarketDialog dialog) {
		this.dialog = dialog;
	}

	private final MarketDialog dialog;

	public final void onClick(final View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		// Example: 5 gems leave 2 after the purchase, while 2 gems buy nothing.
		if (GameData.gems >= 3) {
			GameData.gems -= 3;
			this.dialog.product.purchase();
		} else
			UiController.gemStore.open();
	}
}
