package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enter in the underlying field of a {@link GraphSettingsDialog}: the typed symbol is looked up,
 * even when it was looked up before.
 */
class UnderlyingEnterListener implements ActionListener {
    private final GraphSettingsDialog dialog;

    UnderlyingEnterListener(GraphSettingsDialog dialog) {
        this.dialog = dialog;
    }

    public void actionPerformed(ActionEvent e) {
        GraphSettingsDialog.lookupUnderlying(dialog, true);
    }
}
