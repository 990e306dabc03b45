package norveza;

import java.awt.Component;
import java.awt.Container;

import javax.swing.LayoutFocusTraversalPolicy;

class ClickTraderFocusPolicy
  extends LayoutFocusTraversalPolicy
{
  final ClickTraderFrame window;

  ClickTraderFocusPolicy(ClickTraderFrame window)
  {
    this.window = window;
  }

  /**
   * The window's focus goes first to its ladder, where the hotkeys act; the layout order holds
   * otherwise.
   */
  @Override
  public Component getDefaultComponent(Container root) {
    Component table = this.window.getTable();
    if (table != null && table.isFocusable() && table.isShowing()) {
      return table;
    }
    return super.getDefaultComponent(root);
  }
}
