package feature.rss;

import javax.swing.JComponent;

import belvalio.IContentProvider;

import trader.common.tag.Tags;
import trader.configuration.data.ConfigFactory;
import trader.configuration.data.ConfigPage;

/**
 * Makes the news suppliers page of the settings dialog: the link patterns that news is read
 * from and the Reuters switch, which the feed manager takes over at once.
 */
class SuppliersCallback implements ConfigFactory {

    static final Tags NEWS_SUPPLIERS = new Tags("News_Suppliers");

    private final RssFeedManager manager;

    SuppliersCallback(RssFeedManager manager) {
        this.manager = manager;
    }

    public ConfigPage[] createPages() {
        return new ConfigPage[] { new SuppliersPage(this, manager) };
    }

    private static final class SuppliersPage extends ConfigPage {

        private final RssFeedManager manager;

        SuppliersPage(ConfigFactory factory, RssFeedManager manager) {
            super(NEWS_SUPPLIERS, factory);
            this.manager = manager;
        }

        public JComponent createComponent(IContentProvider page) {
            return new SuppliersPanel(manager);
        }
    }
}
