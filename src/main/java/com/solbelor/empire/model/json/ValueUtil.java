/*
 * Checks names and rounds numbers using two shared, preset formats.
 */
package com.solbelor.empire.model.json;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

public abstract class ValueUtil
{
    protected static final DecimalFormat twoDigitFormat;
    protected static final Pattern identifierPattern;
    
    static {
        twoDigitFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        identifierPattern = Pattern.compile("^[\\w\\.]+$");
    }
    
    /**
     * True only when the whole string is one or more letters, digits, underscores or dots; an
     * empty string fails, and null makes matcher throw.
     */
    public static boolean isIdentifier(final String s) {
        return ValueUtil.identifierPattern.matcher(s).matches();
    }
    
    /**
     * Rounds to two decimals by formatting and parsing back; US symbols keep the dot parseDouble
     * expects. Example: 3 times 0.3333 formats as 1.00, returning 1.0.
     */
    public static double roundedProduct(final double value, final double factor) {
        return Double.parseDouble(ValueUtil.twoDigitFormat.format(value * factor));
    }
}
