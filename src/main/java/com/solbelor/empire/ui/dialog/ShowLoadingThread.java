/*
 * Thread that calls ServerStatus.checkStatus and posts the returned code unchanged as the dialog
 * handler's message.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.util.ServerStatus;

final class ShowLoadingThread extends Thread {
	final ShowLoadingListener parent;

	ShowLoadingThread(ShowLoadingListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		int status = ServerStatus.checkStatus();
		parent.dialog.handler.sendEmptyMessage(status);
	}
}
