/*
 * Shows a modeless dialog that edits one graph of a chart's settings or adds a new one. The
 * constructor looks the graph up by key, or makes fresh settings seeded from the main graph, keeps
 * a clone as the baseline, and fills and lays out the controls. Typing an underlying opens a
 * contract menu; the chosen contract comes back through addSecDef, which fills the contract fields
 * and narrows the What to show choices by instrument type. On OK, onOk checks the input and
 * re-keys the graph while keeping its order. It then compares the edited copy with the baseline
 * and picks the smallest chart update: none, a volume toggle, a redraw, or removing and re-adding
 * the graphs.
 */
package com.ib.chart.settings.gui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import com.ib.chart.ChartWindow;

import jclient.AppContext;
import jclient.AppResources;
import jclient.Instrument2;
import jclient.MenuHost;
import jclient.Updatable;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.InstrumentType;

import ji18n.Language;

import cybezo.SecDefContext;
import cybezo.SecDefListener;

import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsGraphSettings.AxisSelection;
import belvalio.chart.TwsGraphSettings.ScaleType;

import veldaren.ComboEditor;
import veldaren.plaf.ColumnBuilder;

import jutils.Alerts;
import jutils.ButtonDialog;
import jutils.ChartDebugLog;
import jutils.ChartLogWriter;
import jutils.ToolbarSettings;

import solleza.GraphNames;
import solleza.settings.SettingsRegistry;
import solleza.settings.WhatToShow;
import solleza.settings.WhatToShowChoices;

import trader.common.BorderFactory2;
import trader.common.FilterException;
import trader.common.document.AmountDocument;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagRadioButton;
import trader.common.tag.Tags;
import trader.order.entry.ComponentPanel;

import feature.messages.MessageFlags;

/**
 * Implements SecDefContext so that the contract menu opened in lookupUnderlying can hand the
 * chosen contract back through addSecDef.
 */
public class GraphSettingsDialog extends ButtonDialog implements SecDefContext {

    private AppContext chartParent;
    /**
     * newGraph picks the title, whether a Delete button exists and whether fresh settings are
     * seeded from the main graph. readOnly makes the underlying field uneditable and leaves
     * chartWindow null, which skips every chart update in onOk and removeGraphs.
     */
    private boolean newGraph = true, readOnly = false;
    private TwsChartSettings chartSettings;
    /**
     * graphSettings is the live object held in the chart settings, or a fresh one for a graph the
     * chart lacks; originalSettings is the untouched clone used to detect what changed.
     */
    private TwsGraphSettings graphSettings;

    /**
     * Only laid out for a new graph that already has a contract; ticking it switches the add-graph
     * message off when OK is pressed.
     */
    private final JCheckBox hideMsgCheckBox
            = new TagCheckBox("Hide_Msg");

    private Instrument2 contract;
    private String contractId, exchange;
    private final String graphKeyName;
    private final GraphKey graphKey;
    private final TwsGraphSettings originalSettings;
    /**
     * lastUnderlying is the text last looked up or filled from a contract. It is compared
     * case-insensitively with the field to decide whether a lookup is still needed.
     */
    private String lastUnderlying = "";
    /**
     * underlyingPending is true while a contract menu is open; on3dRequested makes onOk only
     * remove the graph.
     */
    private boolean underlyingValid = false, underlyingPending = false, on3dRequested = false;

    private ChartWindow chartWindow;

    /**
     * Created without a title text and set as the settings panel border in buildLayout.
     */
    final TitledBorder titledBorder
            = BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(), null);

    private JTextField nameField;
    private JTextField underlyingField;
    private JLabel nameLabel, underlyingLabel, exchangeLabel, descriptionLabel, exchangeValueLabel;
    private JLabel descriptionValueLabel, whatToShowLabel;
    private final ButtonGroup scaleTypeGroup = new ButtonGroup();
    private final JRadioButton autoScaleButton
            = new TagRadioButton(Tags.AUTO_SCALE);
    private final JRadioButton fixedScaleButton
            = new TagRadioButton(Tags.FIXED_SCALE);
    /**
     * Read only while fixed scale is selected; onOk rejects it unless it parses to a value greater
     * than zero.
     */
    private final AmountDocument scaleValueField = AmountDocument.create(5, false);

    private final ButtonGroup axisGroup = new ButtonGroup();
    private final JRadioButton primaryAxisButton
            = new TagRadioButton(Tags.PRIMARY_AXIS);

    private final JRadioButton dualAxisButton
            = new TagRadioButton(Tags.DUAL_AXIS);

    private ComboEditor whatToShowBox;
    private JCheckBox showVolumeBox;
    private JCheckBox extraCheckBox;
    private JPanel settingsPanel;

    @Override
    public boolean needsRefresh() {
        return chartSettings.isLinked();
    }

    @Override
    public Updatable getChartSource() {
        return chartWindow;
    }

    /**
     * The contract chosen from the menu arrives here and is applied as if it had been passed to
     * the constructor.
     */
    @Override
    public void addSecDef(Instrument2 contract) {
        applyContract(contract);
    }

    @Override
    public Window getOwnerWindow() {
        return GraphSettingsDialog.this;
    }

    public static void open(boolean newGraph, boolean readOnly,
            ChartWindow chartWindow,
            TwsChartSettings chartSettings, AppContext chartParent, GraphKey graphKey,
            Instrument2 contract, SettingsAcceptedCallback filter) {

        // showDialog may accept the dialog without ever making it visible; see there.
        create(newGraph, readOnly, chartWindow, chartSettings, chartParent, graphKey, contract, filter).showDialog();
    }

    /**
     * The dialog that open shows, not shown yet: the filter runs once OK has been accepted.
     */
    public static GraphSettingsDialog create(boolean newGraph, boolean readOnly,
            ChartWindow chartWindow,
            TwsChartSettings chartSettings, AppContext chartParent, GraphKey graphKey,
            Instrument2 contract, SettingsAcceptedCallback filter) {

        return new CallbackChartDialog(newGraph, readOnly,
                chartWindow, chartSettings, chartParent, graphKey, contract, filter);
    }

    @Override
    public void flush() {
    }

    GraphSettingsDialog(boolean newGraph, boolean readOnly,
            ChartWindow chartWindow,
            TwsChartSettings chartSettings, AppContext chartParent,
            GraphKey graphKey,
            Instrument2 contract) {

        // chartWindow must be non-null even in read-only mode, because its frame is taken here
        // before the read-only check.
        super(chartWindow.getFrame(), false);
        this.chartParent = chartParent;
        this.newGraph = newGraph;
        this.readOnly = readOnly;
        this.chartSettings = chartSettings;
        this.contract = contract;

        if (this.readOnly == false) {
            this.chartWindow = chartWindow;
        }

        if (chartSettings == null) {
            ToolbarSettings.logError("Error: No Chart Window Parameters to Set Up");
        }

        // GraphKey.NULL stands in so that the lookup, getName and the name field work without null
        // checks.
        if (graphKey == null) {
            graphKey = GraphKey.NULL;
        }

        graphSettings = this.chartSettings.getGraphs().getGraph(graphKey);
        this.graphKey = graphKey;
        graphKeyName = graphKey.getName();

        // A key missing from the chart gets fresh settings; only a new graph copies What to show
        // and the volume flag from the main graph.
        if (graphSettings == null) {
            graphSettings = new TwsGraphSettings(false);
            if (newGraph) {
                TwsGraphSettings mainSettings = this.chartSettings.getMainGraphSettings();
                graphSettings.setWhatToShow(mainSettings.getWhatToShow());
                graphSettings.setShowVolume(mainSettings.isShowVolume());
            }
        }

        // The clone is taken before any control writes back, so it stays the baseline that onOk
        // compares against and that removeGraphs uses to find the drawn graphs.
        originalSettings = (TwsGraphSettings) graphSettings.clone();

        if (!newGraph) {
            underlyingValid = true;
            underlyingPending = false;
            // Recording the stored underlying means pressing OK on an unedited existing graph does
            // not start a lookup.
            lastUnderlying = graphSettings.getUnderlying();
        }

        exchange = graphSettings.getExchange();

        settingsPanel = new JPanel();

        nameLabel = new JLabel(Language.getString("Graph_Name"));
        nameField = new JTextField();
        nameField.setText(graphKey.getName());
        nameField.setEditable(false);

        underlyingLabel = new JLabel(Language.getString("Underlying"));
        underlyingField = new JTextField();

        underlyingField.setEditable(!this.readOnly);

        underlyingField.setText(graphSettings.getUnderlying());

        // This overrides the value set above. An existing graph with an empty stored exchange
        // counts as invalid, so onOk starts a lookup even when the text is unchanged.
        underlyingValid = !graphSettings.getExchange().equals("");

        contractId = graphSettings.getContractId();
        underlyingField.addActionListener(new UnderlyingEnterListener(this));
        underlyingField.addFocusListener(new UnderlyingFocusListener(this));

        exchangeLabel = new JLabel(Language.getString("Exchange1"));
        descriptionLabel = new JLabel(Language.getString("Description1"));
        exchangeValueLabel = new JLabel(graphSettings.getListingExchange());
        descriptionValueLabel = new JLabel(graphSettings.getDescription());

        whatToShowLabel = new JLabel(Language.getString("What_To_Show"));

        whatToShowBox = new ComboEditor(
                chartSettings.usesExtendedChoices(chartParent)
                ? WhatToShowChoices.EXTENDED : WhatToShowChoices.STANDARD);

        WhatToShow graphSetting = graphSettings.getWhatToShow();
        whatToShowBox.setSelectedItem(graphSetting);
        showVolumeBox = new JCheckBox(Language.getString("Show_volume"));
        showVolumeBox.setSelected(graphSettings.isShowVolume());
        // Volume can only be ticked when the chosen What to show supports it; WhatToShowListener
        // keeps this in step when the selection changes.
        showVolumeBox.setEnabled(graphSettings.getWhatToShow().supportsVolume());

        extraCheckBox = new JCheckBox(Tags.EXTRA_OPTION.getText());
        extraCheckBox.setSelected(!this.chartSettings.isExtraOptionOff());

        scaleTypeGroup.add(autoScaleButton);
        scaleTypeGroup.add(fixedScaleButton);
        {
            // AUTO disables the value field and shows 1.0, and FIXED shows the stored factor. Any
            // other value leaves both buttons unselected, so onOk reads that as FIXED.
            ScaleType st = graphSettings.getScaleType();
            if (st == ScaleType.AUTO) {
                autoScaleButton.setSelected(true);
                scaleValueField.setEnabled(false);
                scaleValueField.setValue(1.0);
            } else if (graphSettings.getScaleType() == ScaleType.FIXED) {
                fixedScaleButton.setSelected(true);
                scaleValueField.setText(
                        Double.toString(graphSettings.getScaleValue()));
            }
            // getScaleValueField and getFixedScaleButton below expose the field and button that
            // this listener class needs.
            fixedScaleButton.addChangeListener(new ToggleEnabledListener(this));
        }
        axisGroup.add(primaryAxisButton);
        axisGroup.add(dualAxisButton);

        {
            AxisSelection axisSel = graphSettings.getAxisSelection();
            if (axisSel == AxisSelection.PRIMARY) {
                primaryAxisButton.setSelected(true);
            } else if (graphSettings.getAxisSelection() == AxisSelection.DUAL) {
                dualAxisButton.setSelected(true);
            }

            // Runs after the axis buttons are set and before DualAxisListener is attached, so the
            // dual-axis rule applies to the initial state too.
            updateScaleButtons();
            dualAxisButton.addChangeListener(new DualAxisListener(this));
            buildLayout();
            whatToShowBox.addActionListener(new WhatToShowListener(this));
        }

        if (this.newGraph) {
            setTitle(Language.getString("Add_New_Graph"));
        } else {
            setTitle(Language.getString("Graph_Params"));
        }

        // The stored instrument type may narrow the choices or lock What to show before any
        // contract is known.
        applyWhatToShowMode(graphSettings.getInstrumentType());

        if (this.contract != null) {
            // Fills the description, exchange and name from the contract and enables OK.
            fillFromContract();
        }
        setMainComponent((JComponent) settingsPanel);

        if (!this.newGraph) {
            addButton("Delete");
            JButton deleteButton = getExtraButton();
            // Net effect: Delete is enabled only when the graph is not permanent, since newGraph
            // is always false inside this block.
            boolean enable = graphSettings.isPermanent();
            if (enable) {
                enable = false;
            } else {
                enable = !this.newGraph;
            }
            deleteButton.setEnabled(enable);
            setExtraButtonLabel(Language.getString("Delete"));
        }
        pack();
        // finishLayout runs after pack, so it sees the packed size.
        finishLayout();
    }

    /**
     * For a new graph with a contract and the add-graph message switched off, onOk runs at once.
     * Its result is not checked, and the dialog is not shown.
     */
    private void showDialog() {
        if (contract != null && newGraph) {
            if (MessageFlags.addGraphMessage.isEnabled()) {
                this.setVisible(true);
                return;
            }
            // the message is switched off: add the graph without asking
            onOk();
            return;
        }

        this.setVisible(true);
    }

    private void onWhatToShowBoxSelection() {
        // The cast assumes every choice in the box is a WhatToShow.
        setShowVolumeEnabled(((WhatToShow) whatToShowBox.getSelectedItem()).supportsVolume());
    }

    /**
     * A blank field never triggers a lookup, and the same text in another case (e.g. "ibm" after
     * "IBM") is skipped unless override is set. Otherwise OK stays disabled until fillFromContract
     * re-enables it after a contract is chosen.
     */
    private void lookupUnderlying(boolean override) {
        if (ToolbarSettings.isBlank(underlyingField.getText())) {
            return;
        }

        if (lastUnderlying.equalsIgnoreCase(underlyingField.getText())) {
            if (!override) {
                return;
            }
        }

        getOkButton().setEnabled(false);
        underlyingValid = false;
        underlyingPending = true;
        lastUnderlying = underlyingField.getText();
        MenuHost.showContractMenu(underlyingField.getText(), AppResources.defaultSettings, new SecDefListener(chartParent, this), underlyingField, ContractMenuFlavour.DEFAULT);
    }

    /**
     * The chosen contract's instrument type can replace the choice list or lock What to show,
     * after the contract fields are filled.
     */
    private void applyContract(Instrument2 contract) {
        this.contract = contract;
        fillFromContract();
        applyWhatToShowMode(contract.getInstrumentType());
    }

    /**
     * Marks the underlying valid and no longer pending, and builds the disabled name from the
     * contract id and listing exchange.
     */
    private void fillFromContract() {
        contractId = "" + contract.getContractId();
        exchange = "" + contract.getExchange();
        underlyingValid = true;
        underlyingPending = false;
        exchangeValueLabel.setText(contract.getListingExchange());
        nameField.setText(GraphNames.joinSymbols(contractId, contract.getListingExchange()));
        nameField.setEnabled(false);
        nameLabel.setEnabled(false);
        // The typed text is replaced by the contract symbol only when it is null, empty or a
        // single space; otherwise it is kept.
        if (underlyingField.getText() == null) {
            underlyingField.setText(contract.getSymbol());

        } else if (!underlyingField.getText().equals("")) {
            if (underlyingField.getText().equals(" ")) {
                underlyingField.setText(contract.getSymbol());
            }
        } else {
            underlyingField.setText(contract.getSymbol());
        }

        // Uppercasing turns a typed "aapl" into "AAPL". Recording it as lastUnderlying stops onOk
        // from looking the same text up again.
        underlyingField.setText(
                underlyingField.getText().toUpperCase());

        lastUnderlying = underlyingField.getText();

        descriptionValueLabel.setText(contract.getDescription(true));

        // Undoes the disabling done in lookupUnderlying, and puts focus on OK so Enter accepts.
        getOkButton().setEnabled(true);
        getOkButton().grabFocus();
    }

    /**
     * LIMITED_DATA switches to the limited list and turns volume off. Every other mode reloads the
     * standard or extended list, keeping the current selection where the box allows it.
     */
    private void applyWhatToShowMode(InstrumentType mode) {
        if (mode == InstrumentType.LIMITED_DATA) {
            whatToShowBox.setChoices(WhatToShowChoices.LIMITED, -1,
                    whatToShowBox.getSelectedItem());

            showVolumeBox.setSelected(false);
            showVolumeBox.setEnabled(false);
            pack();
            return;
        }
        whatToShowBox.setChoices(chartSettings.usesExtendedChoices(chartParent)
                ? WhatToShowChoices.EXTENDED : WhatToShowChoices.STANDARD, -1,
                whatToShowBox.getSelectedItem());

        // A NO_VOLUME_DATA instrument is locked to its default choice with volume off and
        // disabled.
        if (mode == InstrumentType.NO_VOLUME_DATA) {
            whatToShowBox.setSelectedItem(WhatToShowChoices.NO_VOLUME_DEFAULT);

            whatToShowBox.setEnabled(false);
            showVolumeBox.setSelected(false);
            showVolumeBox.setEnabled(false);
            pack();
            return;
        }

        // A FIXED_DATA instrument is locked to its default choice, but the volume box keeps its
        // current state. Other types re-enable the box and set volume by the selection.
        if (mode == InstrumentType.FIXED_DATA) {
            whatToShowBox.setSelectedItem(WhatToShowChoices.FIXED_DEFAULT);
            whatToShowBox.setEnabled(false);
        } else {
            whatToShowBox.setEnabled(true);
            setShowVolumeEnabled(((WhatToShow) whatToShowBox.getSelectedItem()).supportsVolume());
        }

        pack();
    }

    private void setShowVolumeEnabled(boolean enabled) {
        showVolumeBox.setEnabled(enabled);
    }

    /**
     * onOk, run through performOk, sees the flag, drops the graph from the settings, removes its
     * drawn graphs and adds nothing back.
     */
    @Override
    public void on3dButn() {
        on3dRequested = true;
        performOk();
    }

    /**
     * Works from originalSettings, not the edited values, because the drawn graphs were built from
     * the stored settings. graphNames and graphIds are parallel arrays walked with one index.
     */
    private void removeGraphs() {
        if (chartWindow == null) {
            return;
        }
        String[] graphs = originalSettings.getWhatToShow().graphNames(
                originalSettings, graphKeyName);

        String[] units = originalSettings.getWhatToShow().graphIds(
                originalSettings, graphKeyName);
        ChartDebugLog.log(ChartLogWriter.DebugArea.GRAPHS, Level.FINER, this,
                new Object[]{"Removing graphs", graphs.length});
        for (int i = 0; i < graphs.length; i++) {
            GraphKey key = TwsGraphSettings.keyFor(graphs[i],
                    originalSettings.getWhatToShow());

            chartWindow.getChartView().getHmdsDataManager().removeGraph(key, units[i]);
        }
    }

    private void buildLayout() {
        // Clearing first lets the panel be rebuilt without duplicating its rows.
        settingsPanel.removeAll();
        settingsPanel.setLayout(new BoxLayout(settingsPanel, BoxLayout.Y_AXIS));
        settingsPanel.setBorder(titledBorder);
        ComponentPanel componentPanel = new ComponentPanel();

        componentPanel.addRow(this.underlyingLabel, this.underlyingField);
        componentPanel.addRow(this.exchangeLabel, this.exchangeValueLabel);
        componentPanel.addRow(this.descriptionLabel, this.descriptionValueLabel);
        componentPanel.addRow(this.nameLabel, this.nameField);
        componentPanel.addRow(this.whatToShowLabel, this.whatToShowBox);
        ColumnBuilder builder = ColumnBuilder.create(GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
        builder.add(componentPanel);
        builder.add(BorderFactory2.createGap());

        builder.add(this.showVolumeBox);
        builder.add(BorderFactory2.createGap());

        builder.addTitle(Tags.SCALE_TITLE);
        builder.add(this.autoScaleButton);

        final JPanel pn = new JPanel();
        pn.setLayout(new BoxLayout(pn, BoxLayout.X_AXIS));
        pn.add(this.fixedScaleButton);
        pn.add(BorderFactory2.createGap());
        BorderFactory2.setCompactWidth(scaleValueField);
        pn.add(this.scaleValueField);
        builder.add(pn);

        builder.add(BorderFactory2.createGap());

        builder.addTitle(Tags.AXIS_TITLE);
        builder.add(this.primaryAxisButton);
        builder.add(this.dualAxisButton);
        JPanel panel = builder.getPanel();
        this.settingsPanel.add(panel);
        // Same condition as the path in showDialog that depends on the add-graph message, so the
        // toggle appears only where that message applies.
        if (newGraph && contract != null) {
            this.settingsPanel.add(BorderFactory2.createGap());
            JPanel toggleP = new JPanel();
            toggleP.setLayout(new BoxLayout(toggleP, BoxLayout.X_AXIS));
            toggleP.add(this.hideMsgCheckBox);
            toggleP.add(Box.createHorizontalGlue());
            this.settingsPanel.add(toggleP);
        }
        pack();
        // Packed before resizing is locked, so the dialog keeps its computed size.
        setResizable(false);
    }

    /**
     * Returning false keeps the dialog open. The message flag is updated first, so a ticked box
     * takes effect even when validation then fails.
     */
    @Override
    public boolean onOk() {
        MessageFlags.addGraphMessage.setEnabled(
                MessageFlags.addGraphMessage.isEnabled() && !hideMsgCheckBox.isSelected());

        if (!ToolbarSettings.hasText(underlyingField.getText())) {
            Alerts.showWarning(
                    this,
                    Tags.MISSING_UNDERLYING);
            return false;
        }

        // Text differing from the last lookup, or an underlying that is neither valid nor being
        // looked up, starts a lookup and rejects this OK. The user presses OK again after choosing
        // a contract. While a lookup is pending with unchanged text, the check passes.
        if (!lastUnderlying.equalsIgnoreCase(underlyingField.getText())
                || (!underlyingValid && !underlyingPending)) {
            lookupUnderlying(true);
            return false;
        }

        // Any state other than auto selected counts as FIXED; AUTO keeps the value at 1.
        ScaleType scaleType = autoScaleButton.isSelected()
                ? ScaleType.AUTO : ScaleType.FIXED;

        double scaleValue = 1;
        if (scaleType == ScaleType.FIXED) {

            try {
                scaleValue = scaleValueField.getValue();
            } catch (FilterException e) {
                ToolbarSettings.showError(this, e.getMessage());
                return false;
            }

            // Double.compare puts -0.0 below 0, so "0", "-0" and "-2" are rejected and "2.5" is
            // accepted.
            final int comparison = Double.compare(scaleValue, 0);
            if (comparison <= 0) {
                ToolbarSettings.showError(this, Tags.INVALID_SCALE_VALUE.format(new String[]{scaleValueField.getText()}));
                return false;
            }
        }

        if (nameField.getText() == null) {
            ToolbarSettings.showError(this,
                    Language.getString("You_must_enter_a_name"));
            return false;
        }

        // Empty text and a single space are rejected; the accepted name is trimmed further down.
        if (nameField.getText().equals("")
                || nameField.getText().equals(" ")) {
            ToolbarSettings.showError(this,
                    Language.getString("You_must_enter_a_name"));
            return false;
        }

        // The old entry is dropped before the new key is stored, so saving under an unchanged key
        // is not reported as a duplicate; the graphs after it are noted and put back behind it
        // once it is stored, so it keeps its place (the first graph is the chart's primary); a new
        // graph, whose key the chart has not, goes last. On the 3D path the graph is removed from
        // both the settings and the panel, and nothing is added back.
        List<GraphKey> behind = new ArrayList<GraphKey>(chartSettings.getGraphs().keySet());
        // With keys [A, B, C] and B being edited, at is 1 and behind is [C]. A missing key gives
        // an empty list. The list is a view of a copy, so later map changes do not alter it.
        int at = behind.indexOf(graphKey);
        behind = behind.subList(at < 0 ? behind.size() : at + 1, behind.size());
        chartSettings.getGraphs().removeGraph(graphKey);
        if (on3dRequested) {
            removeGraphs();
            return true;
        }

        WhatToShow graphSetting = (WhatToShow) whatToShowBox.getSelectedItem();

        String name = nameField.getText().trim();

        final GraphKey key = TwsGraphSettings.keyFor(
                name, graphSetting);

        // A non-null result means another graph already had this key. That graph is put back, the
        // old key is restored, and the graphs behind it are moved after it again before the error
        // is shown.
        TwsGraphSettings keySettings = chartSettings.getGraphs().putGraph(key, graphSettings);

        if (keySettings != null) {
            chartSettings.getGraphs().putGraph(key, keySettings);
            if (at >= 0) {
                chartSettings.getGraphs().putGraph(graphKey, graphSettings);
                for (GraphKey after : behind) {
                    chartSettings.getGraphs().putGraph(after, chartSettings.getGraphs().removeGraph(after));
                }
            }
            ToolbarSettings.showError(this,
                    Language.getString("You_must_enter_a_unique_name"));
            return false;
        }
        // On success the graphs noted before are removed and put back so they follow the newly
        // stored key.
        for (GraphKey after : behind) {
            chartSettings.getGraphs().putGraph(after, chartSettings.getGraphs().removeGraph(after));
        }
        // The dialog values go into a new clone of the baseline, so the comparisons below can see
        // which fields changed; graphSettings, the stored object, is untouched until a branch
        // copies values in.
        keySettings = (TwsGraphSettings) originalSettings.clone();

        fillSettings(keySettings, scaleType, scaleValue, graphSetting, name);

        boolean needsRefresh = chartSettings.isLinked();
        // A linked chart subscribes the contract and refreshes the parent before the change
        // checks, so this happens even when nothing changed.
        if (needsRefresh) {
            if (contract != null) {
                if (chartWindow != null) {
                    contract.subscribe(chartWindow, 6);
                    this.chartParent.refresh();
                }
            }
        }
        // Equal to the baseline means nothing changed, so no chart update is needed.
        needsRefresh
                = keySettings.equals(
                        originalSettings);

        if (needsRefresh) {
            return true;
        } else if (equalsIgnoringVolume(originalSettings, keySettings)) {
            graphSettings.setShowVolume(keySettings.isShowVolume());
            if (chartWindow != null && graphSettings.getWhatToShow().supportsVolume()) {
                String modKey = graphSettings.getWhatToShow().volumeKey(
                        graphKeyName);
                chartWindow.getChartView().getChartData().setSeriesVisible(modKey,
                        keySettings.isShowVolume());
            }
            return true;
        }

        // Choosing the dual axis resets the chart's dual-axis range and offset to zero. This is
        // only reached when more than the volume flag changed.
        if (keySettings.getAxisSelection() == AxisSelection.DUAL) {
            chartSettings.setDualAxisMin(0.0);
            chartSettings.setDualAxisMax(0.0);
            chartSettings.setDualAxisOffset(0);
        }
        // Only scale or axis differ: the three values are copied to the live settings and the view
        // is redrawn.
        needsRefresh = equalsIgnoringScaleAndAxis(originalSettings, keySettings);

        if (needsRefresh) {
            graphSettings.setAxisSelection(keySettings.getAxisSelection());
            graphSettings.setScaleType(keySettings.getScaleType());
            graphSettings.setScaleValue(keySettings.getScaleValue());
            if (chartWindow != null) {
                chartWindow.getChartView().redraw();
            }
            return true;
        }
        // Anything else removes the graphs drawn from the baseline, then writes every value into
        // the stored object. A read-only dialog stops there, without touching the chart.
        removeGraphs();
        fillSettings(graphSettings, scaleType, scaleValue, graphSetting, name);
        if (chartWindow == null) {
            return true;
        }

        // A chart that needs a rebuild is rebuilt whole; otherwise only this graph is added to the
        // data manager.
        if (chartSettings.needsRebuild()) {
            chartWindow.getChartView().rebuildAndValidate();
            return true;
        }

        chartWindow.getChartView().getHmdsDataManager().addGraph(graphSettings);
        return true;
    }

    /**
     * Copies the dialog state into the given settings. The contract fields are set only when a
     * contract is known; otherwise the values cloned from the baseline remain.
     */
    private void fillSettings(TwsGraphSettings keySettings, ScaleType scaleType,
            double scaleValue, WhatToShow graphSetting, String name) {

        keySettings.setName(name);
        keySettings.setUnderlying(underlyingField.getText());
        keySettings.setContractId(contractId);

        keySettings.setListingExchange(exchangeValueLabel.getText());
        if (contract != null) {
            keySettings.setInstrument(contract);
            keySettings.setLocalSymbol(contract.getLocalSymbol());
            keySettings.setCurrency(contract.getCurrency());
            keySettings.setTradingClass(contract.getTradingClass());
            keySettings.setExpiry(contract.getExpiry());
            keySettings.setStrike(contract.getStrike());
            keySettings.setSymbol(contract.getSymbol());
            keySettings.setRight(contract.getRight());
            keySettings.setMultiplier(contract.getMultiplier());
            keySettings.setInstrumentType(TwsChartSettings.instrumentTypeFor(
                    contract, graphSetting));
        }

        // Checked after the instrument is set, so the combo contract follows the contract just
        // stored.
        if (keySettings.isCombo()) {
            keySettings.setComboContract(contract);
        }

        keySettings.setDescription(descriptionValueLabel.getText());

        keySettings.setExchange(exchange);
        // The resolved choice is stored as both the current and the base What to show.
        WhatToShow mainGraph
                = chartSettings.resolveWhatToShow(graphSetting);

        keySettings.setWhatToShow(mainGraph);

        keySettings.setBaseWhatToShow(mainGraph);

        keySettings.setPriceStep(SettingsRegistry.priceStep);
        keySettings.setShowVolume(showVolumeBox.isSelected());
        keySettings.setScaleType(scaleType);
        keySettings.setScaleValue(scaleValue);
        // Anything but primary, including neither button selected, is stored as DUAL.
        keySettings.setAxisSelection(primaryAxisButton.isSelected() ? AxisSelection.PRIMARY : AxisSelection.DUAL);
    }

    /**
     * Temporarily gives expected the actual volume flag, compares and restores it. For example,
     * baseline volume on and edit volume off with all else equal gives true. The restore matters
     * because the same baseline is compared again afterwards.
     */
    private static boolean equalsIgnoringVolume(
            TwsGraphSettings expected,
            TwsGraphSettings actual) {
        boolean originalVolumeSetting = expected.isShowVolume();

        boolean actualVolumeSetting = actual.isShowVolume();

        expected.setShowVolume(actualVolumeSetting);
        boolean retval = actual.equals(expected);
        expected.setShowVolume(originalVolumeSetting);
        return retval;
    }

    /**
     * Same temporary swap as equalsIgnoringVolume, but for axis selection, scale type and scale
     * value, all restored before returning.
     */
    private static boolean equalsIgnoringScaleAndAxis(TwsGraphSettings expected, TwsGraphSettings actual) {
        AxisSelection originalAxisSelection = expected.getAxisSelection();
        ScaleType originalScaleType = expected.getScaleType();
        double originalScaleValue = expected.getScaleValue();

        AxisSelection actualAxisSelection = actual.getAxisSelection();
        ScaleType actualScaleType = actual.getScaleType();
        double actualScaleValue = actual.getScaleValue();

        expected.setAxisSelection(actualAxisSelection);
        expected.setScaleType(actualScaleType);
        expected.setScaleValue(actualScaleValue);

        boolean retval = actual.equals(expected);

        expected.setAxisSelection(originalAxisSelection);
        expected.setScaleType(originalScaleType);
        expected.setScaleValue(originalScaleValue);

        return retval;
    }

    // true if another graph on the dual axis uses auto scaling
    private boolean hasOtherAutoScale() {
        for (TwsGraphSettings settings : chartSettings.getGraphs().values()) {
            if (settings.getAxisSelection() != AxisSelection.DUAL) {
                continue;
            }
            // Identity, not equals, so only the graph being edited is skipped.
            if (settings == graphSettings) {
                continue;
            }
            if (settings.getScaleType() == ScaleType.AUTO) {
                return true;
            }
        }
        return false;
    }

    // on the dual axis the scale buttons are only enabled while another dual graph auto-scales;
    // otherwise auto scaling is forced
    private void updateScaleButtons() {

        boolean enable;
        // With dual axis chosen and no other dual graph auto-scaling, both buttons are disabled
        // and auto is forced on. With primary axis the user may choose either.
        if (dualAxisButton.isSelected()) {
            enable = hasOtherAutoScale();
        } else {
            enable = true;
        }
        autoScaleButton.setEnabled(enable);
        fixedScaleButton.setEnabled(enable);
        if (!enable) {
            autoScaleButton.setSelected(true);
        }
    }

    /**
     * Accessors for the listeners of this dialog.
     */
    static AmountDocument getScaleValueField(GraphSettingsDialog dialog) {
        return dialog.scaleValueField;
    }

    static JRadioButton getFixedScaleButton(GraphSettingsDialog dialog) {
        return dialog.fixedScaleButton;
    }

    /**
     * Re-applies the dual-axis scale rule after the dual-axis button changes.
     */
    static void dualAxisChanged(GraphSettingsDialog dialog) {
        dialog.updateScaleButtons();
    }

    /**
     * Looks the typed underlying up; see lookupUnderlying.
     */
    static void lookupUnderlying(GraphSettingsDialog dialog, boolean override) {
        dialog.lookupUnderlying(override);
    }

    /**
     * Re-checks whether the volume box may be ticked for the new What to show selection.
     */
    static void whatToShowChanged(GraphSettingsDialog dialog) {
        dialog.onWhatToShowBoxSelection();
    }

}
