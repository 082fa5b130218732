// Stand-in for the maker's map engine (com.solbelor.engine.map): what an object on the map is.
package com.solbelor.engine.map.entity.core;

/**
 * An object on the map: its id, kind, the tile it stands on and its footprint (size x size tiles
 * from tileX, tileY towards larger x and y).
 */
public class MapObject {
	public String id;
	public int typeId;
	public int subTypeId;
	public int buildingType;
	public int defaultType;
	public int altType;
	public int variant;
	public int frame;
	public int state;
	public int size = 1;
	public int tileX;
	public int tileY;
}
