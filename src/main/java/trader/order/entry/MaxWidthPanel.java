/*
 * A panel that may stretch to any width but never grows taller than its preferred height.
 */
package trader.order.entry;

import java.awt.Dimension;

import javax.swing.JPanel;

class MaxWidthPanel extends JPanel
{
  final ScaleSection section;

// ---------------------------------------------------------------
  MaxWidthPanel(ScaleSection section) { this.section = section; }

// ---------------------------------------------------------------
  @Override
  public Dimension getMaximumSize()
  {
    // Lays out the children first so the preferred height reflects the current contents.
    validate();
    return new Dimension(Integer.MAX_VALUE, super.getPreferredSize().height);
  }
}
