/*
 * Accepts only NewsTab pages that accept the given instrument; NewsUtils.findTab uses it to find
 * an existing news tab.
 */
package feature.rss;

import jclient.Instrument2;

import trader.tab.Page;
import trader.tab.PageFilter2;

import feature.rss.tabable.NewsTab;

class TabContractFilter implements PageFilter2 {
    final Instrument2 contract;

    TabContractFilter(Instrument2 instrument) {
        contract = instrument;
    }

    public boolean accept(Page page) {
        return page instanceof NewsTab && ((NewsTab) page).accepts(contract);
    }

}
