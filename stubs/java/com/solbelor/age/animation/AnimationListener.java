// Stand-in for the maker's 2D engine (com.solbelor.age): frame animation callback.
package com.solbelor.age.animation;

/**
 * Told each time a FrameAnimation has shown its last frame (it then starts again from the first).
 */
public interface AnimationListener {
	void onAnimationEnd(FrameAnimation animation);
}
