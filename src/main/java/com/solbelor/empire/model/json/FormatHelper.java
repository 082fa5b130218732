/*
 * Maps a message type to a small icon and formats numbers to one or two decimals. The two
 * formatters are built once and shared by every call. They use the default locale's symbols and
 * round half-even.
 */
package com.solbelor.empire.model.json;

import android.graphics.Bitmap;

import com.solbelor.empire.assets.ImageAssets;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public final class FormatHelper
{
    private static NumberFormat oneDecimalFormat;
    private static NumberFormat twoDecimalFormat;
    
    static {
        FormatHelper.oneDecimalFormat = new DecimalFormat("0.0");
        FormatHelper.twoDecimalFormat = new DecimalFormat("0.00");
    }
    
    /**
     * Types 0 to 3 each have their own icon; any other value, negative ones included, falls back
     * to iconDefault.
     */
    public static Bitmap iconFor(final int msgType) {
        Bitmap bitmap;
        switch (msgType) {
            case 0: {
                bitmap = ImageAssets.iconSmile;
                break;
            }
            case 1: {
                bitmap = ImageAssets.iconSad;
                break;
            }
            case 2: {
                bitmap = ImageAssets.iconStar;
                break;
            }
            case 3: {
                bitmap = ImageAssets.iconHeart;
                break;
            }
            default: {
                bitmap = ImageAssets.iconDefault;
                break;
            }
        }
        return bitmap;
    }
    
    /**
     * Always one decimal and at least one integer digit: 2.25 gives 2.2 under half-even rounding,
     * and 0.04 gives 0.0.
     */
    public static String formatOneDecimal(final double n) {
        return FormatHelper.oneDecimalFormat.format(n);
    }
    
    /**
     * Two fixed decimals with no grouping: 1234.567 gives 1234.57.
     */
    public static String formatTwoDecimals(final double n) {
        return FormatHelper.twoDecimalFormat.format(n);
    }
}
