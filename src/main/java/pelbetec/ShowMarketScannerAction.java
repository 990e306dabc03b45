package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import belvalio.ScannerContent;

import scanner.ScannerTabPanel;

import trader.tab.TabFrame;

/**
 * Opens a new market scanner page, in the scanner window when one is open.
 */
public class ShowMarketScannerAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final ShowMarketScannerAction INSTANCE = new ShowMarketScannerAction();

    public ShowMarketScannerAction() {
        super("Market_Scanner");
    }

    /**
     * With no free window slot the factory has told the user, and nothing opens.
     */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        TabFrame frame = context.getTabFactory().getFrame(ScannerTabPanel.class, false);
        if (frame == null) {
            return;
        }
        new ScannerContent().createPage(context, frame);
        frame.setVisible(true);
        frame.toFront();
    }
}
