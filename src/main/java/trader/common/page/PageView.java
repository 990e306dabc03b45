package trader.common.page;

import jclient.OrderData;

/**
 * The view of a tab page that shows a page of orders.
 */
public interface PageView extends trader.tab.PageView
{
    OrderData page();
}
