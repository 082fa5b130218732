// Stand-in for the maker's 2D engine (com.solbelor.age): the view a game activity draws into.
package com.solbelor.age.framework;

import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the activity's current scene and passes touches to it. While resumed it redraws every
 * FRAME_MS on the main looper.
 */
public class GameView extends View {
	public static final long FRAME_MS = 40;

	private final AbsGameActivity activity;
	private final Handler loop = new Handler(Looper.getMainLooper());
	private boolean running;

	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			invalidate();
			loop.postDelayed(this, FRAME_MS);
		}
	};

	public GameView(AbsGameActivity activity) {
		super(activity);
		this.activity = activity;
	}

	/** Starts the redraw loop (no-op while it runs). */
	public void resume() {
		if (running)
			return;
		running = true;
		loop.post(frame);
	}

	/** Stops the redraw loop. */
	public void pause() {
		running = false;
		loop.removeCallbacks(frame);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (activity.scene != null)
			activity.scene.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (activity.scene != null)
			activity.scene.onTouchEvent(event);
		return true;
	}
}
