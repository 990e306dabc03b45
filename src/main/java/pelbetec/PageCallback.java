package pelbetec;

import feature.greekportfolio.GreekPortfolio;

import jutils.AdjustmentSettings;

import trader.tab.Page;
import trader.tab.PageFilter2;

/**
 * Finds the greek portfolio page for the greek query of a private hotkey among the session's
 * pages, and logs the page it takes.
 */
class PageCallback implements PageFilter2 {
    final HotkeyAction action;

    PageCallback(HotkeyAction action) {
        this.action = action;
    }

    public boolean accept(Page page) {
        if (!(page instanceof GreekPortfolio)) {
            return false;
        }
        AdjustmentSettings.log(action.getName() + ": " + page.getTitle());
        return true;
    }
}
