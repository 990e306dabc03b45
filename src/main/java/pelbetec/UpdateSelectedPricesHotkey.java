package pelbetec;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;
import trader.order.UpdatePricesSettings;

/**
 * Changes the prices of the selected orders with the settings the action was run with.
 */
class UpdateSelectedPricesHotkey implements SelectionHotkeyCallback {
   final UpdatePricesAction action;
   final UpdatePricesSettings settings;

   UpdateSelectedPricesHotkey(UpdatePricesAction action, UpdatePricesSettings settings) {
      this.action = action;
      this.settings = settings;
   }

   public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
      handler.massEdit(items, this.settings);
   }
}
