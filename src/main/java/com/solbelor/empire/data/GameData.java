package com.solbelor.empire.data;

import com.solbelor.empire.model.UserProfile;
import com.solbelor.empire.model.WorldState;

import java.util.List;

/**
 * The player's own world as loaded from the game server.
 */
public final class GameData
{
	public static UserProfile profile;
	/** model.Building rows of the own city. */
	public static List buildings;
	/** model.ItemCount rows of the storage box. */
	public static List itemCounts;
	public static int gems;
	public static String fid = "";
	public static double discount = 1.0;
	public static int invitePoints;

	/** Takes the player's world as getInitInfo loaded it. */
	public static void load(final WorldState ws) {
		profile = ws.profile;
		buildings = ws.buildings;
		itemCounts = ws.itemCounts;
		gems = ws.profile.diamond;
		discount = ws.discount;
	}
}
