package com.solbelor.empire.hud;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.age.graphics.CanvasUtil;
import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.model.UserProfile;
import com.solbelor.empire.tables.ConfigTables;
import com.solbelor.empire.ui.dialog.FloatingText;
import com.solbelor.empire.ui.map.browse.MapUiLayer;

/**
 * The HUD along the top of the screen: the player's coins, gems, level and experience with the
 * experience at which the next level starts (ConfigTables); below it the FloatingText banner.
 */
public final class HudOverlay {
	private static final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		paint.setColor(Color.WHITE);
	}

	public static void draw(Canvas c) {
		UserProfile profile = GameData.profile;
		if (profile != null) {
			paint.setTextSize(20 * ScreenInfo.scaleY);
			drawItem(c, ImageAssets.hudCoin, String.valueOf(profile.coins), 10);
			drawItem(c, ImageAssets.hudGem, String.valueOf(GameData.gems), 150);
			drawItem(c, ImageAssets.hudLevel, MapUiLayer.activity.getString(R.string.hud_level, profile.level,
					profile.experience, ConfigTables.nextLevelExperience(profile.level)), 270);
		}
		FloatingText.draw(c);
	}

	/** An icon with its text, at design x along the top. */
	private static void drawItem(Canvas c, Bitmap icon, String text, int designX) {
		float x = ScreenInfo.offsetX + designX * ScreenInfo.scaleX;
		float y = 8 * ScreenInfo.scaleY;
		CanvasUtil.drawBitmap(c, icon, x, y, null);
		c.drawText(text, x + 30 * ScreenInfo.scaleX, y + 19 * ScreenInfo.scaleY, paint);
	}
}
