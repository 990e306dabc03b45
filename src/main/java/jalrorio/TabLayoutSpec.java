package jalrorio;

import jclient.OrderData;

/**
 * The page (tab) of the trading window that the legs of a combination are put on.
 */
class TabLayoutSpec {
    final OrderData layout;

    TabLayoutSpec(OrderData layout) {
        this.layout = layout;
    }
}
