package trader.rebalance;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.OrderCreator;
import jclient.OrderData;
import jclient.TickerRow;

import syvivio.OrderTypes;

import trader.order.OrderSource2;
import trader.rebalance.portfolio.PortfolioRow;
import trader.rebalance.portfolio.RebalanceEntry;

/**
 * A position of the rebalance page with the percent of the portfolio it is to reach; a target
 * set stages the order that brings the position there, on the page under the position, for the
 * user to transmit.
 */
public class RebalanceRow extends TickerRow implements PortfolioRow, RebalanceEntry {

    private final OrderData page;
    private double targetPercent = Double.MAX_VALUE;
    /** The staged order of the target, while it is not transmitted. */
    private Order order;

    public RebalanceRow(OrderData page, Instrument2 instrument) {
        super(page);
        this.page = page;
        attachEc(instrument);
    }

    public double getTargetPercent() {
        return targetPercent;
    }

    public void setTargetPercent(double percent) {
        targetPercent = percent;
    }

    /**
     * The quantity that moves the position from its percent of the portfolio's market value to
     * the target, the portfolio's value staying as it is: positive to buy, negative to sell; 0
     * without a target or a position.
     */
    public int getRebalanceQuantity() {
        Instrument2 instrument = getOrder();
        double percent = instrument == null ? Double.MAX_VALUE : instrument.getPositionPercent();
        if (targetPercent == Double.MAX_VALUE || percent == Double.MAX_VALUE || percent == 0) {
            return 0;
        }
        return (int) Math.round((targetPercent - percent) * instrument.getCurrentPosition() / percent);
    }

    /**
     * Stages the order that reaches the target, or changes the staged one; a target that needs no
     * order drops the staged one. That is done once the edit of the target has ended, since the
     * page's change ends the edit again.
     */
    public void update() {
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                stageOrder();
            }
        });
    }

    void stageOrder() {
        int quantity = getRebalanceQuantity();
        if (order != null && !order.isStaged()) {
            order = null;
        }
        if (order != null) {
            if (quantity == 0) {
                page.removeOrder(order);
                order = null;
                return;
            }
            order.setSide(quantity > 0 ? Order.BUY : Order.SELL);
            order.setQuantity(Math.abs(quantity));
            page.orderUpdated(order);
        } else if (quantity != 0) {
            OrderCreator creator = new OrderCreator(OrderSource2.REBALANCE);
            creator.setSide(quantity > 0 ? Order.BUY : Order.SELL);
            creator.setSize(Math.abs(quantity));
            creator.setOrderType(OrderTypes.MARKET);
            creator.setAccount(page.getAccountInfo().getAccount());
            creator.setTransmit(false);
            order = AppContext.getInstance().getOrders().placeOrder(getOrder(), creator, page,
                    (trader.order.OrderProcessingCallback) null);
        }
    }
}
