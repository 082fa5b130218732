// Stand-in for the maker's 2D engine (com.solbelor.age): an animation made of bitmaps.
package com.solbelor.age.animation;

import android.graphics.Bitmap;

/**
 * Shows each frame for framesPerStep steps, loops, and tells its listener (may be null) at the
 * end of every round.
 */
public class FrameAnimation {
	private final Bitmap[] frames;
	private final int framesPerStep;
	private final AnimationListener listener;
	private int index;
	private int ticks;

	public FrameAnimation(Bitmap[] frames, int framesPerStep, AnimationListener listener) {
		this.frames = frames;
		this.framesPerStep = Math.max(1, framesPerStep);
		this.listener = listener;
	}

	Bitmap currentFrame() {
		return frames[index];
	}

	/** One step: after framesPerStep steps the next frame shows; after the last, the first. */
	void step() {
		if (++ticks < framesPerStep)
			return;
		ticks = 0;
		if (++index < frames.length)
			return;
		index = 0;
		if (listener != null)
			listener.onAnimationEnd(this);
	}
}
