/*
 * Builds the titled display settings panel in three parts laid out side by side. It puts the
 * scrolled display list and the display options in a grid-bag cell, then adds a spacer, then the
 * owner's upper and lower side controls in two equal grid rows. The side controls are wrapped
 * north, then west, in border layouts, so they keep their preferred size at the top left.
 */
package jcolumn;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import veldaren.plaf.GridBagPanelBuilder;
import trader.common.BorderFactory2;

class DisplayPanel extends JPanel
{
  DisplayPanel(ColumnOwner columnowner)
  {
    parent = columnowner;
    // The first constraint fills both directions with weight 1, and the second has no weight and
    // no fill (anchor 10 is CENTER, fill 1 is BOTH, fill 0 is NONE); both have a 5-pixel bottom
    // inset.
    GridBagPanelBuilder gridbaglayout = new GridBagPanelBuilder(new GridBagConstraints[] { new GridBagConstraints(0, 0, 1, 1, 1D, 1D, 10, 1, new Insets(0, 0, 5, 0), 0, 0), new GridBagConstraints(0, 0, 1, 1, 0D, 0D, 10, 0, new Insets(0, 0, 5, 0), 0, 0) });
    gridbaglayout.newRow();
    gridbaglayout.add((Component)new JScrollPane(ColumnOwner.getDisplayList(columnowner)));
    gridbaglayout.add(ColumnOwner.getDisplayOptions(columnowner));
    JComponent jcomponent = gridbaglayout.getPanel();
    JPanel jpanel = new JPanel();
    jpanel.setLayout(new GridLayout(2, 1, 10, 10));
    jpanel.add(ColumnOwner.getUpperSideControl(columnowner));
    jpanel.add(ColumnOwner.getLowerSideControl(columnowner));

    JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(jpanel, "North");
    JPanel westPanel = new JPanel(new BorderLayout());
        westPanel.add(northPanel, "West");
    ColumnOwner.setTitledBorder(this, "Display_Settings");
    // Axis 0 lays the three parts out left to right.
    setLayout(new BoxLayout(this, 0));
    add(jcomponent);
    add(BorderFactory2.createSpacer());
    add(westPanel);
  }
  final ColumnOwner parent;
}
