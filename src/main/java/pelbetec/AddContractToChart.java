package pelbetec;

import com.ib.chart.ChartWindow;

import pelbetec.selection.SelectionItem;

import cybezo.settings.ChartWindowManager;

import jutils.MessageDialogs;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;

/**
 * Adds the selected contracts to the open chart from the charts menu of a quote table, as a
 * comparison adds its index; with no chart open, each selected contract gets a chart of its own.
 */
public class AddContractToChart extends NewChartAction {
    private static final long serialVersionUID = 1L;

    public static final AddContractToChart INSTANCE = new AddContractToChart();

    public AddContractToChart() {
        super("Add_contract_to_chart");
    }

    @Override
    public void onSelection(HotkeyHandler handler, SelectionItem[] items) throws SelectionException {
        ChartWindow window = ChartWindowManager.findFirstWindow();
        if (window == null || window.getChartView() == null) {
            super.onSelection(handler, items);
            return;
        }
        for (int i = 0; i < items.length; i++) {
            if (!window.getChartView().addContract(items[i].getInstrument())) {
                MessageDialogs.showMessage(window, Tags.CANNOT_ADD_CONTRACT);
            }
        }
    }
}
