package com.solbelor.empire.audio;

import android.content.Context;
import android.media.SoundPool;

import com.solbelor.empire.R;

/**
 * Short sound effects, played from one SoundPool while soundEnabled is set.
 */
public final class SoundManager {
	public static boolean soundEnabled = true;

	// Sound ids from the pool, set by init.
	public static int clickSound;
	public static int buildStart;
	public static int buildFinish;
	public static int towerFinish;

	private static SoundPool soundPool;

	private SoundManager() {
	}

	public static void init(Context context) {
		if (soundPool != null) {
			return;
		}
		soundPool = new SoundPool.Builder().setMaxStreams(4).build();
		clickSound = soundPool.load(context, R.raw.click, 1);
		buildStart = soundPool.load(context, R.raw.build_start, 1);
		buildFinish = soundPool.load(context, R.raw.build_finish, 1);
		towerFinish = soundPool.load(context, R.raw.tower_finish, 1);
	}

	/**
	 * Plays the effect once, unless sound is off or init has not run yet.
	 */
	public static void playEffect(int soundId) {
		if (soundEnabled && soundPool != null) {
			soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
		}
	}
}
