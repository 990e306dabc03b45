/*
 * On every action event it calls VolatilityPanel.accessUpdateShortSale for its panel, always
 * passing false.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelVisibilityListener implements ActionListener {
   final VolatilityPanel panel;

   PanelVisibilityListener(VolatilityPanel panel) {
      super();
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      VolatilityPanel.accessUpdateShortSale(this.panel, false);
   }
}
