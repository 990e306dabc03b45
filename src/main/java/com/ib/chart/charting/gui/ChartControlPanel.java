package com.ib.chart.charting.gui;

import com.ib.chart.charting.ChartModel;
import com.ib.chart.data.ChartDataManager;
import com.ib.chart.gui.ChartToolbarModel;

import java.awt.BorderLayout;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import ji18n.Language;

/**
 * The control line under a chart: the navigate button, which shows the whole range of the chart
 * while it is pressed, the navigation line with the time range the chart shows, and the bar size.
 * Navigation is possible only while the chart is interactive and has data.
 */
public class ChartControlPanel extends JPanel implements ChartToolbarModel {
    private final JToggleButton navigateButton = new JToggleButton(Language.get("Navigate"));
    private final Navigation navigation = new Navigation();
    private final JLabel barSizeLabel = new JLabel();
    private ChartModel chart;

    public ChartControlPanel() {
        super(new BorderLayout());
        this.navigateButton.setEnabled(false);
        this.navigateButton.addActionListener(new ChartActionForwarder(this));
        add(this.navigateButton, BorderLayout.WEST);
        add(this.navigation, BorderLayout.CENTER);
        add(this.barSizeLabel, BorderLayout.EAST);
    }

    public AbstractButton getNavigateButton() {
        return this.navigateButton;
    }

    public Navigation getNavigation() {
        return this.navigation;
    }

    /**
     * The chart changed: the line shows its bar size and the range it shows now.
     */
    public void update(ChartDataManager data, ChartModel chart) {
        this.chart = chart;
        this.barSizeLabel.setText(barSizeText(data.getBarSizeSeconds()));
        this.navigateButton.setSelected(chart.getChartPanel().isRangeExpanded());
        updateRange(chart, data);
    }

    /** Shows the bar size and range of the last chart shown again. */
    public void refresh() {
        if (this.chart != null) {
            update(this.chart.getChartPanel().getChartData(), this.chart);
        }
    }

    /**
     * The chart scrolled or zoomed: the navigation line shows the range it shows now.
     */
    public void updateRange(ChartModel chart, ChartDataManager data) {
        this.chart = chart;
        this.navigation.setText(data.hasData() ? chart.getChartPanel().getDateRangeText() : "");
    }

    /** The navigate button was pressed or released. */
    static void handleAction(ChartControlPanel owner) {
        owner.navigate(owner.navigateButton.isSelected());
    }

    /** Pressed, the chart shows its whole range; released, the window shown before. */
    void navigate(boolean expand) {
        if (this.chart == null) {
            return;
        }
        if (expand) {
            this.chart.getChartPanel().expandRange();
        } else {
            this.chart.getChartPanel().collapseRange();
        }
    }

    /**
     * The bar size as text: "30 sec", "5 min", "1 hour", "2 days".
     */
    static String barSizeText(long seconds) {
        if (seconds <= 0) {
            return "";
        }
        if (seconds % 86400L == 0) {
            return unitText(seconds / 86400L, "day");
        }
        if (seconds % 3600L == 0) {
            return unitText(seconds / 3600L, "hour");
        }
        if (seconds % 60L == 0) {
            return (seconds / 60L) + " " + Language.get("min");
        }
        return seconds + " " + Language.get("sec");
    }

    private static String unitText(long count, String unit) {
        return count + " " + Language.get(count == 1 ? unit : unit + "s");
    }

    /**
     * The navigation line: the time range the chart shows. It is active while the chart can be
     * navigated.
     */
    public static class Navigation extends JLabel {
        Navigation() {
            super("", JLabel.CENTER);
        }

        public void setActive(boolean active) {
            setEnabled(active);
        }

        public boolean isActive() {
            return isEnabled();
        }
    }
}
