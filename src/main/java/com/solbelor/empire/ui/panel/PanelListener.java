package com.solbelor.empire.ui.panel;

/**
 * Told by an ActionPanel when its timed action starts and when its time is up.
 */
public interface PanelListener
{
	void onStart();

	void onFinish();
}
