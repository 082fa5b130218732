package com.solbelor.empire.scene;

import com.solbelor.empire.ui.map.browse.MapUiLayer;
import com.solbelor.util.ButtonListener;

/**
 * Yes of the quit question that GameScene.onBackPressed asks: closes the game screen (the
 * activity that MapUiLayer was given with the scene).
 */
final class QuitDialogListener implements ButtonListener {
	final GameScene scene;

	QuitDialogListener(GameScene scene) {
		this.scene = scene;
	}

	@Override
	public void onClick() {
		MapUiLayer.activity.finish();
	}
}
