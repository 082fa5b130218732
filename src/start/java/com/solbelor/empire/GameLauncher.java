/*
 * Runs the whole start-up outside a device. main starts the local GameServer, stores its port in
 * the solbelor.server property, and runs the nested Run class through JUnit so that Robolectric
 * hosts the activities. Run.start passes each intent an activity started to a newly built activity
 * of that class, since Robolectric starts none by itself. The chain is loading, three story pages,
 * loading again, then GameActivity. At each stop show prints the visible texts and writes a PNG
 * into SCREENS, and the process exit code tells whether the run passed.
 */
package com.solbelor.empire;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solbelor.empire.data.GameData;
import com.solbelor.engine.map.MapManager;
import com.solbelor.server.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The start command: the game server stand-in on 127.0.0.1, then LoadingActivity under Robolectric
 * (the game's host here) through the real start: the story on a first run, loading, the game
 * screen. Prints what each screen shows and saves a PNG of it under target/screens/.
 */
public final class GameLauncher {
	/**
	 * The path is relative, so the pictures land under the directory the launch runs in. start
	 * creates it before the first picture is saved.
	 */
	static final File SCREENS = new File("target/screens");

	public static void main(String[] args) {
		// RemoteClient takes its server address from this property, so it must be set before any
		// activity runs.
		System.setProperty("solbelor.server", "http://127.0.0.1:" + GameServer.start());
		Result result = JUnitCore.runClasses(Run.class);
		result.getFailures().forEach(f -> System.out.println("FAILED: " + f.getTrace()));
		// Exits with 0 only when every test passed and 1 otherwise, so a calling script can detect
		// a failed start.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public static final class Run {
		@Test
		public void start() throws Exception {
			SCREENS.mkdirs();
			// Sets a fixed ANDROID_ID before the first activity is built, so every launch reports
			// the same device.
			Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
					Settings.Secure.ANDROID_ID, "player-1");
			Activity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
			// On a first run the loading screen starts StoryActivity. Its intent is replayed into
			// a newly built activity.
			Intent next = shadowOf(loading).getNextStartedActivity();
			StoryActivity story = Robolectric.buildActivity(StoryActivity.class, next).setup().get();
			// Each click on the page view turns one story page. After the third click the story
			// starts loading again.
			for (int page = 1; page <= 3; page++) {
				show(story, "story-" + page);
				story.findViewById(R.id.story_page).performClick();
			}
			next = shadowOf(story).getNextStartedActivity();
			loading = Robolectric.buildActivity(LoadingActivity.class, next).setup().get();
			show(loading, "loading");
			// Loading does its work off the main thread. The main looper is idled in 50 ms steps
			// until the game screen's intent appears or 30 s have passed.
			long end = System.currentTimeMillis() + 30000;
			while ((next = shadowOf(loading).getNextStartedActivity()) == null
					&& System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(50);
			}
			// Saves the stuck loading screen before failing, so the picture shows where it
			// stopped.
			if (next == null) {
				show(loading, "loading-stopped");
				throw new AssertionError("the game screen did not open");
			}
			GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
			// Runs the work posted during setup, so the GameData and MapManager values printed
			// below are filled in.
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Game screen: " + GameData.profile.displayName + ", level "
					+ GameData.profile.level + ", " + GameData.profile.coins + " coins, " + GameData.gems
					+ " gems, " + MapManager.items.size() + " buildings on a " + MapManager.mapSize + "x"
					+ MapManager.mapSize + " map");
			show(game, "game");
		}

		/** Prints the screen's texts and saves its picture. */
		private static void show(Activity activity, String name) throws Exception {
			View root = activity.getWindow().getDecorView();
			List<String> texts = new ArrayList<>();
			collectTexts(root, texts);
			System.out.println("[" + activity.getClass().getSimpleName() + "] " + String.join(" | ", texts));
			// The decor view was laid out by setup, so its size gives the picture's size. A zero
			// width or height would make createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File file = new File(SCREENS, name + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  saved " + file.getPath());
		}

		private static void collectTexts(View view, List<String> texts) {
			// Only shown, non-empty TextViews are collected. Buttons are TextViews, so their
			// labels are printed too.
			if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
				texts.add(((TextView) view).getText().toString());
			}
			// Walks depth-first with children in order, so the texts print roughly top to bottom
			// as laid out.
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					collectTexts(((ViewGroup) view).getChildAt(i), texts);
				}
			}
		}
	}
}
