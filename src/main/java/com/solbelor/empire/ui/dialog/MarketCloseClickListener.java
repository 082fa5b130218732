/*
 * Dismisses the market dialog after the click sound. Dismissing runs onStop, which removes queued
 * progress updates.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

final class MarketCloseClickListener implements
		android.view.View.OnClickListener {
	MarketCloseClickListener(final MarketDialog dialog) {
		this.dialog = dialog;
	}

	private final MarketDialog dialog;

	public final void onClick(final View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		this.dialog.dismiss();
	}
}
