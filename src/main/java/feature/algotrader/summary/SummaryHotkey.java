/*
 * Hotkey handler for the summary tab, tagged with the algo-trader order source. It takes its
 * columns from the workspace's first page and its frame and hotkey manager from the tab, and its
 * refresh does nothing.
 */
package feature.algotrader.summary;

import javax.swing.JFrame;

import jclient.AppContext;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;

import trader.common.hotkey.HotkeyHandler;

import trader.order.OrderSource2;

public class SummaryHotkey extends HotkeyHandler {

    private final AlgoSummaryTab tab;

    public SummaryHotkey(AlgoSummaryTab tab) {
        super(AppContext.getInstance(), OrderSource2.ALGO_TRADER);
        this.tab = tab;
    }

    @Override
    public void refresh() {
    }

    @Override
    public Columns getColumns() {
        return context.getWorkspace().getPage(0).getColumns();
    }

    @Override
    public JFrame getFrame() {
        return tab.getFrame();
    }

    @Override
    public HotkeyMgr getHotkeyMgr() {
        return tab.getHotkeyManager();
    }
}
