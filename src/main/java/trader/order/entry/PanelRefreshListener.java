/*
 * On every action event it calls VolatilityPanel.accessClearDeltaNeutral for the panel it was
 * created with.
 */
package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelRefreshListener implements ActionListener {
   final VolatilityPanel panel;

   PanelRefreshListener(VolatilityPanel panel) {
      super();
      this.panel = panel;
   }

   public void actionPerformed(ActionEvent e) {
      VolatilityPanel.accessClearDeltaNeutral(this.panel);
   }
}
