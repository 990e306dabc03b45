/*
 * Wraps a JFreeChart panel for a trading chart window and routes its mouse, tooltip, cursor, print
 * and paint work to collaborators passed in at construction. Every mouse and paint entry point
 * first checks that the chart model is active, then finds the data area under the pointer. Mouse
 * events go to the chart mouse handler when canHandle accepts them; otherwise they fall back to
 * ChartPanel's own behaviour. Tooltip text is either returned to Swing or pushed to the tooltip
 * handler. getToolTipText records what it did in two flags, and mouseExited later reads them to
 * decide whether to reset the forwarded text.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindow;

import solleza.HmdsDataManager;
import solleza.data.HighLowDataSeries;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import cybezo.hotkey.HotkeyProvider;
import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;

import veldaren.html.HtmlTextProvider;

import jutils.AdjustmentSettings;

import trader.common.hotkey.HotkeyHandler;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.charting.plot.HmdsCombinedPlot;
import com.ib.chart.charting.plot.HmdsPlot;
import com.ib.chart.charting.rendering.TooltipItemEntity;
import com.ib.chart.charting.tooltip.TooltipHandler;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.ChartRenderingInfo;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.Plot;

public class TradingChartPanel extends ChartPanel implements HotkeyTarget, SelectionProviderSource, HtmlTextProvider {

    private static final boolean ENABLED = true;
    /**
     * The constructor passes this value to the superclass in the maximum draw width slot, so a
     * panel wider than 4000 pixels draws the chart at 4000 and scales the image up.
     */
    private static final int MAX_TOOLTIP_DELAY = 4000;

    private final TooltipHandler tooltipHandler;
    private final ChartMouseHandler mouseHandler;
    private final ChartWindowConfig config;
    private final HotkeyProvider hotkeyProvider;
    private final ChartModel chartModel;

    /**
     * Set by getToolTipText when the entity under the pointer is a TooltipItemEntity; read by
     * mouseExited.
     */
    private boolean itemTooltipShown;
    /**
     * True when the last tooltip text went to the tooltip handler instead of being returned to
     * Swing.
     */
    private boolean tooltipDismissed;

    public TradingChartPanel(final JFreeChart c, final TooltipHandler tooltipHandler, final JPopupMenu popupMenu, final ChartWindowConfig config, final ChartMouseHandler mouseHandler, final HotkeyProvider hotkeyProvider, final ChartModel chartModel) {

        // width, height, minimum draw width/height, maximum draw width/height, useBuffer, properties, save, print, zoom, tooltips
        super(c, 680, 420, 300, 200, MAX_TOOLTIP_DELAY, 600, !config.isBufferingDisabled(), false, false, false, false, true);

        this.chartModel = chartModel;
        this.tooltipHandler = tooltipHandler;
        this.config = config;
        this.mouseHandler = mouseHandler;
        this.hotkeyProvider = hotkeyProvider;

        setPopupMenu(popupMenu);

        setCursor(ChartMouseHandler.DEFAULT_CURSOR);
        // The chart's tools started before this panel was made: it takes the active tool's cursor.
        updateCursor();

        if (ENABLED && config.getColorSettings().getBackground() != null) {
            getChart().setBackgroundPaint(config.getColorSettings().getBackground().getPaint());
        }
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        return hotkeyProvider.getHotkeyHandler();
    }

    @Override
    public SelectionModel getProvider() {
        return hotkeyProvider.getSelectionModel();
    }

    @Override
    public String getToolTipText(MouseEvent mouseevent) {
        // Both flags are cleared on each lookup, so mouseExited only sees the outcome of the most
        // recent tooltip request.
        itemTooltipShown = false;
        tooltipDismissed = false;

        if (!isTooltipEnabled()) {
            return null;
        }

        String s = null;
        ChartRenderingInfo chartrenderinginfo = getChartRenderingInfo();
        if (chartrenderinginfo != null) {
            chartrenderinginfo = getChartRenderingInfo();
            EntityCollection entitycollection = chartrenderinginfo.getEntityCollection();
            if (entitycollection != null) {
                Insets insets = getInsets();
                // Entities are stored in unscaled chart coordinates, so the insets are removed and
                // the result divided by the scale. For example, x 410 with left inset 10 and
                // scaleX 2 gives entity x 200.
                ChartEntity chartentity = entitycollection.getEntity((int) ((double) (mouseevent.getX() - insets.left) / getScaleX()), (int) ((double) (mouseevent.getY() - insets.top) / getScaleY()));
                if (chartentity != null) {
                    s = chartentity.getToolTipText();
                    itemTooltipShown = chartentity instanceof TooltipItemEntity;
                }
            }
        }

        // Item tooltips, or all tooltips when configured so, go to the tooltip handler instead of Swing
        if (AdjustmentSettings.hasText(s)) {
            // When tooltips are internal, only item entities are forwarded and other text is
            // returned for Swing to show. Returning null means Swing shows no tooltip of its own.
            if (!isTooltipExternal()) {
                if (itemTooltipShown) {
                    tooltipHandler.setText(s, false);
                    tooltipDismissed = true;
                    s = null;
                }
            } else {
                tooltipHandler.setText(s, false);
                tooltipDismissed = true;
                s = null;
            }
        }

        return s;
    }

    public void hideTooltip() {
        if (tooltipHandler == null) {
            return;
        }

        tooltipHandler.hide();
    }

    public void createChartPrintJob() {
        try {
            PrinterJob printerjob = PrinterJob.getPrinterJob();
            PageFormat pageformat = printerjob.defaultPage();
            pageformat.setOrientation(PageFormat.LANDSCAPE);
            // pageDialog returns the very same PageFormat object when the user cancels, so the
            // identity check below skips printing on cancel.
            PageFormat pageformat1 = printerjob.pageDialog(pageformat);

            if (pageformat1 != pageformat) {
                printerjob.setPrintable(this, pageformat1);
                if (printerjob.printDialog()) {
                    printerjob.print();
                }
            }
        } catch (Exception e) {
            // Any failure from the dialogs or the printer is logged, and the panel keeps running.
            AdjustmentSettings.logError(e);
        }
    }

    public void processMouseMotionEvent(MouseEvent e) {
        if (!chartModel.isActive()) {
            return;
        }

        // The superclass runs first so its listeners see the event before the cursor is refreshed
        // from the handler's current tool.
        super.processMouseMotionEvent(e);

        updateCursor();

        if (mouseHandler == null) {
            return;
        }
        mouseHandler.mouseDragged(e, getDataArea(e));
    }

    public void mouseExited(MouseEvent e) {
        if (!chartModel.isActive()) {
            return;
        }

        if (mouseHandler != null) {
            // Exiting is forwarded with the exit event's own data area, so the handler can finish
            // pointer-tracking work before the highlight is cleared.
            mouseHandler.mouseDragged(e, getDataArea(e));
        }

        super.mouseExited(e);

        HmdsDataManager hmds = chartModel.getDataManager();
        if (hmds != null) {
            HighLowDataSeries hldataseries = hmds.getHighLowDataSeries();
            if (hldataseries != null) {
                hldataseries.clearHighlight();
                // Clearing the highlight alone does not redraw; chartChanged triggers the repaint.
                chartChanged(null);
            }
        }

        // Reset the forwarded tooltip text unless it came from an item entity
        if (tooltipDismissed) {
            if (itemTooltipShown) {
                return;
            }

            // The handler text is reset to the localized O_NA string only when the text was
            // forwarded from a non-item entity.
            tooltipHandler.setText(Language.get("O_NA"), true);
        }
    }


    public void mouseClicked(MouseEvent e) {
        if (!chartModel.isActive()) {
            return;
        }

        // A null data area means there is no plot region to hand to the handler, so the click is
        // dropped.
        Rectangle2D datarect = getDataArea(e);
        if (datarect == null) {
            return;
        }

        if (!canHandle(e, datarect)) {
            return;
        }

        mouseHandler.mouseClicked(e, datarect);
    }


    public void mousePressed(MouseEvent e) {
        if (!chartModel.isActive()) {
            return;
        }
        // Takes keyboard focus on press so this HotkeyTarget receives the hotkeys that follow.
        requestFocusInWindow();

        Rectangle2D datarect = getDataArea(e);

        if (datarect != null && canHandle(e, datarect)) {
            mouseHandler.mousePressed(e, datarect);
            return;
        }
        // Presses the handler declines, such as a right click outside any tool, go to ChartPanel's
        // own press handling.
        super.mousePressed(e);
    }

    /**
     * handle mouse relase event
     */
    public void mouseReleased(MouseEvent e) {
        if (!chartModel.isActive()) {
            return;
        }

        Rectangle2D datarect = getDataArea(e);

        if (datarect != null && canHandle(e, datarect)) {
            mouseHandler.mouseMoved(e, datarect);
            return;
        }
        // Releases the handler declines go to ChartPanel's default release handling.
        super.mouseReleased(e);
    }


    /**
     * handle mouse drag event
     */
    public void mouseDragged(MouseEvent e) {
        if (!chartModel.isActive()) {
            return;
        }

        Rectangle2D datarect = getDataArea(e);
        if (datarect == null) {
            return;
        }

        // Drags the handler does not accept are dropped, with no fallback to the superclass.
        if (!canHandle(e, datarect)) {
            return;
        }

        mouseHandler.mouseReleased(e, datarect);
    }

    public boolean isTooltipExternal() {
        return config.isTooltipExternal();
    }

    public boolean isTooltipEnabled() {
        return config.isTooltipEnabled();
    }

    private Rectangle2D getDataArea(MouseEvent e) {
        // Uses ChartPanel's point-based lookup, which gives the screen rectangle of the data area
        // at that position.
        return super.getScreenDataArea(e.getX(), e.getY());
    }

    public void updateCursor() {
        if (mouseHandler == null) {
            return;
        }
        final Cursor cursor = mouseHandler.getCursor();
        // The reference comparison skips setCursor when nothing changed, which also avoids
        // resetting the window cursor.
        if (getCursor() == cursor) {
            return;
        }

        if (cursor != null) {
            setCursor(cursor);
            return;
        }
        // A null cursor from the handler means no tool cursor applies, so the default is restored.
        setCursor(ChartMouseHandler.DEFAULT_CURSOR);
    }

    public void setCursor(final Cursor cursor) {

        // Propagate the cursor to the chart window in which this component is located

        final Window w = SwingUtilities.getWindowAncestor(TradingChartPanel.this);
        // The cursor is mirrored only onto a ChartWindow ancestor; other windows, or no window,
        // leave only this component changed.
        if (w != null && w instanceof ChartWindow) {
            w.setCursor(cursor);
        }

        super.setCursor(cursor);
    }

    private boolean canHandle(final MouseEvent e, final Rectangle2D dataRect) {
        if (mouseHandler == null) {
            return false;
        }
        // All mouse events involving left mouse button should be forwarded to the handler
        if (SwingUtilities.isLeftMouseButton(e)) {
            // A left-button event is accepted even if the point lies outside the handler's area.
            return true;
        }

        // Otherwise the handler decides whether it accepts the event
        if (mouseHandler.containsPoint(e, dataRect)) {
            // For other buttons, the handler's own hit test decides whether it claims the event.
            return true;
        }

        return false;
    }

    public String getPlotTooltipText(MouseEvent event) {
        // Gives null when the point is over no subplot or the chart is not a combined plot.
        HmdsPlot plot = getSubplotAtEvent(event);
        if (plot == null) {
            return null;
        }

        String tooltip = plot.getTooltipText();
        return tooltip;
    }

    public HmdsPlot getSubplotAtEvent(MouseEvent event) {
        return getSubplotAt(event.getX(), event.getY());
    }

    public HmdsPlot getSubplotAt(int x, int y) {
        HmdsPlot plot = null;
        // Converting the point removes the insets and the scale, so it matches the coordinates
        // stored in the rendering info.
        Point2D location = translateScreenToJava2D(new Point(x, y));
        int index = getChartRenderingInfo().getPlotInfo().getSubplotIndex(location);
        // The rendering info gives a negative index when no subplot contains the point.
        if (index >= 0) {
            Plot p = getChart().getPlot();
            if (p instanceof HmdsCombinedPlot) {
                plot = ((HmdsCombinedPlot) p).getSubplot(index);
            }
        }
        return plot;
    }

    @Override
    public void paint(Graphics graphics) {
        // An inactive model or a zero-width or zero-height panel paints nothing at all.
        if (!chartModel.isActive() || getWidth() <= 0) {
            return;
        }
        if (getHeight() <= 0) {
            return;
        }
        // Component, border and children are painted directly, in the same order Swing's paint
        // uses.
        paintComponent(graphics);
        paintBorder(graphics);
        paintChildren(graphics);
    }

}
