/*
 * Page filter that accepts a page only when its content is the very OrderData instance given,
 * compared by identity rather than equals.
 */
package trader.tab;

import jclient.OrderData;

/**
 * PageFilter adapter to OrderData (tab)
 */
class TabPageFilter implements PageFilter2{
    final OrderData tab;
    final FrameQuery query;

    TabPageFilter(FrameQuery query, OrderData tab){
        this.query=query;
        this.tab=tab;
    }

    public boolean accept(Page page){
        return page.getPageContent()==tab;
    }
}
