// Stand-in for the maker's 2D engine (com.solbelor.age): a sprite that plays frame animations.
package com.solbelor.age.animation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays its first added animation: each draw shows the current frame and advances one step.
 */
public class AnimatedSprite {
	private final List<FrameAnimation> animations = new ArrayList<FrameAnimation>();

	public void addAnimation(FrameAnimation animation) {
		animations.add(animation);
	}

	public void draw(Canvas canvas, float x, float y, Paint paint) {
		FrameAnimation current = animations.get(0);
		canvas.drawBitmap(current.currentFrame(), x, y, paint);
		current.step();
	}

	/** The frame shown now. */
	public Bitmap getBitmap() {
		return animations.get(0).currentFrame();
	}

	public int getWidth() {
		return getBitmap().getWidth();
	}

	public int getHeight() {
		return getBitmap().getHeight();
	}
}
