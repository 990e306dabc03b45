package com.ib.chart.settings.gui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Leaving the underlying field of a {@link GraphSettingsDialog}: a symbol that changed since the
 * last lookup is looked up.
 */
class UnderlyingFocusListener extends FocusAdapter {
    private final GraphSettingsDialog dialog;

    UnderlyingFocusListener(GraphSettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void focusLost(FocusEvent e) {
        GraphSettingsDialog.lookupUnderlying(dialog, false);
    }
}
