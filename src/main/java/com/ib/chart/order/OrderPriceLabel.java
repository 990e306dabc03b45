package com.ib.chart.order;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import jclient.Order;

import cybezo.settings.ChartColorMgr;

import com.ib.chart.charting.annotations.OrderMarkersAnnotation;

/**
 * The price label of an order on a chart: a box at the order's price, in the buy or sell order
 * color, that reads the side, size and price of the order. The label of a new order follows the
 * pointer until a click places it. The bounds the label was drawn in, in screen space, are kept for
 * finding the order under the pointer.
 */
public class OrderPriceLabel {
    private static final int MARGIN = 2;

    private final OrderModel orderModel;
    private boolean placed;
    private Rectangle2D bounds;

    OrderPriceLabel(OrderModel orderModel, boolean placed) {
        this.orderModel = orderModel;
        this.placed = placed;
    }

    public OrderModel getOrderModel() {
        return orderModel;
    }

    public boolean isPlaced() {
        return placed;
    }

    public void place() {
        placed = true;
    }

    /**
     * An order without a price (a market order) has no place on the price scale.
     */
    public boolean isVisible() {
        return orderModel.getOrder().isPriced();
    }

    /**
     * The labels of placed orders line up from the right; the label of an order being placed
     * stays where it is drawn.
     */
    public boolean isFixedPosition() {
        return !placed;
    }

    public double getPrice(OrderModel model) {
        return model.getOrder().getPrice();
    }

    public Rectangle2D getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2D bounds) {
        this.bounds = bounds;
    }

    public boolean contains(int x, int y) {
        return bounds != null && bounds.contains(x, y);
    }

    /**
     * Draws the label with its right edge at x, centred on y.
     *
     * @return the box drawn, in chart space
     */
    public Rectangle2D paint(OrderMarkersAnnotation annotation, Graphics2D g2, int x, int y) {
        Order order = orderModel.getOrder();
        String text = order.getAction() + " " + order.getTotalQuantity() + " @ " + getPrice(orderModel);
        g2.setFont(annotation.getFont());
        FontMetrics metrics = g2.getFontMetrics();
        int width = metrics.stringWidth(text) + 2 * MARGIN;
        int height = metrics.getHeight() + 2 * MARGIN;
        Rectangle2D box = new Rectangle2D.Double(x - width, y - height / 2.0D, width, height);
        ChartColorMgr colors = annotation.getColors();
        Color fill = annotation.getPainter().getColor(order.isBuy() ? colors.getBuyOrderColor() : colors.getSellOrderColor());
        if (fill != null) {
            g2.setPaint(fill);
            g2.fill(box);
        }
        g2.setPaint(Color.BLACK);
        g2.draw(box);
        g2.drawString(text, (float) (box.getX() + MARGIN), (float) (box.getY() + MARGIN + metrics.getAscent()));
        return box;
    }
}
