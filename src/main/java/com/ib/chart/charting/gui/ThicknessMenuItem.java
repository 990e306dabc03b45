/*
 * Base for thickness menu actions. The label is the thickness number, and the icon is checked only
 * when that number equals the current thickness; for example, thickness 2 with current 2 shows
 * checked.
 */
package com.ib.chart.charting.gui;

import trader.common.IconKey;

/** Menu action for line thickness selection. */
public abstract class ThicknessMenuItem extends trader.action.TradeAction {
    protected final int thickness;
    final ThicknessActionGroup group;

    protected ThicknessMenuItem(ThicknessActionGroup owner, int currThick, int thickness) {
        super("" + thickness, currThick == thickness ? IconKey.CHECKED : IconKey.UNCHECKED);
        this.group = owner;
        this.thickness = thickness;
    }
}
