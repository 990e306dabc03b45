/*
 * JPanel with a layout chosen by the caller; addComponents adds the array's components in order,
 * but with ChartSettingsDialog.flag set it adds only the first, and an empty array adds nothing.
 */
package com.ib.chart.settings.gui;

import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class ComponentPanel extends JPanel
{
    public ComponentPanel(LayoutManager layout)
    {
        setLayout(layout);
    }

    public void addComponents(JComponent[] components)
    {
        boolean extraFlag = ChartSettingsDialog.flag;
        JComponent[] list = components;
        int len = list.length;
        int i = 0;
        while (i < len)
        {
            JComponent c = list[i];
            add(c);
            i++;
            if (extraFlag)
            {
                break;
            }
        }
    }
}
