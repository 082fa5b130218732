// Stand-in for the maker's utility library (com.solbelor.util): short toasts.
package com.solbelor.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast from a string resource or a text.
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static void showToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
