package com.solbelor.empire.gift;

/**
 * One map-expansion offer from StageTable: count is the stage (column 0; the new map size is
 * twice it) and type is 0 to pay with coins or 1 to pay with gems.
 */
public final class GiftInfo {
	public final int count;
	public final int type;

	public GiftInfo(final int count, final int type) {
		this.count = count;
		this.type = type;
	}
}
