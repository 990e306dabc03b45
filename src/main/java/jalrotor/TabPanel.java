package jalrotor;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import feature.ui.FoldablePanel;

/**
 * The stacked sections of the account window: the summary, the portfolio and the currency
 * (market value) section, each in a foldable panel with a header.
 */
@SuppressWarnings("serial")
public class TabPanel extends JPanel {

    /** The header of a section: the foldable panel's title row. */
    public static class Header {
        private final FoldablePanel panel;

        Header(FoldablePanel panel) {
            this.panel = panel;
        }

        /** Height of the title row, in pixels. */
        public int getHeaderHeight() {
            return panel.getTitleLabel().getPreferredSize().height;
        }
    }

    /** One section: its foldable panel, the panel's header and the content inside. */
    public static class Section {
        private final FoldablePanel panel;
        private final Component content;

        public Section(String title, Component content) {
            this.content = content;
            this.panel = new FoldablePanel(title, null, null, content);
        }

        public FoldablePanel getPanel() {
            return panel;
        }

        public Header getHeader() {
            return new Header(panel);
        }

        public Component getContent() {
            return content;
        }
    }

    private final Section summarySection;
    private final Section portfolioSection;
    private final Section currencySection;

    public TabPanel(Component summary, Component portfolio, Component currency) {
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        summarySection = new Section(ji18n.Language.get("Summary"), summary);
        portfolioSection = new Section(ji18n.Language.get("Portfolio"), portfolio);
        currencySection = new Section(ji18n.Language.get("Market_Value"), currency);
        add(summarySection.getPanel());
        add(currencySection.getPanel());
        add(portfolioSection.getPanel());
    }

    public Section getSummarySection() {
        return summarySection;
    }

    public Section getPortfolioSection() {
        return portfolioSection;
    }

    public Section getCurrencySection() {
        return currencySection;
    }
}
