/*
 * Each call opens another tab holding a new ScannerContent, placed on the right by the tab
 * manager. The source and the selection are not used.
 */
package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import belvalio.ScannerContent;

import trader.tab.TabPlacement;

/**
 * Opens a new market scanner tab, with the default scan.
 */
public class ShowMarketScannerAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowMarketScannerAction INSTANCE = new ShowMarketScannerAction();

    public ShowMarketScannerAction() {
        super("Market_Scanner");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        context.getTabManager().openTab(true, new ScannerContent(), TabPlacement.rightPlacement);
    }
}
