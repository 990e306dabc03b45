/*
 * Carries one merger arbitrage combo request from its parameters to an order. The calls run in
 * this order: construct, then setLegs, which resolves the two legs. Then sendOrder runs at once,
 * or else update2 runs on the first quote for leg 1. sendOrder prices the combo relative to the
 * target and hands an order creator to the chosen ComboAction. cancel stops any pricing still
 * pending, and fillParams copies the request's parameters into order options.
 */
package feature.combo.arbitrage;

import feature.combo.ComboStatus;

import feature.spread.SpreadListener;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Locator;
import jclient.ObserverRegistry;
import jclient.Order;
import jclient.OrderCreator;
import jclient.PriceMath;
import jclient.Updatable;

import jalrorio.OrderOptions;

import ji18n.Language;

import elrelin.Contract;

import jutils.AdjustmentSettings;

import trader.order.OrderSource2;

public class ComboArbitrageOrder implements Updatable, SpreadListener {
    /**
     * The combo instrument set by setLegs; its leg ratios drive the price.
     */
    private Instrument2 buyOrder;
    private final ComboStatus callback;
    private final Locator orderType;
    /**
     * update2 divides it by 100 as a percentage, but setLegs passes it to sendOrder as is when it
     * is not waiting for quotes.
     */
    private final double percent;
    private final double target;
    private Instrument2 leg1Order;
    private Instrument2 leg2Order;
    private final int quantity;
    private final boolean transmit;
    private final boolean useLimit;
    private final boolean waitForQuotes;
    private final ComboAction action;
    /**
     * Set by cancel; with flag 0, any later sendOrder returns before building an order.
     */
    private boolean cancelled;
    /**
     * Makes update2 price only from the first update it receives.
     */
    private boolean priced;

    public Locator getOrderType() {
        return this.orderType;
    }

    public Instrument2 getOrder() {
        return this.buyOrder;
    }

    public Instrument2 getLeg1() {
        return this.leg1Order;
    }

    public Instrument2 getLeg2() {
        return this.leg2Order;
    }

    public boolean isTransmit() {
        return this.transmit;
    }

    public ComboStatus getCallback() {
        return this.callback;
    }

    public ComboArbitrageOrder(int quantity, double percent, double target, boolean waitForQuotes, boolean transmit, boolean useLimit, Locator orderType, ComboStatus callback, ComboAction action) {
        this.quantity = quantity;
        this.percent = percent;
        this.target = target;
        this.waitForQuotes = waitForQuotes;
        this.orderType = orderType;
        this.transmit = transmit;
        this.useLimit = useLimit;
        this.callback = callback;
        this.action = action;
    }

    @Override // feature.spread.SpreadListener
    public void onMessage(String str) {
        AdjustmentSettings.logMessage(str);
        this.callback.showMessage(str, true);
    }

    /**
     * With flag 0, a SCALE action first checks that the contract supports scale orders and stops
     * with a message if it does not. The legs are then looked up by the conids of legs 0 and 1.
     * With waitForQuotes, it subscribes to leg 1 and returns, leaving the pricing to update2;
     * otherwise it prices straight away.
     */
    public void setLegs(Instrument2 instrument) {
        int i = ComboAction.flag;
        this.buyOrder = instrument;
        boolean proceed;
        check:
        {
            if (i == 0) {
                if (this.action == ComboAction.SCALE) {
                    proceed = getClient().getContractManager().getContractInfo(instrument).isScaleSupported();
                    if (i != 0) {
                        break check;
                    }
                    if (!proceed) {
                        this.callback.showMessage(Language.getText("Combo_scale_not_supported"), true);
                        return;
                    }
                }
                this.leg1Order = getClient().getQuoteProvider().getInstrument(instrument.getLegs().getLeg(0).getConid());
                this.leg2Order = getClient().getQuoteProvider().getInstrument(instrument.getLegs().getLeg(1).getConid());
            }
            if (i != 0) {
                sendOrder(this.percent);
                return;
            }
            proceed = this.waitForQuotes;
        }
        if (proceed) {
            this.leg1Order.subscribe(this, 6);
            this.callback.showError(Language.getText("Waiting_For_Quotes"));
            ((ComboStatusListener) this.callback).setDirty(true);
            if (i == 0) {
                return;
            }
        }
        sendOrder(this.percent);
    }

    /**
     * Computes price = -(ratio * (d - target)), where ratio is the first leg's ratio. For example,
     * ratio 1, d 48.0 and target 50.0 give -(1 * -2.0) = 2.0. The order gets the request's
     * quantity and is passed to the action.
     */
    protected void sendOrder(double d) {
        int ratio = this.cancelled ? 1 : 0;
        if (ComboAction.flag == 0) {
            if (ratio != 0) {
                return;
            }
            ratio = this.buyOrder.getLegs().getLeg(0).getRatio();
        }
        double price = -(ratio * (d - this.target));
        Order order = new Order(this.buyOrder, OrderSource2.MERGER_ARB);
        order.setPrice(price);
        order.setQuantity(this.quantity);
        OrderCreator orderCreator = new OrderCreator(order);
        this.action.execute(orderCreator, this);
    }

    @Override // jclient.Updatable
    public void update2(ObserverRegistry registry) {
        // The registry is leg 1's price source. Its value times the combo's total leg ratio times
        // percent/100 becomes d: a value of 40.0, a total ratio of 2 and a percent of 50 give
        // 40.0.
        PriceMath priceMath = (PriceMath) registry;
        if (this.priced) {
            return;
        }
        this.priced = true;
        sendOrder(priceMath.getValue() * this.buyOrder.getLegs().getTotalRatio() * this.percent / 100.0d);
        // priced once, from the first quote: the order stops observing leg 1 once this pass of its observers is done
        javax.swing.SwingUtilities.invokeLater(() -> priceMath.removeObserver(this));
    }

    /**
     * Only useLimit, target and percent are written into the options' params.
     */
    public void fillParams(Contract contract, OrderOptions options) {
        options.getParams().setUseLimit(this.useLimit);
        options.getParams().setTarget(this.target);
        options.getParams().setPercent(this.percent);
    }

    /**
     * Marks the request cancelled. With flag 0, "Canceled" is shown only while the status listener
     * is dirty, that is, while a quote wait was started. The cast requires a ComboStatusListener
     * callback.
     */
    public void cancel() {
        this.cancelled = true;
        ComboStatus comboStatus = (ComboStatusListener) this.callback;
        if (ComboAction.flag == 0) {
            if (!((ComboStatusListener) comboStatus).isDirty()) {
                return;
            }
            comboStatus = this.callback;
        }
        comboStatus.showMessage(Language.getText("Canceled"), true);
    }

    private static AppContext getClient() {
        return AppContext.getInstance();
    }
}
