/*
 * Opens the order wizard for the selected items through the hotkey handler, passing the component
 * this hotkey was created with.
 */
package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

class OrderWizardHotkey implements SelectionHotkeyCallback {
    final Component component;
    final ShowOrderWizardAction action;

    OrderWizardHotkey(ShowOrderWizardAction action, Component component) {
        this.action = action;
        this.component = component;
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.openOrderWizard(items, this.component);
    }
}
