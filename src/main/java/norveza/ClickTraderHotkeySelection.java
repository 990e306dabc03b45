/*
 * Supplies the hotkey selection for a click-trader frame in the book-trader hotkey context. When
 * the frame's shortcut support is enabled, the selection is one item carrying the support's
 * current order state; otherwise it is one plain item for the frame's instrument.
 */
package norveza;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.TableSelectionProvider;

import trader.common.hotkey.HotkeyHandler;

class ClickTraderHotkeySelection extends TableSelectionProvider
{
  @Override
  public SelectionItem[] getExtraSelections()
  {
    int count = ClickTraderFrame.getShortcutSupport(owner).isEnabled() ? 1 : 0;
    if (!ClickTraderFrame.frozen)
    {
      if (count != 0)
        return (new SelectionItem[] { new ClickTraderSelectionItem(owner.getInstrument(), ClickTraderFrame.getShortcutSupport(owner).getOrderState(), this) });
      // When shortcut support is disabled, count is forced to 1 so the array below holds exactly
      // the plain instrument item.
      count = 1;
    }
    SelectionItem[] items = new SelectionItem[count];
    items[0] = new SelectionItem(owner.getInstrument(), this);
    return items;
  }

  public ClickTraderHotkeySelection(ClickTraderFrame clickTraderFrame, HotkeyHandler hotkeyhandler)
  {
    super(hotkeyhandler, HotkeyContext.bookTrader);
    owner = clickTraderFrame;
  }
  
  final ClickTraderFrame owner;
}
