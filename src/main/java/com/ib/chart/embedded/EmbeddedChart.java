package com.ib.chart.embedded;

import com.ib.chart.ChartHost;
import com.ib.chart.charting.gui.ChartControlPanel;
import com.ib.chart.charting.tooltip.TooltipHandler;
import com.ib.chart.gui.ChartPanel;
import com.ib.chart.gui.WindowChartPanel;
import com.ib.chart.trader.ChartTraderPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.ClientFlags;

import cybezo.settings.ChartWindowConfig;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.TwsChartSettings;

import jutils.AdjustmentSettings;

/**
 * A chart that another window embeds: the chart panel with its control line above a message
 * line, and the chart trader beside it when the settings ask for the order panel. It has no
 * frame and no toolbars of its own: its control line stands for the toolbar, dialogs belong to
 * the window it sits in, and it takes no drops. The embedded chart keeps the flags of the client
 * it is embedded for.
 */
public class EmbeddedChart extends JPanel implements ChartHost {
    private final ChartWindowConfig config = new ChartWindowConfig();
    private final ClientFlags clientFlags;
    private final ChartControlPanel controlPanel = new ChartControlPanel();
    private final JLabel quoteLabel = new JLabel();
    private final JLabel messageLabel = new JLabel();
    private final JLabel tooltipLabel = new JLabel();
    private final JPanel orderPanel = new JPanel(new BorderLayout());
    private final TooltipHandler tooltipHandler = new TooltipHandler() {
        public void setText(String text, boolean isDefault) {
            tooltipLabel.setText(text);
            tooltipLabel.setVisible(AdjustmentSettings.hasText(text));
        }

        public void hide() {
            setText(null, false);
        }

        public void reset() {
            setText(null, false);
        }
    };
    private final ChartPanel chart;

    /**
     * @param settings - the settings of the chart
     * @param clientFlags - the flags of the client the chart is embedded for
     * @param start - true to resolve the chart's contracts and query its data at once
     */
    public EmbeddedChart(TwsChartSettings settings, ClientFlags clientFlags, boolean start) {
        super(new BorderLayout());
        this.clientFlags = clientFlags;
        this.config.setShowToolbar(false);
        this.quoteLabel.setVisible(false);
        this.messageLabel.setVisible(false);
        this.tooltipLabel.setVisible(false);
        this.orderPanel.setVisible(false);

        JPanel north = new JPanel(new BorderLayout());
        north.add(this.quoteLabel, BorderLayout.NORTH);
        north.add(this.controlPanel, BorderLayout.SOUTH);
        JPanel south = new JPanel(new BorderLayout());
        south.add(this.tooltipLabel, BorderLayout.NORTH);
        south.add(this.messageLabel, BorderLayout.SOUTH);

        this.chart = new WindowChartPanel(settings, this);
        add(north, BorderLayout.NORTH);
        add(this.chart, BorderLayout.CENTER);
        add(this.orderPanel, BorderLayout.EAST);
        add(south, BorderLayout.SOUTH);

        if (start) {
            start();
        }
    }

    /**
     * Resolves the chart's contracts and queries its data; corrupted settings are only logged.
     */
    public void start() {
        try {
            this.chart.initialize();
        } catch (ChartSettingsException e) {
            AdjustmentSettings.logError("failed to initialize embedded chart", e);
        }
    }

    /** The chart is no longer shown: it is destroyed. */
    public void dispose() {
        this.chart.onDestroy();
    }

    public ChartPanel getChart() {
        return this.chart;
    }

    public ClientFlags getClientFlags() {
        return this.clientFlags;
    }

    public ChartWindowConfig getConfig() {
        return this.config;
    }

    /** @return <code>null</code>: an embedded chart has no frame of its own */
    public JFrame getFrame() {
        return null;
    }

    public Window getOwnerWindow() {
        return SwingUtilities.getWindowAncestor(this);
    }

    /** An embedded chart has no refresh command of its own, so there is nothing to enable. */
    public void setRefreshEnabled(boolean enabled) {
    }

    /** The control line stands for the toolbar. */
    public void setToolbarVisible(boolean visible) {
        this.controlPanel.setVisible(visible);
        revalidate();
    }

    public void showMessage(String message, Color color) {
        this.messageLabel.setText(message);
        this.messageLabel.setForeground(color);
        this.messageLabel.setVisible(message != null);
    }

    public TooltipHandler getChartListener() {
        return this.tooltipHandler;
    }

    /** @return <code>null</code>: the embedded chart takes no drops */
    public TransferHandler getDropHandler() {
        return null;
    }

    /** @return <code>null</code>: the chart's mouse controller opens the context menus */
    public JPopupMenu getKeyHandler() {
        return null;
    }

    /**
     * The quote line shows the description of the chart's contract; it stays hidden while the
     * contract is not known.
     */
    public void setQuotePanelVisible(boolean visible) {
        Instrument2 contract = visible ? this.chart.getChartSettings().getContract(AppContext.getInstance()) : null;
        this.quoteLabel.setText(contract == null ? null : contract.getDescription());
        this.quoteLabel.setVisible(contract != null);
        revalidate();
    }

    /**
     * The order panel holds the chart trader of the chart; a chart without one shows none.
     */
    public void setOrderPanelVisible(boolean visible) {
        ChartTraderPanel trader = visible && this.chart != null ? this.chart.getChartTrader() : null;
        if (trader != null && trader.getParent() != this.orderPanel) {
            this.orderPanel.removeAll();
            this.orderPanel.add(trader, BorderLayout.CENTER);
        }
        this.orderPanel.setVisible(trader != null);
        revalidate();
    }

    public ChartControlPanel getToolbarModel() {
        return this.controlPanel;
    }

    public ChartControlPanel getControlPanel() {
        return this.controlPanel;
    }
}
