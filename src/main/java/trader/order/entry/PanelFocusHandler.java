/*
 * Ties a panel's focus to editing: gaining focus begins an edit through
 * OrderActionHandler.beginEdit, and losing it ends the edit through endEdit.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PanelFocusHandler extends FocusAdapter
{
  final OrderActionHandler panel;

// ---------------------------------------------------------------
  PanelFocusHandler(OrderActionHandler panel) { this.panel = panel; }


// ---------------------------------------------------------------
  @Override
  public void focusGained(FocusEvent e) { OrderActionHandler.beginEdit(panel); }

// ---------------------------------------------------------------
  @Override
  public void focusLost(FocusEvent e) { OrderActionHandler.endEdit(panel); }
}
