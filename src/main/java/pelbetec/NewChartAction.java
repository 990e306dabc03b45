/*
 * A hotkey action that collects the selection at the pressed component and passes all its items in
 * one call to the hotkey handler's dispatchOrders. Subclasses can reuse this behaviour under
 * another action name.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Opens a chart for each selected contract.
 */
public class NewChartAction extends HotkeyAction implements SelectionHotkeyCallback {
    private static final long serialVersionUID = 1L;

    public static final NewChartAction INSTANCE = new NewChartAction();

    public NewChartAction() {
        this("New_Chart");
    }

    /**
     * Lets a subclass register the same selection behaviour under its own action name.
     */
    protected NewChartAction(String name) {
        super(name);
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, this);
    }

    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        handler.dispatchOrders(items);
    }
}
