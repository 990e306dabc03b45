/*
 * Maps two checkboxes to the client's portfolio settings: whether portfolio and P&L aggregation
 * include away positions, and whether P&L includes the opening position. loadSettings sets the
 * boxes from the settings and saveSettings writes them back. Each settings lookup goes through
 * AppContext.getInstance().
 */
package feature.configure.panels.custom;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

import jclient.AppContext;

import belvalio.PortfolioAggregation;

import trader.common.BorderFactory2;
import trader.common.tag.TagCheckBox;

public class PortfolioPanel extends JPanel {

    private final JCheckBox awayCheckBox = new TagCheckBox("Portfolio_and_PnL_include_Away");
    private final TagCheckBox openingPositionCheckBox = new TagCheckBox("Include_opening_position_in_PNL");
    private PortfolioAggregation aggregation;

    private AppContext getClient() {
        return AppContext.getInstance();
    }

    public PortfolioPanel() {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        setBorder(BorderFactory2.createTitledBorder("Portfolio_Aggregation_Settings"));

        layoutComponents();
    }

    private void layoutComponents() {
        add(wrapWithGlue(awayCheckBox));
        add(BorderFactory2.createSpacer());
        add(wrapWithGlue(openingPositionCheckBox));
        add(BorderFactory2.createSpacer());
        add(BorderFactory2.createSpacer());
    }

    /**
     * Puts the component in its own panel, followed by horizontal glue that takes up the spare
     * width.
     */
    private static final JPanel wrapWithGlue(JComponent component) {
        final JPanel panel = BorderFactory2.createPanel(0);
        panel.add(component);
        panel.add(Box.createHorizontalGlue());
        return panel;
    }

    public void loadSettings() {
        aggregation = getClient().getSettings().getPortfolioAggregation();
        // Only IB_AND_AWAY ticks the box; any other aggregation value leaves it clear.
        awayCheckBox.setSelected((aggregation == PortfolioAggregation.IB_AND_AWAY));
        openingPositionCheckBox.setSelected(getClient().getSettings().getUi().getIncludeOpeningPositionInPnL());
    }

    public void saveSettings() {
        boolean reverse = CustomPage.reverseFlag;

        // The loop body runs once, since every path breaks. Without reverseFlag, a ticked box
        // gives IB_AND_AWAY and a clear one gives IB_ONLY. With reverseFlag set, the result is
        // always IB_ONLY.
        for (; ; ) {
            if (!reverse && awayCheckBox.isSelected()) {
                aggregation = PortfolioAggregation.IB_AND_AWAY;
                if (reverse)
                    aggregation = PortfolioAggregation.IB_ONLY;
                break;
            }
            aggregation = PortfolioAggregation.IB_ONLY;
            break;
        }
        getClient().getSettings().setPortfolioAggregation(aggregation);
        // The opening-position box is written as it stands, whatever the flag.
        getClient().getSettings().getUi().setIncludeOpeningPositionInPnL(openingPositionCheckBox.isSelected());
    }

}
