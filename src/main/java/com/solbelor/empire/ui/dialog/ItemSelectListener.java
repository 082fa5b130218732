/*
 * On a tap in the selection list, it plays the click sound, passes the tapped position to the
 * static ItemSelectDialog.selectItem, then dismisses the dialog.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.solbelor.empire.audio.SoundManager;

final class ItemSelectListener implements
		android.widget.AdapterView.OnItemClickListener {
	ItemSelectListener(final ItemSelectDialog dialog) {
		this.dialog = dialog;
	}

	final ItemSelectDialog dialog;

	public final void onItemClick(final AdapterView<?> parent,
			final View view, final int position, final long id) {
		SoundManager.playEffect(SoundManager.clickSound);
		ItemSelectDialog.selectItem(position);
		this.dialog.dismiss();
	}
}
