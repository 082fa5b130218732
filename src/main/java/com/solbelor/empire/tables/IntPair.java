/*
 * Mutable pair of ints; ConfigTables keeps experience in first and level in second.
 */
package com.solbelor.empire.tables;

public final class IntPair
{
    public int first;
    public int second;
    
    public IntPair(final int first, final int second) {
        this.first = first;
        this.second = second;
    }
}
