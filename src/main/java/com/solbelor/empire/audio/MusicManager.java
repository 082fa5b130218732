package com.solbelor.empire.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.solbelor.empire.R;

/**
 * The background music: one looping track, played while musicEnabled is set.
 */
public final class MusicManager {
	public static boolean musicEnabled = true;

	private static Context appContext;
	private static MediaPlayer player;

	private MusicManager() {
	}

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	/**
	 * Starts or resumes the track. Does nothing when music is off, before init, or when the track
	 * cannot be opened.
	 */
	public static void playMusic() {
		if (!musicEnabled || appContext == null) {
			return;
		}
		if (player == null) {
			player = MediaPlayer.create(appContext, R.raw.music);
			if (player == null) {
				return;
			}
			player.setLooping(true);
		}
		player.start();
	}

	public static void stopMusic() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}
}
