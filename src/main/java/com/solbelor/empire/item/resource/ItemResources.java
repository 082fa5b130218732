/*
 * Holds the per-type icons and stat rows that ItemFactory reads by item type. itemStats is the
 * very array BuildTable.builds, not a copy. So the string resource ids that init writes into
 * column 0 of builds are what ItemFactory later reads as item names.
 */
package com.solbelor.empire.item.resource;

import android.graphics.Bitmap;

import com.solbelor.empire.R;
import com.solbelor.empire.data.BuildTable;
import com.solbelor.empire.assets.ImageAssets;

public final class ItemResources
{
    public static int[][] itemStats;
    public static final Bitmap[] icons;
    
    static {
        ItemResources.itemStats = BuildTable.builds;
        // Twelve slots, one per item type 0 to 11; each stays null until init runs.
        icons = new Bitmap[12];
    }
    
    /**
     * Copies the bitmap references ImageAssets holds at call time, so it must run after those are
     * set and before any item is built. It writes rows 0 to 11, so builds needs at least twelve
     * rows.
     */
    public static void init() {
        ItemResources.icons[0] = ImageAssets.breadIcon;
        ItemResources.icons[1] = ImageAssets.blueberryIcon;
        ItemResources.icons[2] = ImageAssets.milkIcon;
        ItemResources.icons[3] = ImageAssets.elfHatIcon;
        ItemResources.icons[4] = ImageAssets.whiteSkirtIcon;
        ItemResources.icons[5] = ImageAssets.elfCloakIcon;
        ItemResources.icons[6] = ImageAssets.crystalBowlIcon;
        ItemResources.icons[7] = ImageAssets.crystalLightIcon;
        ItemResources.icons[8] = ImageAssets.luxuryBowIcon;
        ItemResources.icons[9] = ImageAssets.magicBallIcon;
        ItemResources.icons[10] = ImageAssets.crystalNecklaceIcon;
        ItemResources.icons[11] = ImageAssets.elfWandIcon;
        BuildTable.builds[0][0] = R.string.pn_bread;
        BuildTable.builds[1][0] = R.string.pn_blueberry;
        BuildTable.builds[2][0] = R.string.pn_milk;
        BuildTable.builds[3][0] = R.string.pn_elf_hat;
        BuildTable.builds[4][0] = R.string.pn_white_skirt;
        BuildTable.builds[5][0] = R.string.pn_elf_cloak;
        BuildTable.builds[6][0] = R.string.pn_crystal_bowl;
        BuildTable.builds[7][0] = R.string.pn_crystal_light;
        BuildTable.builds[8][0] = R.string.pn_luxury_bow;
        BuildTable.builds[9][0] = R.string.pn_magic_ball;
        BuildTable.builds[10][0] = R.string.pn_crystal_necklace;
        BuildTable.builds[11][0] = R.string.pn_elf_wand;
    }
}
