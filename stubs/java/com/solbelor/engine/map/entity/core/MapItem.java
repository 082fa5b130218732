// Stand-in for the maker's map engine (com.solbelor.engine.map): a map object that is drawn.
package com.solbelor.engine.map.entity.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.solbelor.age.animation.AnimatedSprite;

/**
 * A map object with its image (a bitmap, or a sprite when bitmap is null) and where it is drawn.
 * previewing is true while MapManager moves it; placeable tells whether its current tile is free.
 */
public abstract class MapItem extends MapObject {
	public Context context;
	public Bitmap bitmap;
	public AnimatedSprite sprite;
	public float x;
	public float y;
	public float width;
	public float height;
	public RectF bounds;
	public boolean previewing;
	public boolean placeable = true;

	/** Draws the item at its map position minus the given offsets. */
	public abstract void draw(Canvas canvas, float offsetX, float offsetY);

	/** Places the image for the top-left corner (map pixels) of the box of the tile it stands on. */
	public abstract void updatePosition(float x, float y);
}
