/*
 * Item count per category and type; tag defaults to empty.
 */
package com.solbelor.empire.model;

public final class ItemCount
{
    public int category;
    public int type;
    public int count;
    public String tag;
    
    public ItemCount() {
        this.tag = "";
    }
}
