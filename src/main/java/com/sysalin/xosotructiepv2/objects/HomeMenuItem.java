/*
 * Plain menu entry with public fields and no accessors. The no-argument constructor gives an empty
 * name and code, with the id and drawable id at 0.
 */
package com.sysalin.xosotructiepv2.objects;

public class HomeMenuItem {
    public int ItemId;
    public String ItemName;
    public String ItemCode;
    public int ItemDrawableResourceId;

    public HomeMenuItem() {
        ItemName = "";
        ItemCode = "";
    }

    public HomeMenuItem(int itemId, String itemCode, String itemName, int itemDrawableResourceId) {
        ItemId = itemId;
        ItemName = itemName;
        ItemCode = itemCode;
        ItemDrawableResourceId = itemDrawableResourceId;
    }
}
