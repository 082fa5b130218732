/*
 * Sends the player from the market dialog to the gem store: it plays the click sound, opens
 * UiController.gemStore, then dismisses the market dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.ui.UiController;

final class GetMoreGemsClickListener implements
		android.view.View.OnClickListener {
	GetMoreGemsClickListener(final MarketDialog dialog) {
		this.dialog = dialog;
	}

	private final MarketDialog dialog;

	public final void onClick(final View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		UiController.gemStore.open();
		this.dialog.dismiss();
	}
}
