package com.ib.chart.order;

import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderListener;

import jutils.AdjustmentSettings;

import cybezo.settings.ChartColorMgr;

import com.ib.chart.ChartMarkers;
import com.ib.chart.charting.ChartPainter;
import com.ib.chart.charting.gui.TradingChartPanel;
import com.ib.chart.charting.plot.AxisMapper;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.data.ChartDataManager;
import com.ib.chart.gui.ChartPanel;

/**
 * Keeps the session's working orders of the chart's contracts and draws their price labels on the
 * chart's plot; the mouse tools find the order under the pointer here. The manager hears of each
 * new or changed order until it is disposed. A new order that is not submitted yet is the active
 * one: its label follows the pointer until a click places it; otherwise the order whose label was
 * last found under the pointer is.
 */
public class OrderManager implements OrderManagerFactory, OrderListener {
    private static final Font LABEL_FONT = new Font("Dialog", Font.PLAIN, 10);

    private final AppContext connection;
    private final ChartPanel panel;
    private final OrderContext context;
    private final ChartDataManager data;
    private final Map models = new LinkedHashMap();
    private ChartPlot plot;
    private AxisMapper mapper;
    private OrderPriceLabel hovered;

    public OrderManager(AppContext connection, ChartPanel panel, OrderContext context, ChartDataManager data) {
        this.connection = connection;
        this.panel = panel;
        this.context = context;
        this.data = data;
        connection.getOrderManager().addOrderListener(this);
        connection.getOrderManager().requestOrders(this);
    }

    /**
     * The plot draws this manager's orders through its mapper.
     */
    public OrderManager create(ChartPlot plot, AxisMapper mapper) {
        this.plot = plot;
        this.mapper = mapper;
        return this;
    }

    public OrderContext getContext() {
        return context;
    }

    /**
     * A working order of one of the chart's contracts is kept, a done one dropped; the plot is
     * redrawn when the chart's orders changed.
     */
    public void onChange(Order order) {
        if (order == null || order.getId() == null || !context.containsContract(order.getConid())) {
            return;
        }
        synchronized (this) {
            if (order.isDone()) {
                Object removed = models.remove(order.getId());
                if (removed != null && hovered != null && hovered.getOrderModel() == removed) {
                    hovered = null;
                }
            }
            else if (!models.containsKey(order.getId())) {
                models.put(order.getId(), new OrderModel(order, context.getSettings(), order.isSubmitted()));
            }
        }
        redraw();
    }

    public void onChangeWithFlag(Order order, boolean flag) {
        onChange(order);
    }

    public void onDone() {
        redraw();
    }

    private void redraw() {
        ChartPlot target = plot;
        if (target != null) {
            AdjustmentSettings.invokeLater(new OrderRefreshTask(target));
        }
    }

    private synchronized List getModels() {
        return new ArrayList(models.values());
    }

    /**
     * Puts the label of each priced order on the primary plot, scaled as the chart's panel shows
     * the chart.
     */
    public void render(ChartColorMgr colors, ChartPainter painter) {
        if (mapper == null || mapper.getPrimaryPlot() == null) {
            return;
        }
        TradingChartPanel component = panel.getChartComponent();
        for (Iterator i = getModels().iterator(); i.hasNext();) {
            OrderModel model = (OrderModel) i.next();
            model.getScaler().setPanel(component);
            ChartMarkers.addOrderAnnotations(model, Collections.singletonList(model.getMarker()), model.getMarker(), mapper, colors, painter, LABEL_FONT);
        }
    }

    /**
     * @return the label drawn at the point, or null
     */
    public OrderPriceLabel findMarkerAt(int x, int y) {
        for (Iterator i = getModels().iterator(); i.hasNext();) {
            OrderPriceLabel marker = ((OrderModel) i.next()).getMarker();
            if (marker.contains(x, y)) {
                return hovered = marker;
            }
        }
        return hovered = null;
    }

    /**
     * @return the order whose label is drawn at the point in the data area, or null
     */
    public OrderModel findOrderAt(int x, int y, Rectangle2D dataArea) {
        if (dataArea != null && !dataArea.contains(x, y)) {
            return null;
        }
        OrderPriceLabel marker = findMarkerAt(x, y);
        return marker == null ? null : marker.getOrderModel();
    }

    /**
     * @return the label of the order being placed, else the one last found under the pointer, or null
     */
    public OrderPriceLabel getActiveMarker() {
        for (Iterator i = getModels().iterator(); i.hasNext();) {
            OrderPriceLabel marker = ((OrderModel) i.next()).getMarker();
            if (!marker.isPlaced()) {
                return marker;
            }
        }
        return hovered;
    }

    /**
     * @return the order being placed, else the one last found under the pointer, or null
     */
    public OrderModel getActiveOrder() {
        OrderPriceLabel marker = getActiveMarker();
        return marker == null ? null : marker.getOrderModel();
    }

    /**
     * Stops hearing of orders and drops the ones kept.
     */
    public synchronized void dispose() {
        connection.getOrderManager().removeOrderListener(this);
        models.clear();
        plot = null;
        mapper = null;
    }
}
