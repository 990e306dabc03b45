package cybezo.hotkey;

import jclient.AppContext;

import pelbetec.selection.SelectionModel;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * The hotkey handler of a chart, which also keeps the chart's selection for the hotkeys to act
 * on.
 */
public abstract class HotkeyProvider extends HotkeyHandler {
    private SelectionModel selectionModel;

    protected HotkeyProvider(AppContext context, OrderSource2 orderSource) {
        super(context, orderSource);
    }

    /**
     * The chart's hotkeys are handled by the provider itself.
     */
    public HotkeyHandler getHotkeyHandler() {
        return this;
    }

    public SelectionModel getSelectionModel() {
        return selectionModel;
    }

    public void setSelectionModel(SelectionModel selectionModel) {
        this.selectionModel = selectionModel;
    }
}
