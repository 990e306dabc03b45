package trader.tab;

import feature.greekportfolio.GreekPortfolio;

/**
 * Accepts the greek portfolio page of the given name.
 */
class NamePageFilter implements PageFilter2 {
    final TabbedWindowFactory factory;
    final String name;

    NamePageFilter(TabbedWindowFactory factory, String name) {
        this.factory = factory;
        this.name = name;
    }

    public boolean accept(Page page) {
        return page instanceof GreekPortfolio && name.equals(page.getTabName());
    }
}
