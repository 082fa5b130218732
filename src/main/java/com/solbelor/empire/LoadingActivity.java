package com.solbelor.empire;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.audio.MusicManager;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.item.ItemFactory;
import com.solbelor.empire.item.resource.ItemResources;
import com.solbelor.empire.loader.ItemListLoader;
import com.solbelor.empire.model.WorldState;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.empire.tables.ConfigTables;
import com.solbelor.empire.ui.UiController;
import com.solbelor.empire.ui.dialog.DialogManager;
import com.solbelor.util.StringUtil;
import com.solbelor.util.preference.PrefUtil;

/**
 * The launcher: reads the saved flags, shows the story on the first run, otherwise loads the
 * resources, connects to the game server, loads the player's world and opens the game screen.
 */
public class LoadingActivity extends Activity
{
	static {
		System.loadLibrary("token");
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameCache.showStory = PrefUtil.getBoolean(this, GameCache.showStoryKey, true);
		MusicManager.musicEnabled = PrefUtil.getBoolean(this, "PREF_MUSIC", true);
		SoundManager.soundEnabled = PrefUtil.getBoolean(this, "PREF_SOUND", true);
		GameCache.notificationEnabled = PrefUtil.getBoolean(this, "PREF_NOTIFICATION", true);
		if (GameCache.showStory) {
			startActivity(new Intent(this, StoryActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.loading);
		GameCache.loadingHandler = new LoadingActivityHandler(this);
		UiController.dialogManager = new DialogManager(this);
		ImageAssets.load(this);
		SoundManager.init(this);
		MusicManager.init(this);
		ItemResources.init();
		ItemFactory.setContext(getApplicationContext());
		// The table appends on every load, so it is loaded once per process.
		if (ConfigTables.intTable.isEmpty()) {
			ConfigTables.load();
		}
		retryConnection();
	}

	@Override
	public void onBackPressed() {
		GameCache.loadingHandler.sendEmptyMessage(1);
	}

	/** Connects and loads the world on a worker thread; Try again runs it once more. */
	public void retryConnection() {
		new Thread(new Runnable() {
			public void run() {
				loadWorld();
			}
		}).start();
	}

	/**
	 * A null fid means SyncCallbackImpl has already told the player why loading stops.
	 */
	private void loadWorld() {
		GameCache.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		final String fid = NetworkCenter.init(GameCache.deviceId, versionCode(), new SyncCallbackImpl());
		if (fid == null) {
			return;
		}
		final WorldState ws;
		try {
			ws = NetworkCenter.getInstance().getInitInfo();
		} catch (Exception e) {
			e.printStackTrace();
			GameCache.loadingHandler.sendEmptyMessage(7);
			return;
		}
		if (ws == null) {
			GameCache.loadingHandler.sendEmptyMessage(7);
			return;
		}
		GameData.load(ws);
		GameData.fid = fid;
		GameCache.fidRegistered = StringUtil.isNotEmpty(fid);
		GameCache.guideEnabled = ws.isNewGameUser;
		// The message views are made on the main thread, which then opens the game screen.
		GameCache.loadingHandler.post(new Runnable() {
			public void run() {
				ItemListLoader.loadItems(ws.messages, LoadingActivity.this);
				startActivity(new Intent(LoadingActivity.this, GameActivity.class));
				finish();
			}
		});
	}

	private int versionCode() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
}
