/*
 * A GridBagLayout panel whose maximum size equals its preferred size, so a BoxLayout parent will
 * not stretch it beyond that.
 */
package trader.order.entry;

import java.awt.Dimension;
import java.awt.GridBagLayout;

import javax.swing.JPanel;

class PreferredMaxSizePanel extends JPanel {
   final GridBagPanel owner;

   PreferredMaxSizePanel(GridBagPanel owner) {
      super(new GridBagLayout());
      this.owner = owner;
   }

   @Override
   public Dimension getMaximumSize() {
      return super.getPreferredSize();
   }
}
