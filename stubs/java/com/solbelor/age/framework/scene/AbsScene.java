// Stand-in for the maker's 2D engine (com.solbelor.age): a scene shown by an AbsGameActivity.
package com.solbelor.age.framework.scene;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.solbelor.age.framework.AbsGameActivity;

/**
 * One screen of the game: drawn each frame, given touches, back and pause/resume by its activity.
 */
public abstract class AbsScene {
	protected AbsGameActivity activity;

	public AbsScene(AbsGameActivity activity) {
		this.activity = activity;
	}

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onDraw(Canvas canvas);

	public abstract void onTouchEvent(MotionEvent event);

	public abstract void onBackPressed();
}
