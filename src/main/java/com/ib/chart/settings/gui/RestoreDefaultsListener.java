package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The restore button of a {@link ChartColorsPanel}: sets the colors back to their defaults after
 * the user confirms.
 */
class RestoreDefaultsListener implements ActionListener
{
    private final ChartColorsPanel panel;

    RestoreDefaultsListener(ChartColorsPanel panel)
    {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        panel.onSetToDefault();
    }
}
