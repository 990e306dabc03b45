package com.ib.chart.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.settings.gui.ChartSettingsSource;
import com.ib.chart.settings.gui.TimePeriodComboEditor;
import com.ib.chart.settings.gui.GranularityChangeListener;
import com.ib.chart.settings.gui.GranularityComboModel;
import com.ib.chart.settings.gui.GraphSettingsSource;
import com.ib.chart.settings.gui.TimePeriodComboModel;

import solleza.settings.BaseGraphSetting;
import solleza.settings.Granularity;
import solleza.settings.TimePeriod;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import jclient.AppContext;

import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.chart.TwsGraphSettings;

import veldaren.ComboEditor;
import veldaren.html.HtmlPaneFactory;

import trader.action.MethodAction;
import trader.common.BorderFactory2;
import trader.common.tag.LabelTag;

/**
 * Time period and granularity drop downs for a chart, plus the compare-to-index link. Granularity
 * callbacks are ignored while the drop downs are being refreshed.
 */
public class TimePeriodToolBar extends JToolBar implements GranularityChangeListener, ChartToolbarModel {
    private static final String HOW_TO_SHOW_KEY = "How_To_Show";
    private static final String TIME_PERIOD_KEY = "Time_Period";

    // the parent chart
    private final ChartWindow chart;

    //dropdown for setting period
    private final TimePeriodComboModel periodPanel;

    //dropdown for setting granularity
    private final GranularityComboModel toolbar;

    //dropdown for setting period
    private final ComboEditor periodCombo;
    private final TimePeriodComboEditor periodEditor;

    //dropdown for setting granularity manually
    private final ComboEditor howToShowCombo;

    private final ChartSettingsSource chartListener;

    // false while the drop downs are refreshed, so that the resulting callbacks are ignored
    private boolean updating;
    private final boolean compact;

    // settings provider
    private final GraphSettingsSource periodSettings;

    private final ChartOptionsPanel addReplaceButton;

    private final JTextPane compareIndexPane;


    /**
     * Constructor.
     *
     * @param chart the parent chart
     */
    public TimePeriodToolBar(ChartWindow chart) {
        this(chart, false);
    }

    /**
     * Constructor.
     *
     * @param chart the parent chart
     * @param compact true if compact mode, false if full
     */
    public TimePeriodToolBar(ChartWindow chart,  boolean compact) {
        super();
        this.chart = chart;
        this.compact = compact;

        ChartWindowConfig config = this.chart.getConfig();

        // Created before both combo models, because each receives it in its constructor.
        this.chartListener = new ChartSettingsProvider(this);

        // time period combo
        TwsGraphSettings gs = this.chart.getChartModel().getGraphSettings();
        // A chart without graph settings starts with no base setting.
        this.periodPanel = new TimePeriodComboModel(AppContext.getInstance().getTimePeriods(), false, true, (gs != null ? gs.getBaseSetting() : null), this.chartListener, config);

        // Must exist before the granularity model, which takes it as its settings source.
        this.periodSettings = new GraphSettingsProvider(this);

        // granularity combo
        this.toolbar = new GranularityComboModel(false, true, this.chartListener, this.periodSettings, config);

        this.compareIndexPane = HtmlPaneFactory.getInstance().createLinkPane(Language.get("Compare_to_index"), BorderFactory2.fontStyle(UIManager.getFont("Label.font")), new CompareIndexActionListener(this));
        this.compareIndexPane.setBackground(UIManager.getColor("ChartMenu.background"));
        this.compareIndexPane.setOpaque(false);

        // create contents
        setLayout( new BorderLayout());
        JPanel content = new JPanel(new BorderLayout());
        content.setOpaque( false);
        JPanel center = new JPanel();
        center.setOpaque( false);
        center.setLayout( new BoxLayout(center, BoxLayout.LINE_AXIS));

        this.howToShowCombo = new ComboEditor(this.toolbar);

        this.periodCombo = new ComboEditor(this.periodPanel);
        this.periodCombo.setEditable(true);

        this.periodEditor = new TimePeriodComboEditor();
        this.periodCombo.setEditor(this.periodEditor);
        this.periodCombo.setToolTipText(Language.get("Time_period_tip"));
        this.periodCombo.getEditor().getEditorComponent().addFocusListener(new TimePeriodFocusHandler(this));

        // Compact mode drops the labels; the granularity combo shows its label as a tooltip
        // instead.
        if (this.compact) {
            center.add(this.periodCombo);
        } else {
            center.add(new PairedComponentPanel(new LabelTag(TIME_PERIOD_KEY), this.periodCombo));
        }

        // pad between
        center.add(  BorderFactory2.createGap());

        if ( this.compact) {
            this.howToShowCombo.setToolTipText(Language.get(HOW_TO_SHOW_KEY));
            center.add(this.howToShowCombo);
        } else {
            center.add( new PairedComponentPanel(new LabelTag(HOW_TO_SHOW_KEY), this.howToShowCombo));
        }

        // pad
        center.add( BorderFactory2.createGap());

        // build button
        this.addReplaceButton = new ChartOptionsPanel(this, null);

        // The button is always created, because the listeners and the trigger calls use it, but it
        // is only shown in full mode.
        if (!this.compact) {
            center.add(this.addReplaceButton);
        }
        center.add(BorderFactory2.createGap());
        center.add( new PairedComponentPanel( this.compareIndexPane, BorderFactory2.createGap()));

        content.add( center, BorderLayout.WEST);

        // add
        add( content, BorderLayout.CENTER);

        // actions panel
        MethodAction r = this.chart.getChartGraph().getToolbarAction();
        add(new ChartToolButton(r), BorderLayout.EAST);

        // Linked and listened to only after both combos are built, so no callback reaches a
        // half-built toolbar.
        this.periodPanel.setGranularityModel( this.toolbar);
        this.toolbar.addListener( this);

        this.setBackground(UIManager.getColor("ChartMenu.background"));
    }

    /**
     * Unregisters from the drop down models.
     */
    public void dispose() {
        // Call when the chart closes, so the shared models stop calling back into this toolbar.
        this.periodPanel.dispose();
        this.toolbar.removeListener(this);
    }

    /**
     *  Update the panel to match a settings update.
     */
    private void updateFromSettings() {
        TwsGraphSettings gs = this.chart.getChartModel().getGraphSettings();
        // With no graph settings the drop downs keep their current state.
        if (gs == null) {
            return;
        }

        gs = this.chart.getChartModel().getGraphSettings();
        BaseGraphSetting gs0 = gs.getBaseSetting();
        this.periodPanel.setBaseSetting(gs0);

        // A relative base setting fixes the granularity, so the manual drop down is locked.
        this.howToShowCombo.setEnabled(!gs0.isRelative());
    }

    @Override
    public Dimension getMinimumSize() {
        // nb override size management to enable smaller than usual sizes to be set if needed
        Dimension size = super.getMinimumSize();
        // Width 0 lets the toolbar shrink below its preferred width instead of stopping the layout
        // at it.
        size.width = 0;

        return size;
    }

    /**
     * Callback when a manual update was done.
     */
    public void granularityChanged(Granularity gran) {
        // Fires both for user changes and for model refreshes; only the former are acted on.
        if (needsGranularityUpdate()) {
            // callbacks caused by a refresh are ignored
            if (!this.updating) {
                return;
            }

            // if time period drop down not updated, then update it and the granularity
            boolean needUpdatePeriod = this.isPeriodChanged();
            if (needUpdatePeriod) {
                // The old period is read before reload() so the range reset can compare it with
                // the new one.
                TimePeriod p0 = this.chartListener.getChartSettings().getTimePeriod();
                this.periodPanel.reload();
                TimePeriod p1 = this.periodPanel.getTimePeriod();
                this.applyGranularityFor(p1);
                this.chartListener.getChartSettings().setBarSize((solleza.settings.Filter) this.periodSettings.getGraphSettings().getGranularity());
                // Start and end times are cleared only when the period really changed.
                resetRangeIfChanged(p0,p1);
            } else {
                this.toolbar.updateSelection();
                this.chartListener.getChartSettings().setBarSize((solleza.settings.Filter) this.toolbar.getGranularity());
                ChartOptionsPanel.updateEnabledStateOf(this.addReplaceButton);
            }

            // One view update covers both the period branch and the granularity-only branch.
            this.chart.getChartView().reload();
        } else if (isGranularityChanged() && this.updating) {
            // apply the granularity of the granularity drop down to the graph, and the chart's bar size
            this.toolbar.updateSelection();
            this.chartListener.getChartSettings().setBarSize((solleza.settings.Filter) this.toolbar.getGranularity());
            this.chart.getChartView().reload();
        }
    }

    /**
     * Clears the start and end times when the time period changed.
     */
    private void resetRangeIfChanged(TimePeriod p0, TimePeriod p1) {
        // Equal periods keep the user's start and end range.
        if (!p1.equals(p0)) {
            this.chartListener.getChartSettings().setStartTime(null);
            this.chartListener.getChartSettings().setEndTime(null);
        }
    }

    /**
     * Setup granularity accordingly.
     */
    private void applyGranularityFor(TimePeriod ipTimePeriod) {
        Granularity ibGranularity1 = ipTimePeriod.getPrimaryGranularity();
        Granularity ibGranularity2 = ipTimePeriod.getSecondaryGranularity();

        // update based on provider
        Granularity applSettings = solleza.settings.SettingsRegistry.chooseNearest(this.periodSettings.getGraphSettings().getGranularities(), ibGranularity1, ibGranularity2);
        this.periodSettings.getGraphSettings().setGranularity(applSettings);
    }

    /**
     * Opens the compare to index dialog.
     */
    private void updateCompareIndex() {
        CompareIndexDialog.open(this.compareIndexPane, this.chart);
    }

    /**
     * Refresh all drop downs.
     */
    public void refresh() {
        // avoid updating time period which causes a granularity update which we don't want here
        this.updating = false;

        this.periodPanel.refresh();
        this.toolbar.refresh();
        // Reloads the add/replace button settings together with the drop downs.
        ChartOptionsPanel.loadFromSettingsOf(this.addReplaceButton);
        this.updateFromSettings();

        // The field starts false, so granularity callbacks are ignored until the first refresh
        // completes.
        this.updating = true;
    }

    /**
     * Check if the displayed time period differs from the selected one.
     */
    private boolean isPeriodChanged() {
        // Compares the period the chart shows with the one selected in the drop down.
        return !this.chartListener.getChartSettings().getDisplayPeriod().equals(this.periodPanel.getTimePeriod());
    }

    /**
     * Check if the granularity setting has changed.
     *
     * @return true if manual granularity setting has changed
     */
    private boolean isGranularityChanged() {
        // get current period mode
        Granularity ipPeriod1 = this.periodSettings.getGraphSettings().getGranularity();
        Granularity ourPeriod1 = this.toolbar.getGranularity();
        // Compared by identity, not with equals().
        return ipPeriod1 != ourPeriod1;
    }

    /**
     * Check if manual period needs to be changed.
     */
    private boolean needsGranularityUpdate() {
        // update when the period changed, or when the granularity changed
        // and, in relative mode, the bar mode changed as well
        boolean oldRelative = this.chartListener.getChartSettings().isRelativeMode();

        boolean relabel = this.isPeriodChanged();
        if (relabel) {
            relabel = true;
        } else {
            relabel = this.isGranularityChanged();
            if (relabel) {
                if (oldRelative) {
                    relabel = this.isBarModeChanged();
                } else {
                    relabel = true;
                }
            }
        }
        return relabel;
    }

    /**
     * Whether we need to move between bars and last or reverse.
     */
    private boolean isBarModeChanged() {
        Granularity period = this.toolbar.getGranularity();

        // No selected granularity means no bar mode to compare.
        if (period == null) {
            return false;
        }

        period = this.toolbar.getGranularity();
        return period.isBars() != this.periodSettings.getGraphSettings().getGranularity().isBars();
    }

    /**
     * Package-level accessors for the listener classes of this package.
     */
    static ChartWindow getChartOf(TimePeriodToolBar toolBar) {
        return toolBar.chart;
    }

    static void updateCompareIndexOf(TimePeriodToolBar toolBar) {
        toolBar.updateCompareIndex();
    }

    static TimePeriodComboEditor getTimePeriodEditorOf(TimePeriodToolBar toolBar) {
        return toolBar.periodEditor;
    }

    static ChartSettingsSource getChartListenerOf(TimePeriodToolBar toolBar) {
        return toolBar.chartListener;
    }
}
