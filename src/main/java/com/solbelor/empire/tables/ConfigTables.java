/*
 * Loads two level tables from ConfigData's static arrays into shared lists and answers level-up
 * questions from the int table. load must run before any lookup, since the lists start empty. On
 * an empty table every lookup returns 0, which stops any level rise. Lookups scan linearly and
 * take the first row whose level matches.
 */
package com.solbelor.empire.tables;

import com.solbelor.empire.data.ConfigData;
import com.solbelor.empire.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class ConfigTables
{
    public static List intTable;
    public static List doubleTable;
    
    static {
        ConfigTables.intTable = new ArrayList();
        ConfigTables.doubleTable = new ArrayList();
    }
    
    /**
     * Appends rather than replaces, so a second call doubles every row, though lookups still find
     * the first match. Int rows are level then experience; a double row's level is truncated to
     * int.
     */
    public static void load() {
        final int[][] intRows = ConfigData.intRows;
        for (int length = intRows.length, i = 0; i < length; ++i) {
            final int[] row = intRows[i];
            ConfigTables.intTable.add(new IntPair(row[1], row[0]));
        }
        final double[][] doubleRows = ConfigData.doubleRows;
        for (int length = doubleRows.length, i = 0; i < length; ++i) {
            final double[] row = doubleRows[i];
            ConfigTables.doubleTable.add(new LevelRate((int)row[0], row[1]));
        }
    }

    /** The experience at which the level after this one starts (0 past the table's end). */
    public static int nextLevelExperience(final int level) {
        for (final Object row : ConfigTables.intTable) {
            if (((IntPair) row).second == level) {
                return ((IntPair) row).first;
            }
        }
        return 0;
    }

    /** Adds the experience; the level rises while the experience reaches its next level's mark. */
    public static void addExperience(final UserProfile profile, final int experience) {
        profile.experience += experience;
        int mark = nextLevelExperience(profile.level);
        // Example: with marks of 100 for level 1 and 250 for level 2, and no row for 3, a level-1
        // profile at 90 gaining 200 reaches 290. It passes both marks and stops at level 3 when
        // the mark turns 0.
        while (mark > 0 && profile.experience >= mark) {
            mark = nextLevelExperience(++profile.level);
        }
    }
}
