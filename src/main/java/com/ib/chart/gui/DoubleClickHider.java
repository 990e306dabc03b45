package com.ib.chart.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickHider extends MouseAdapter {
    final ClearingCallbackImpl panel;

    DoubleClickHider(ClearingCallbackImpl a_panel) {
        panel = a_panel;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Only double clicks apply, and the panel hides only when applying the selected index
        // succeeds.
        if ((evt.getClickCount() != 2)
                || !ClearingCallbackImpl.applySelection(panel, IndexListHelper.selectedIndex(ClearingCallbackImpl.getListOf(panel)))) {
            return;
        }

        panel.setVisible(false);
    }
}
