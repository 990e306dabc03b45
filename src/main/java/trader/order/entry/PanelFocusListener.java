/*
 * On every focus change, runs the panel's gain or loss handler first and updateFocusState after
 * it, in that order, for both directions.
 */
package trader.order.entry;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class PanelFocusListener extends FocusAdapter
{
  final OrderActionHandler panel;

// ---------------------------------------------------------------
  PanelFocusListener(OrderActionHandler panel) { this.panel = panel; }

// ---------------------------------------------------------------
  @Override
  public void focusGained(FocusEvent e)
  {
    OrderActionHandler.handleFocusGained(panel);
    OrderActionHandler.updateFocusState(panel);
  }

// ---------------------------------------------------------------
  @Override
  public void focusLost(FocusEvent e)
  {
    OrderActionHandler.handleFocusLost(panel);
    OrderActionHandler.updateFocusState(panel);
  }
}
