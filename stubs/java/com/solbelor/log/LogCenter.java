// Stand-in for the maker's logging library (com.solbelor.log).
package com.solbelor.log;

import android.util.Log;

/**
 * Writes messages to android.util.Log, tagged with the simple name of the class that logs.
 */
public final class LogCenter {
	public static final LogCenter logger = new LogCenter();

	private LogCenter() {
	}

	public void log(Class<?> source, String message) {
		Log.i(source.getSimpleName(), message);
	}
}
