/*
 * Thread that sends dialog.fid to NetworkCenter for registration and reports the outcome to the
 * dialog's handler as a message code.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.network.NetworkCenter;

final class RegisterFidThread extends Thread {
	final RegisterFidDialog dialog;

	RegisterFidThread(RegisterFidDialog d) {
		this.dialog = d;
	}

	@Override
	public final void run() {
		// Runs off the UI thread, so it only posts codes and leaves the dialog's views alone.
		try {
			// Codes 200 and 22 match the cases in RegisterFidHandler. An exception sends 22.
			boolean success = NetworkCenter.getInstance().registerFid(dialog.fid);
			if (success)
				dialog.handler.sendEmptyMessage(200);
			else {
				dialog.handler.sendEmptyMessage(22);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog.handler.sendEmptyMessage(22);
		}
	}
}
