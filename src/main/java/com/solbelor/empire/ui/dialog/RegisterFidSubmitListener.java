package com.solbelor.empire.ui.dialog;

import android.view.View;

import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.model.json.ValueUtil;

/**
 * Click handler for the OK button. It takes the fid from the input and starts registration only if
 * ValueUtil.isIdentifier accepts it.
 */
final class RegisterFidSubmitListener implements View.OnClickListener {

    final RegisterFidDialog dialog;

    RegisterFidSubmitListener(RegisterFidDialog d) {
        this.dialog = d;
    }

    @Override
    public final void onClick(View view) {
        SoundManager.playEffect(SoundManager.clickSound);
        dialog.fid = dialog.fidInput.getText().toString();
        // Rejected input gets no message and starts no thread; the dialog stays as it is.
        if (ValueUtil.isIdentifier(dialog.fid)) {
            // Shown before the thread starts; RegisterFidHandler dismisses it.
            dialog.progressDialog.show();
            new RegisterFidThread(dialog).start();
        }
    }
}
