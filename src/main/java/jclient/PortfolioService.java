package jclient;

/**
 * The portfolio side of the session's orders: an order placed from the portfolio (or a basket)
 * is listed on the session's portfolio pages. The service is its own tracker.
 */
public class PortfolioService {

    private final AppContext context;

    public PortfolioService(AppContext context) {
        this.context = context;
    }

    /** What tracks the portfolio orders: the service. */
    public PortfolioService getTracker() {
        return this;
    }

    /** Lists the order on each portfolio page of the session. */
    public void track(Order order) {
        OrderDataList pages = context.getOrderDataList();
        for (int i = 0; i < pages.size(); i++) {
            OrderData page = pages.get(i);
            if (page.isPortfolioPage()) {
                page.addOrder(order);
            }
        }
    }
}
