package com.solbelor.empire.item;

import android.graphics.Bitmap;

/**
 * One product as the market shows it: its table values from ItemFactory, and how far it is made
 * (progress 0 to 100, durationText the time left).
 */
public final class ProductItem
{
	public String marketCode;
	public String uuid;
	public int status;
	public int type;
	public Bitmap icon;
	public String name;
	public int price;
	public int requiredLevel;
	public int reward;
	public int experience;
	public int bonus;
	/** In milliseconds. */
	public long duration;
	public float progress;
	public String durationText;
}
