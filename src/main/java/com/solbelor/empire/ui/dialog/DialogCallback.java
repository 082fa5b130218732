package com.solbelor.empire.ui.dialog;

/**
 * What a confirm dialog runs when the player says yes.
 */
public interface DialogCallback
{
	void onConfirm();
}
