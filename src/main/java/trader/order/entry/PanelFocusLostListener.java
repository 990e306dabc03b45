/*
 * Commits a panel's edit through OrderActionHandler.commitEdit whenever it loses focus; gaining
 * focus does nothing.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PanelFocusLostListener extends FocusAdapter
{
  final OrderActionHandler panel;

// ---------------------------------------------------------------
  PanelFocusLostListener(OrderActionHandler panel) { this.panel = panel; }

// ---------------------------------------------------------------
  @Override
  public void focusLost(FocusEvent e) { OrderActionHandler.commitEdit(panel); }
}
