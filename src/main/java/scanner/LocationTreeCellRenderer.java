/*
 * Draws tree nodes whose user object is a Location as a check box that copies the text, font and
 * colours of the default label; nodes with any other or no user object keep the default rendering.
 */
package scanner;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import trader.common.tag.Tags;

/**
 * Renders {@link Location} nodes as check boxes.
 */
class LocationTreeCellRenderer extends DefaultTreeCellRenderer
{
  /**
   * A single check box is shared by all cells and reconfigured on each call, so every property it
   * shows has to be set again each time.
   */
  private JCheckBox checkBox = new JCheckBox();

  LocationTreeCellRenderer()
  {
  }

  @Override
  public Component getTreeCellRendererComponent( JTree tree, Object value, boolean sel,
                                                 boolean expanded, boolean leaf, int row, boolean hasFocus)
  {
    // The default label is prepared first so that its font and colours can be copied onto the
    // check box.
    Component c = super.getTreeCellRendererComponent( tree, value, sel, expanded, leaf, row, hasFocus);
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
    String nodeText = node.toString();
    Object userObject = node.getUserObject();

    if (userObject == null)
    {
      return c;
    }
    if (!(userObject instanceof Location))
    {
      return c;
    }
    // True only when the location exists and has market data; this one flag gates the tick, the
    // enabled state and the tooltip.
    boolean existsAndMarketData = false;
    Location selectedLocation = (Location)userObject;
    if (selectedLocation.exists())
    {
      boolean active = selectedLocation.hasMarketData();
      existsAndMarketData = active ? true : false;
    }
    boolean selected = false;
    if (selectedLocation.isChecked())
    {
      // A checked location is drawn unticked when it lacks market data or does not exist.
      selected = existsAndMarketData ? true : false;
    }
    checkBox.setText( nodeText);
    checkBox.setFont( c.getFont());
    checkBox.setBackground( c.getBackground());
    // Enabled only when the location is selectable and also exists with market data.
    checkBox.setEnabled( selectedLocation.isSelectable()
                          ? (existsAndMarketData ? true : false)
                          : false);
    checkBox.setSelected( selected);
    if (existsAndMarketData)
    {
      checkBox.setForeground( c.getForeground());
      checkBox.setToolTipText( null);
    }
    else
    {
      // Locations that are missing or have no market data get the not-available tooltip.
      checkBox.setToolTipText( Tags.NOT_AVAILABLE.text());
    }
    return checkBox;
  }
}
