package pelbetec;

import java.awt.Component;

import jclient.AppContext;

import belvalio.ScannerContent;

import scanner.ScanType;

import trader.tab.TabPlacement;

/**
 * Opens the portfolio enhancer: a market scanner tab that runs the scan of the EFPs relevant to
 * the portfolio.
 */
public class OpenPortfolioEnhancerAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;

    public static final OpenPortfolioEnhancerAction INSTANCE = new OpenPortfolioEnhancerAction();

    public OpenPortfolioEnhancerAction() {
        super("Portfolio_Enhancer");
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException {
        ScannerContent content = new ScannerContent();
        content.setScanType(ScanType.RELEVANT_EFP_TYPE);
        context.getTabManager().openTab(true, content, TabPlacement.rightPlacement);
    }
}
