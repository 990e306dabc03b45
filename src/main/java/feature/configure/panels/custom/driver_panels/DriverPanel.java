package feature.configure.panels.custom.driver_panels;

import feature.configure.ConfigureException;
import feature.configure.panels.custom.FixedSizePanel;
import feature.configure.panels.custom.PortfolioPanel;
import feature.configure.panels.generic.ConfigureSection;

import javax.swing.BoxLayout;

/**
 * The section of the custom settings page for the portfolio aggregation and the fixed size
 * display: it loads and saves both panels with the page.
 */
public class DriverPanel extends ConfigureSection {

    private final PortfolioPanel portfolioPanel = new PortfolioPanel();
    private final FixedSizePanel fixedSizePanel = new FixedSizePanel();

    public DriverPanel() {
        super();
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        add(portfolioPanel);
        add(fixedSizePanel);
    }

    @Override
    protected void loadValues() {
        portfolioPanel.loadSettings();
        fixedSizePanel.loadSettings();
    }

    @Override
    protected void saveValues(boolean onAppClose) throws ConfigureException {
        portfolioPanel.saveSettings();
        fixedSizePanel.saveSettings();
    }
}
