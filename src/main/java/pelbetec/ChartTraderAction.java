/*
 * A singleton hotkey action that, rather than being its own selection callback, wraps itself in a
 * new ChartTraderHotkey on each invoke and runs that on the selection at the source.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

/**
 * Opens the chart trader for the selected contracts.
 */
public class ChartTraderAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ChartTraderAction INSTANCE = new ChartTraderAction();

    public ChartTraderAction() {
        super("Chart_Trader");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        runOnSelection(source, new ChartTraderHotkey(this));
    }
}
