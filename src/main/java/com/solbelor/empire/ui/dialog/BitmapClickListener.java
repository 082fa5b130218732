/*
 * Click handler that plays the click sound and, only while GameCache reports no registered fid,
 * calls TabDialog.switchTab with the dialog's firstTab and 1, then puts the fid bitmap in the
 * dialog's title image.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.assets.ImageAssets;

final class BitmapClickListener implements View.OnClickListener {
	final TabDialog dialog;

	BitmapClickListener(TabDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		if (!GameCache.fidRegistered) {
			TabDialog.switchTab(dialog, dialog.firstTab, 1);
			dialog.titleImage.setImageBitmap(ImageAssets.fidBitmap);
		}
	}
}
