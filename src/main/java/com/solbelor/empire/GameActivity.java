package com.solbelor.empire;

import android.os.Bundle;

import com.solbelor.age.framework.AbsGameActivity;
import com.solbelor.age.framework.display.ScreenSize;
import com.solbelor.empire.audio.MusicManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.guide.Guide;
import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.loader.ItemListLoader;
import com.solbelor.empire.model.WorldState;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.scene.GameScene;
import com.solbelor.empire.ui.UiController;
import com.solbelor.empire.ui.dialog.DialogManager;
import com.solbelor.empire.ui.dialog.FloatingText;
import com.solbelor.engine.map.MapCamera;
import com.solbelor.engine.map.MapConfig;
import com.solbelor.engine.map.MapManager;
import com.solbelor.util.preference.PrefUtil;

/**
 * The game screen: GameScene over the player's city, which LoadingActivity has put into GameData.
 * Its GameActivityHandler (GameCache.gameHandler) takes the codes of sync, reload and visits.
 */
public final class GameActivity extends AbsGameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameCache.gameHandler = new GameActivityHandler(this);
		UiController.gemStore = new com.solbelor.empire.ui.GemStore(this);
		FloatingText.init();
		Guide.step = PrefUtil.getBoolean(this, Guide.STEP_KEY, false) ? 2 : 1;
		BuildHelper.placeBuildings(GameData.buildings, false);
		refreshState();
		// The map's middle column and row are in the middle of the screen.
		MapCamera.offsetX = -ScreenSize.width / 2f;
		MapCamera.offsetY = (MapManager.mapSize * MapConfig.cellHeight - ScreenSize.height) / 2f;
		setScene(new GameScene(this));
	}

	/** In front, the game screen shows its own dialogs and plays the music (when it is on). */
	@Override
	protected void onResume() {
		super.onResume();
		UiController.dialogManager = new DialogManager(this);
		MusicManager.playMusic();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MusicManager.stopMusic();
	}

	/** In a friend's city Back goes home (code 10); in the own city the scene asks to quit. */
	@Override
	public void onBackPressed() {
		if (GameCache.visiting) {
			GameCache.gameHandler.sendEmptyMessage(10);
		} else {
			super.onBackPressed();
		}
	}

	/** Puts GameData's map size on the map; the HUD reads GameData on every frame. */
	public static void refreshState() {
		MapManager.mapSize = GameData.profile.mapSize;
	}

	/**
	 * Loads the player's world again on a worker thread, then puts it into GameData and, unless a
	 * friend's city is shown, onto the map on the main thread.
	 */
	final void reloadData() {
		new Thread(new Runnable() {
			public void run() {
				WorldState loaded = null;
				try {
					loaded = NetworkCenter.getInstance().getInitInfo();
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (loaded == null) {
					GameCache.handleSyncError();
					return;
				}
				final WorldState ws = loaded;
				runOnUiThread(new Runnable() {
					public void run() {
						GameData.load(ws);
						ItemListLoader.loadItems(ws.messages, GameActivity.this);
						if (!GameCache.visiting) {
							BuildHelper.placeBuildings(GameData.buildings, false);
						}
						refreshState();
					}
				});
			}
		}).start();
	}
}
