package com.ib.chart.gui;

import trader.common.IconCatalog;

/**
 * The chart's list of markers and drawings to modify or remove, which the toolbar's
 * "Modify or Remove" button opens.
 */
public final class ModifyOrRemoveMenu {
    /** The icon of the toolbar button that opens the list. */
    public static final IconCatalog ICON = new IconCatalog("modify_or_remove");

    private ModifyOrRemoveMenu() {
    }
}
