package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.sound.SoundManager;
import com.solbelor.empire.ui.UiController;

final class GetMoreGemsClickListener implements
		android.view.View.OnClickListener {
	GetMoreGemsClickListener(final MarketDialog dialog) {
		this.dialog = dialog;
	}

	private final MarketDialog dialog;

	public final void onClick(final View paramView) {
		SoundManager.play(SoundManager.clickSound);
		// The gem store dialog is shown first, then this dialog is closed.
		UiController.gemStoreDialog.show();
		this.dialog.dismiss();
	}
}
