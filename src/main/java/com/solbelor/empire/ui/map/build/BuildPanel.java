package com.solbelor.empire.ui.map.build;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.solbelor.age.framework.screen.ScreenInfo;
import com.solbelor.age.graphics.CanvasUtil;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.audio.SoundManager;
import com.solbelor.empire.building.BuildingEntity;
import com.solbelor.empire.data.GameCache;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.helper.BuildHelper;
import com.solbelor.empire.model.ItemCount;
import com.solbelor.empire.network.NetworkCenter;
import com.solbelor.engine.map.MapManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Build mode's panel: the Done button, which sends the edit and leaves build mode, and after a
 * tap on a free tile the storage box, whose items are placed there as new buildings.
 */
public final class BuildPanel {
	/** uuids of the buildings put into the storage box since build mode began. */
	static final List clones = new ArrayList();

	private static final Paint countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private static final RectF slot = new RectF();

	static {
		countPaint.setColor(Color.WHITE);
	}

	private static boolean active;
	private static boolean storageShown;
	private static int tileX;
	private static int tileY;

	public static void init() {
		active = true;
		storageShown = false;
		clones.clear();
	}

	public static void draw(Canvas c) {
		if (!active) {
			return;
		}
		CanvasUtil.drawBitmap(c, ImageAssets.doneButton, x(704), y(372), null);
		if (!storageShown) {
			return;
		}
		countPaint.setTextSize(18 * ScreenInfo.scaleY);
		List stored = stored();
		for (int i = 0; i < stored.size(); i++) {
			ItemCount row = (ItemCount) stored.get(i);
			slot.set(x(8 + 72 * i), y(300), x(72 + 72 * i), y(364));
			c.drawBitmap(BuildHelper.look(row.category, row.type, 0), null, slot, null);
			c.drawText("x" + row.count, slot.left, slot.bottom, countPaint);
		}
	}

	public static void setActive(boolean on) {
		active = on;
	}

	/** Nothing is selected: the storage box opens for the tapped tile. */
	public static void showDefault() {
		storageShown = true;
		tileX = GameCache.tileX;
		tileY = GameCache.tileY;
	}

	/** Returns true when (x, y) is on Done or on a stored item, which then does its job. */
	public static boolean handleTap(int x, int y) {
		if (!active) {
			return false;
		}
		if (x >= x(704) && x < x(792) && y >= y(372) && y < y(416)) {
			SoundManager.playEffect(SoundManager.clickSound);
			done();
			return true;
		}
		List stored = storageShown ? stored() : new ArrayList();
		for (int i = 0; i < stored.size(); i++) {
			if (x >= x(8 + 72 * i) && x < x(72 + 72 * i) && y >= y(300) && y < y(364)) {
				SoundManager.playEffect(SoundManager.clickSound);
				place((ItemCount) stored.get(i));
				return true;
			}
		}
		return false;
	}

	/** Sends the storage box, the buildings on the map and the stored ones; back to mode 0. */
	public static void done() {
		List rows = BuildHelper.ownRows();
		try {
			NetworkCenter.getInstance().updateEditMode(GameData.itemCounts, rows, clones);
		} catch (Exception e) {
			e.printStackTrace();
		}
		GameData.buildings = rows;
		clones.clear();
		storageShown = false;
		BuildMenu.hide();
		MapManager.releaseSelected();
		GameCache.mode = 0;
	}

	/**
	 * A stored item becomes a new building on the tapped tile, which starts building, where its
	 * whole footprint is inside the map and free.
	 */
	private static void place(ItemCount row) {
		storageShown = false;
		BuildingEntity building = BuildHelper.newBuilding(row.category, row.type, 0, false);
		if (!MapManager.canPlace(building, tileX, tileY)) {
			return;
		}
		row.count--;
		building.id = UUID.randomUUID().toString();
		building.tileX = tileX;
		building.tileY = tileY;
		MapManager.add(building);
		building.showPanel();
	}

	private static List stored() {
		List stored = new ArrayList();
		for (Object o : GameData.itemCounts) {
			if (((ItemCount) o).count > 0) {
				stored.add(o);
			}
		}
		return stored;
	}

	private static float x(int designX) {
		return ScreenInfo.offsetX + designX * ScreenInfo.scaleX;
	}

	private static float y(int designY) {
		return designY * ScreenInfo.scaleY;
	}
}
