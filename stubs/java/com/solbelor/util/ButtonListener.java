// Stand-in for the maker's utility library (com.solbelor.util): dialog button callback.
package com.solbelor.util;

/**
 * Called when a button of a dialog made by DialogUtil is pressed (the dialog closes as well).
 */
public interface ButtonListener {
	void onClick();
}
