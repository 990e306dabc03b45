/*
 * Holds the cursors chart tools show, as static constants built once when the class loads.
 * Predefined AWT cursors are used where one fits. The rest are custom cursors made from icon
 * images, each with a hotspot point and a name. Creating a custom cursor never throws to the
 * caller: any exception is logged and a crosshair takes its place.
 */
package com.ib.chart.charting.gui;

import java.awt.Cursor;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;

import jutils.AdjustmentSettings;

import trader.common.IconKey;

/** Custom cursors for chart tools. */
public class ChartCursors {
    public static final Cursor CURSOR_DEFAULT    = Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR);       //arrow
    public static final Cursor CURSOR_CROSSHAIR   = Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);     //cross hair
    public static final Cursor CURSOR_HAND        = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);          //hand
    /**
     * The hotspot is the pixel within the image that marks the pointer position; most custom
     * cursors here use (9,12).
     */
    public static final Cursor CURSOR_CHART_TRADER= createCursor(IconKey.CHART_TRADER_CROSSHAIR, new Point(9,12), "chart_trader_crosshair");
    public static final Cursor CURSOR_MOVE        = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);          //move cross hair
    public static final Cursor CURSOR_DELETE_TRENDLINE = createCursor(IconKey.DELETE_TRENDLINE, new Point(12,19), "delete_trendline");
    public static final Cursor CURSOR_ZOOM        = createCursor(IconKey.ZOOM, new Point(9,12), "zoom");
    public static final Cursor CURSOR_TIME_SALES  = createCursor(IconKey.TIME_SALES, new Point(9,12), "time_sales");
    public static final Cursor CURSOR_TRANSMIT_ORDER  = createCursor(IconKey.TRANSMIT_ORDER, new Point(9,12), "transmit_order");
    public static final Cursor CURSOR_CANCEL_ORDER    = createCursor(IconKey.CANCEL_ORDER, new Point(9,12), "cancel_order");
    public static final Cursor CURSOR_MODIFY_ORDER    = createCursor(IconKey.MODIFY_ORDER, new Point(9, 12), "modify_order");
    public static final Cursor CURSOR_FIBONACCI       = createCursor(IconKey.FIBONACCI, new Point(16,17), "fibonacci");
    /**
     * With y at 0, the hotspot sits on the image's top row, unlike the other custom cursors.
     */
    public static final Cursor CURSOR_BAR_REMOVE      = createCursor(IconKey.BAR_REMOVE, new Point(8,0), "bar_remove");
    public static final Cursor CURSOR_TEXT        = Cursor.getPredefinedCursor(Cursor.TEXT_CURSOR);      //I beam

    /** Creates a custom cursor from the icon's image; falls back to the crosshair cursor on failure. */
    public static Cursor createCursor(IconKey ikey, Point hotSpot, String name) {
        // This stays null if any step below throws, which selects the crosshair fallback at the
        // end.
        Cursor cursor = null;

        try {

            Image image = ikey.getImage();
            Toolkit xkit = Toolkit.getDefaultToolkit();
            cursor = xkit.createCustomCursor(image, hotSpot, name);

        } catch (Exception ex) {
            // Catching and logging here keeps class loading going, since these constants are built
            // in static initialisers and an exception escaping one would stop ChartCursors from
            // loading.
            AdjustmentSettings.logException(ex);
        }

        // The null check also covers a toolkit call that returned no cursor without throwing.
        return (cursor != null) ? cursor : Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR);
    }
}
