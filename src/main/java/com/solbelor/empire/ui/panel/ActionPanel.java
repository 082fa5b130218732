package com.solbelor.empire.ui.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

/**
 * Progress bar over a building for a timed action: the listener's onStart runs at once and its
 * onFinish on the first draw after the time is up. A hidden panel still times, but draws nothing.
 */
public final class ActionPanel
{
	/** How long a new building takes to build. */
	public static final long BUILD_TIME = 3000L;

	private static final Paint framePaint = new Paint();
	private static final Paint barPaint = new Paint();

	static {
		framePaint.setColor(0xff402810);
		barPaint.setColor(0xff40c040);
	}

	public int width = 80;
	public int height = 12;
	private float x;
	private float y;
	private PanelListener listener;
	private long startTime;
	private long delay;
	private boolean visible;

	/** A panel that starts building at once (the building's construction), or idle with null. */
	public ActionPanel(final Context context, final PanelListener listener)
	{
		if (listener != null)
			setCallback(BUILD_TIME, listener);
	}

	public void setCallback(final long delay, final PanelListener listener)
	{
		this.listener = listener;
		this.delay = delay;
		this.startTime = SystemClock.uptimeMillis();
		this.visible = true;
		listener.onStart();
	}

	public void setPosition(final float x, final float y)
	{
		this.x = x;
		this.y = y;
	}

	public void hide()
	{
		this.visible = false;
	}

	public void draw(final Canvas canvas, final float offsetX, final float offsetY)
	{
		if (listener == null)
			return;
		final long elapsed = SystemClock.uptimeMillis() - startTime;
		if (elapsed >= delay)
		{
			final PanelListener finished = listener;
			listener = null;
			finished.onFinish();
			return;
		}
		if (!visible)
			return;
		final float left = x - offsetX;
		final float top = y - offsetY;
		canvas.drawRect(left, top, left + width, top + height, framePaint);
		canvas.drawRect(left + 2, top + 2, left + 2 + (width - 4) * elapsed / delay, top + height - 2, barPaint);
	}
}
