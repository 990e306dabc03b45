package jclient;

import trader.tab.TabLayoutStrategy;

/** The session's tab layout choice: where new pages are placed in a tabbed window. */
public class LayoutKeys {

    private TabLayoutStrategy strategy = TabLayoutStrategy.topPlacement;

    public TabLayoutStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(TabLayoutStrategy strategy) {
        this.strategy = strategy;
    }
}
