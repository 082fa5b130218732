/*
 * Thread that gets a status code from ServerStatus.fetchStatus using the dialog's context and
 * posts that code to the dialog's handler.
 */
package com.solbelor.empire.ui.dialog;

import com.solbelor.empire.util.ServerStatus;

final class ShowLoadingSafeThread extends Thread {
    final ShowLoadingSafeListener parent;

    ShowLoadingSafeThread(ShowLoadingSafeListener parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        int status = ServerStatus.fetchStatus(parent.dialog.context);
        // The status value is used directly as the message's what code.
        parent.dialog.handler.sendEmptyMessage(status);
    }
}
