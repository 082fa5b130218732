// Stand-in for the maker's utility library (com.solbelor.util): two-button alert dialogs.
package com.solbelor.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds and shows an AlertDialog with a title, a message and two buttons.
 */
public final class DialogUtil {

	private DialogUtil() {
	}

	/**
	 * Each button closes the dialog and then calls its listener; a null listener only closes.
	 */
	public static AlertDialog showDialog(Context context, int msgId, int titleId, int posId, int negId,
			ButtonListener pos, ButtonListener neg) {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(titleId)
				.setMessage(msgId)
				.setPositiveButton(posId, toClick(pos))
				.setNegativeButton(negId, toClick(neg))
				.create();
		dialog.show();
		return dialog;
	}

	private static DialogInterface.OnClickListener toClick(final ButtonListener listener) {
		if (listener == null)
			return null;
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.onClick();
			}
		};
	}
}
