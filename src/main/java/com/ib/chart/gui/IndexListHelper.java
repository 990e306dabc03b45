package com.ib.chart.gui;

import javax.swing.JList;

/**
 * Reads the choice of the compare-to-index list.
 */
class IndexListHelper {
    private IndexListHelper() {
    }

    /** The position of the chosen index in the list, or -1 when none is chosen. */
    static int selectedIndex(JList list) {
        return list.getSelectedIndex();
    }
}
