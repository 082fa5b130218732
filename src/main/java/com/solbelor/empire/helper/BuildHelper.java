package com.solbelor.empire.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;

import com.solbelor.empire.R;
import com.solbelor.empire.assets.ImageAssets;
import com.solbelor.empire.building.BuildingEntity;
import com.solbelor.empire.building.ToggleBuilding;
import com.solbelor.empire.building.TowerBuilding;
import com.solbelor.empire.data.GameData;
import com.solbelor.empire.entity.NormalGift;
import com.solbelor.empire.model.Building;
import com.solbelor.empire.ui.dialog.FloatingText;
import com.solbelor.empire.ui.map.browse.MapUiLayer;
import com.solbelor.engine.map.MapManager;
import com.solbelor.engine.map.entity.core.MapItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts model.Building rows on the map as buildings and shows what happens to them. A row of
 * category 0 is a gift box holding the item of its type; category 1 is a building of look type.
 * A building's typeId and subTypeId are its category and type, its frame the direction (0 or 1).
 */
public final class BuildHelper
{
	/** How long the effect over a building shows. */
	private static final long EFFECT_TIME = 1000L;

	private static float effectX;
	private static float effectY;
	private static long effectStart = -EFFECT_TIME;

	/**
	 * Shows the map of these rows: a friend's (visiting) as towers, else the own city. The own
	 * city, as it is when a visit starts, is kept in GameData for the way back.
	 */
	public static void placeBuildings(final List buildings, final boolean visiting)
	{
		if (visiting && !MapManager.items.isEmpty() && !(MapManager.items.get(0) instanceof TowerBuilding))
			GameData.buildings = ownRows();
		MapManager.clear();
		for (final Object o : buildings)
		{
			final Building row = (Building) o;
			final BuildingEntity building = newBuilding(row.category, row.type, row.direction, visiting);
			building.id = row.uuid;
			building.tileX = row.mapX;
			building.tileY = row.mapY;
			building.state = 1;
			if (building instanceof ToggleBuilding)
			{
				((ToggleBuilding) building).setActive(true);
				((ToggleBuilding) building).product = row.product;
			}
			MapManager.add(building);
		}
	}

	/** A building of this category, type and direction, not yet placed. */
	public static BuildingEntity newBuilding(final int category, final int type, final int direction,
			final boolean visiting)
	{
		final BuildingEntity building;
		if (visiting)
			building = new TowerBuilding();
		else if (category == 0)
			building = new NormalGift();
		else
			building = new ToggleBuilding();
		building.typeId = category;
		building.subTypeId = type;
		building.defaultType = type;
		building.buildingType = category;
		building.size = category == 0 ? 1 : 2;
		building.frame = direction;
		building.bitmap = look(category, type, direction);
		return building;
	}

	/** The image of a building: the gift box, or the look of its type turned to direction. */
	public static Bitmap look(final int category, final int type, final int direction)
	{
		return category == 0 ? ImageAssets.giftBox : ImageAssets.buildingLooks[type][direction];
	}

	/** The rows of the own city on the map now, each with its product. */
	public static List ownRows()
	{
		final List rows = new ArrayList();
		for (final MapItem item : MapManager.items)
		{
			final Building row = KeyHandler.encode(item);
			if (item instanceof ToggleBuilding)
				row.product = ((ToggleBuilding) item).product;
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Tells the player what was built (the floating text) and shows the effect over it. type is
	 * the look of a building, or the item in a gift box.
	 */
	public static void showBuildInfo(final int category, final float x, final float y, final int type,
			final int level, final int variant, final int stage, final boolean alt)
	{
		final String name = category == 0 ? MapUiLayer.activity.getString(R.string.gift_box)
				: MapUiLayer.activity.getResources().getStringArray(R.array.building_names)[type];
		FloatingText.show(MapUiLayer.activity.getString(R.string.build_info, name));
		showEffect(x, y);
	}

	/** A short effect at this map point. */
	public static void showEffect(final float x, final float y)
	{
		effectX = x;
		effectY = y;
		effectStart = SystemClock.uptimeMillis();
	}

	/** Draws the effect while it lasts; the map drawing calls it with the camera offsets. */
	public static void drawEffect(final Canvas canvas, final float offsetX, final float offsetY)
	{
		if (SystemClock.uptimeMillis() - effectStart < EFFECT_TIME)
			canvas.drawBitmap(ImageAssets.buildEffect, effectX - offsetX, effectY - offsetY, null);
	}
}
