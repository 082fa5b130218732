package com.solbelor.empire.building;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	@Test
	public void probe() throws Exception {
		final long[] t = new long[2];
		com.solbelor.empire.ui.panel.PanelListener l = new com.solbelor.empire.ui.panel.PanelListener() {
			public void onStart() { t[0] = 1; }
			public void onFinish() { t[1] = 1; }
		};
		com.solbelor.empire.ui.panel.ActionPanel p = new com.solbelor.empire.ui.panel.ActionPanel(null, l);
		long a = android.os.SystemClock.uptimeMillis();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
		long b = android.os.SystemClock.uptimeMillis();
		p.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(10,10,android.graphics.Bitmap.Config.ARGB_8888)), 0, 0);
		System.out.println("PROBE test-class delta=" + (b - a) + " finished=" + t[1]);
	}
}
