package com.ib.chart.order;

import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import jclient.FixOrder;
import jclient.Order;

import belvalio.chart.TwsGraphSettings;

import solleza.TradingChartContext;

/**
 * An order as a chart draws it: the order, the graph whose price scale it is drawn against, and
 * its price label. A price changed by dragging the label marks the order modified, and the
 * modified order is sent again when it is attached to the trading connection.
 */
public class OrderModel {
    private final Order order;
    private final TwsGraphSettings settings;
    private final OrderPriceLabel marker;
    private final Scaler scaler = new Scaler();
    private boolean modified;
    private TradingChartContext connection;

    /**
     * @param order    the order
     * @param settings the graph the order is drawn against
     * @param placed   false for a new order whose label follows the pointer until a click places it
     */
    public OrderModel(Order order, TwsGraphSettings settings, boolean placed) {
        this.order = order;
        this.settings = settings;
        this.marker = new OrderPriceLabel(this, placed);
    }

    public Order getOrder() {
        return order;
    }

    public TwsGraphSettings getSettings() {
        return settings;
    }

    public OrderPriceLabel getMarker() {
        return marker;
    }

    public Scaler getScaler() {
        return scaler;
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Sets the order's limit price from the chart; the order counts as modified when the price
     * changes.
     */
    public void setPrice(double price) {
        if (order.getPrice() != price) {
            order.setPrice(price);
            modified = true;
        }
    }

    /**
     * Which price of a scale order a drag from the pointer's place moves: pressed on the order's
     * label, the limit price where the components start; elsewhere, the farthest component.
     */
    public FixOrder.ScaleChartConnector.ScalePriceType getScalePriceType(MouseEvent e) {
        return marker.contains(e.getX(), e.getY())
                ? FixOrder.ScaleChartConnector.ScalePriceType.START_PRICE
                : FixOrder.ScaleChartConnector.ScalePriceType.INCREMENT;
    }

    /**
     * Sets a price of the order dragged on the chart, rounded to the contract's price increments
     * when asked: with a scale price type, the limit price or farthest component of its scale
     * pricing, else the limit price. The order counts as modified when the price changes.
     */
    public void setPrice(double price, boolean rounded, FixOrder.ScaleChartConnector.ScalePriceType type) {
        double value = rounded ? order.getContract().getPriceFormat().roundToTick(price) : price;
        if (type == null) {
            setPrice(value);
        } else if (order.getScaleConnector().setPrice(value, type)) {
            modified = true;
        }
    }

    /**
     * Attaches the order to the trading connection: a modified order is sent again through it,
     * transmitted as the order itself says.
     */
    public void setConnection(TradingChartContext connection) {
        this.connection = connection;
        if (modified && connection != null && connection.getOrders() != null) {
            connection.getOrders().getOrders().submit(order, order.isTransmit());
            modified = false;
        }
    }

    /**
     * Turns rectangles drawn in chart space into the screen space of the panel the chart is shown
     * in, which draws the chart scaled when it is smaller or larger than its draw size limits: the
     * scale the panel paints with now, as it only knows it once painting.
     */
    public static final class Scaler {
        private org.jfree.chart.ChartPanel panel;

        public void setPanel(org.jfree.chart.ChartPanel panel) {
            this.panel = panel;
        }

        public Rectangle2D scale(Rectangle2D r) {
            double scaleX = panel == null ? 1.0D : panel.getScaleX();
            double scaleY = panel == null ? 1.0D : panel.getScaleY();
            return new Rectangle2D.Double(r.getX() * scaleX, r.getY() * scaleY, r.getWidth() * scaleX, r.getHeight() * scaleY);
        }
    }
}
