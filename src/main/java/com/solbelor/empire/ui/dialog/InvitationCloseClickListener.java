/*
 * Only dismisses the invitation dialog. Nothing is accepted or declined, and show rebuilds the
 * list on the next open.
 */
package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;

//关闭按钮的点击事件。
final class InvitationCloseClickListener implements
		android.view.View.OnClickListener {
	InvitationCloseClickListener(final InvitationDialog dialog) {
		this.dialog = dialog;
	}

	// 属性。
	private final InvitationDialog dialog;

	//点击之后产生一个点击声效，然后隐藏。
	public final void onClick(final View view) {
		SoundManager.playEffect(SoundManager.clickSound);
		this.dialog.dismiss();
	}
}
