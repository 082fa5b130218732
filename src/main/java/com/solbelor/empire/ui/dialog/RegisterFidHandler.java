package com.solbelor.empire.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.solbelor.empire.R;
import com.solbelor.empire.data.GameData;
import com.solbelor.util.ToastUtil;

/**
 * Receives RegisterFidThread's result on the dialog's thread: 200 reports success, stores the fid
 * and closes the dialog, while 22 only reports failure.
 */
final class RegisterFidHandler extends Handler {
	final RegisterFidDialog dialog;

	RegisterFidHandler(RegisterFidDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			dialog.progressDialog.dismiss();
			StringBuilder successSignUp = new StringBuilder(dialog.getContext()
					.getString(R.string.sign_up_success));
			// Example: the sign_up_success text followed directly by the typed fid, with no
			// separator added here.
			successSignUp.append(dialog.fid);
			ToastUtil.showToast(dialog.getContext(), successSignUp.toString());
			// The fid becomes the player's stored fid only on this success path.
			GameData.fid = dialog.fid;
			dialog.dismiss();
			break;

		case 22:
			dialog.progressDialog.dismiss();
			// The registration dialog stays open after failure, so the player can edit the fid and
			// submit again; other codes are ignored.
			ToastUtil.showToast(dialog.getContext(), R.string.sign_up_failed);
			break;
		}
	}
}
