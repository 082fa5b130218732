// Stand-in for the maker's 2D engine (com.solbelor.age): the activity that runs a scene.
package com.solbelor.age.framework;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.age.framework.scene.AbsScene;
import com.solbelor.age.framework.screen.ScreenInfo;

/**
 * Shows a GameView that redraws the current scene, and passes resume, pause and back to it.
 */
public abstract class AbsGameActivity extends Activity {
	public GameView gameView;
	public AbsScene scene;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		ScreenSize.width = dm.widthPixels;
		ScreenSize.height = dm.heightPixels;
		ScreenInfo.setScreen(dm.widthPixels, dm.heightPixels);
		gameView = new GameView(this);
		setContentView(gameView);
	}

	public void setScene(AbsScene scene) {
		this.scene = scene;
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.resume();
		if (scene != null)
			scene.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.pause();
		if (scene != null)
			scene.onPause();
	}

	@Override
	public void onBackPressed() {
		if (scene != null)
			scene.onBackPressed();
	}
}
