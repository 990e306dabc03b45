/*
 * Selection item for a click-trader instrument that carries a ClickTraderHotkeyState. One
 * constructor creates a fresh state for a window; the other reuses a given state and also passes
 * that state's key to the superclass.
 */
package norveza;

import jclient.Instrument2;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;

public class ClickTraderSelectionItem extends SelectionItem
{
  private final ClickTraderHotkeyState state;
  
  public ClickTraderHotkeyState getBinding()
  {
    return state;
  }
  
  public ClickTraderSelectionItem(Instrument2 contract, SelectionModel bindings, ClickTraderFrame window)
  {
    super(contract, bindings);
    state = new ClickTraderHotkeyState(window);
  }
  
  public ClickTraderSelectionItem(Instrument2 contract, ClickTraderHotkeyState state, SelectionModel bindings)
  {
    super(contract, state.getKey(), bindings);
    this.state = state;
  }

}
