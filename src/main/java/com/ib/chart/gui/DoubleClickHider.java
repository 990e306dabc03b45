/*
 * Hides the compare index dialog on a double click, but only after the list's selected index was
 * applied successfully. Single clicks and failed applications leave it open.
 */
package com.ib.chart.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickHider extends MouseAdapter {
    final CompareIndexDialog panel;

    DoubleClickHider(CompareIndexDialog a_panel) {
        panel = a_panel;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        if ((evt.getClickCount() != 2)
                || !CompareIndexDialog.applySelection(panel, IndexListHelper.selectedIndex(CompareIndexDialog.getListOf(panel)))) {
            return;
        }

        panel.setVisible(false);
    }
}
