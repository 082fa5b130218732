package com.solbelor.empire.task;

/**
 * Remembers when the game screen last paused.
 */
public final class TaskClock {
	public static long lastTime;

	public static void recordTime(long time) {
		lastTime = time;
	}
}
