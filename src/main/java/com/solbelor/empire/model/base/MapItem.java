/*
 * Base for placed items: grid position, direction, category, type and uuid.
 */
package com.solbelor.empire.model.base;

public class MapItem
{
    public int direction;
    public int mapX;
    public int mapY;
    public int category;
    public int type;
    public String uuid;
}
