package com.solbelor.empire.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.solbelor.empire.R;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.ui.UiController;

/**
 * The common dialogs, shown over the activity it was built for; building it also makes that
 * activity's UiController.waitDialog.
 */
public final class DialogManager
{
	private final Activity activity;

	public DialogManager(final Activity activity) {
		this.activity = activity;
		UiController.waitDialog = new ProgressDialog(activity);
		UiController.waitDialog.setMessage(activity.getString(R.string.please_wait));
		UiController.waitDialog.setCancelable(false);
	}

	/** Asks whether to quit; yes runs the callback. */
	public void showExitDialog(final DialogCallback callback) {
		builder(R.string.quit, activity.getString(R.string.ask_quit))
				.setPositiveButton(R.string.yes, confirm(callback))
				.setNegativeButton(R.string.no, null)
				.show();
	}

	/** The server refused this client or its data: the only button runs the callback. */
	public void showSyncExitDialog(final DialogCallback callback) {
		builder(R.string.title_sync_refused, activity.getString(R.string.info_sync_refused))
				.setCancelable(false)
				.setPositiveButton(R.string.quit, confirm(callback))
				.show();
	}

	/** Shows the message the server sent with a synced request (GameCache.syncMessage). */
	public void showSyncDialog() {
		builder(R.string.title_sync_message, GameCache.syncMessage)
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	/** The server is closed for maintenance. */
	public void showLoadingDialog() {
		new LoadingDialog(activity).show();
	}

	/** A newer version is needed: shows its link (GameCache.updateUrl) and closes the screen. */
	public void updateDialog() {
		builder(R.string.title_update, activity.getString(R.string.info_update, GameCache.updateUrl))
				.setCancelable(false)
				.setPositiveButton(R.string.quit, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, final int which) {
						activity.finish();
					}
				})
				.show();
	}

	/** The payment went through but the game server did not confirm it. */
	public void onPaymentFailed() {
		builder(R.string.title_payment_failed, activity.getString(R.string.info_payment_failed))
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	private AlertDialog.Builder builder(final int titleId, final String message) {
		return new AlertDialog.Builder(activity).setTitle(titleId).setMessage(message);
	}

	private static DialogInterface.OnClickListener confirm(final DialogCallback callback) {
		return new DialogInterface.OnClickListener() {
			public void onClick(final DialogInterface dialog, final int which) {
				callback.onConfirm();
			}
		};
	}
}
