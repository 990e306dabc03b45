package pelbetec;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.PriceMath;

import trader.common.hotkey.HotkeyHandler;

/**
 * Sets the limit price of each selected active order from the market and sends the change: the
 * bid, ask, last or midpoint of the order's contract, moved by an offset given as an amount, a
 * number of ticks or a percent of that price. An order whose contract shows no such price is
 * left as it is. The modify price rows edit the three settings.
 */
public class ModifyPriceAction extends OrderHotkeyAction implements OrderHotkeyCallback {
    private static final long serialVersionUID = 1L;

    /**
     * Offsets and prices as the modify price rows show them: plain decimals, without grouping.
     */
    public static final NumberFormat PRICE_FORMAT = new DecimalFormat("0.########");

    private ModifyPriceType m_priceType = ModifyPriceType.BID;
    private double m_offset;
    private ModifyPriceOffsetType m_offsetType = ModifyPriceOffsetType.TICKS;

    public ModifyPriceAction() {
        super("Modify_Price", true);
    }

    public ModifyPriceType getPriceType() {
        return m_priceType;
    }

    public void setPriceType(ModifyPriceType priceType) {
        this.m_priceType = priceType;
    }

    public double getOffset() {
        return m_offset;
    }

    public void setOffset(double offset) {
        this.m_offset = offset;
    }

    public ModifyPriceOffsetType getOffsetType() {
        return m_offsetType;
    }

    public void setOffsetType(ModifyPriceOffsetType offsetType) {
        this.m_offsetType = offsetType;
    }

    @Override
    protected OrderHotkeyCallback getOrderHandler(AppContext context) {
        return this;
    }

    public void onOrder(HotkeyHandler handler, Order order) {
        double price = newPrice(order);
        if (price != Double.MAX_VALUE) {
            order.setLimitPrice(price);
            handler.getContext().getOrderService().modify(order);
        }
    }

    /**
     * The new limit price of the order, or Double.MAX_VALUE when its contract shows no price of
     * the type.
     */
    double newPrice(Order order) {
        double base = marketPrice(order.getMarketData());
        if (base == Double.MAX_VALUE) {
            return Double.MAX_VALUE;
        }
        if (m_offsetType == ModifyPriceOffsetType.PERCENT) {
            return base * (1 + m_offset / 100);
        }
        if (m_offsetType == ModifyPriceOffsetType.TICKS) {
            Instrument2 instrument = order.getInstrument();
            double tick = instrument == null ? 0 : instrument.getTickSize();
            return base + m_offset * tick;
        }
        return base + m_offset;
    }

    private double marketPrice(PriceMath market) {
        if (market == null) {
            return Double.MAX_VALUE;
        }
        double bid = market.getBid();
        double ask = market.getAsk();
        if (m_priceType == ModifyPriceType.BID) {
            return isPrice(bid) ? bid : Double.MAX_VALUE;
        }
        if (m_priceType == ModifyPriceType.ASK) {
            return isPrice(ask) ? ask : Double.MAX_VALUE;
        }
        if (m_priceType == ModifyPriceType.MIDPOINT) {
            return isPrice(bid) && isPrice(ask) ? (bid + ask) / 2 : Double.MAX_VALUE;
        }
        double last = market.getLast();
        return isPrice(last) ? last : Double.MAX_VALUE;
    }

    private static boolean isPrice(double price) {
        return price != Double.MAX_VALUE && price > 0;
    }
}
