package com.ib.chart.settings.gui;

import com.ib.chart.gui.ChartView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

import solleza.HmdsDataManager;
import solleza.settings.BaseGraphSetting;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.MenuHost;
import jclient.StateHolder;
import jclient.selectmenu.ContractMenuFlavour;

import jfix.InstrumentType;

import belvalio.Settings;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import ji18n.Language;

import jutils.AdjustmentSettings;
import jutils.ButtonDialog;

/**
 * Base of the chart settings dialog. It edits the settings of a chart in place: the contract of
 * the selected graph, single or composite, in the middle, the contract options in the header and
 * the time range and defaults options in the footer. Subclasses tie it to the chart window that
 * previews the edited settings.
 */
public abstract class ChartSettingsDialog extends ButtonDialog implements StateHolder {

  /**
   * Switches read by the dialogs and panels of this package to take alternate paths; all are off
   * in a running client.
   */
  public static boolean controlFlag;
  public static boolean flag;
  public static boolean bypassFlag;

  private final AppContext context;
  private final boolean newChart;
  private final TwsChartSettings settings;
  private final boolean template;
  private final boolean contractAdded;

  /** Looks up the contracts typed into the contract panels. */
  private final MenuHost contractEditor;

  private final JPanel mainPanel = new JPanel(new BorderLayout());
  private final JPanel headerPanel = new JPanel();
  private final JPanel footerPanel = new JPanel();

  /** Turns the time range of the selected graph on or off. */
  private final JCheckBox periodOption = new JCheckBox(Language.get("Time_range"));
  private final TimeRangePanel timeRangePanel = new TimeRangePanel(periodOption);

  private GraphKey selectedKey;
  private GraphSettingsPanel settingsPanel;
  private boolean compositeMode;
  private boolean modified;
  private boolean settingsApplied;
  /** The header and footer are filled once, when the first graph is selected. */
  private boolean contentBuilt;

  /**
   * @param frame a parent frame
   * @param context an application context
   * @param newChart true for a chart that is being created
   * @param settings chart settings to edit
   * @param template true when the settings are those of a template
   * @param graphKey a graph to select; null selects the main graph
   * @param contractAdded true when a contract was added for the chart, which is then shown
   */
  protected ChartSettingsDialog(JFrame frame, AppContext context, boolean newChart, TwsChartSettings settings, boolean template,
      GraphKey graphKey, boolean contractAdded) {
    super(frame, false);
    this.context = context;
    this.newChart = newChart;
    this.settings = settings;
    this.template = template;
    this.contractAdded = contractAdded;
    this.selectedKey = graphKey;
    this.contractEditor = new MenuHost(this, ContractMenuFlavour.DEFAULT);

    headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
    footerPanel.setLayout(new BoxLayout(footerPanel, BoxLayout.Y_AXIS));
    periodOption.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        applyPeriod(ChartSettingsDialog.this);
        updateState(ChartSettingsDialog.this);
      }
    });
    addWindowFocusListener(new WindowFocusListener() {
      public void windowGainedFocus(WindowEvent e) {
        setActive(true);
      }

      public void windowLostFocus(WindowEvent e) {
        setActive(false);
      }
    });
    setTitle(Language.get("Chart_Parameters_Menu"));
  }

  /** Adds the contract options to the header panel. */
  protected abstract void addContractOptions();

  /** Adds the defaults option to the footer panel. */
  protected abstract void addDefaultsOption();

  /** Stores the defaults option in the global settings. */
  protected abstract void saveDefaultsOption();

  /** @return the data manager of the previewed chart, or null without one */
  protected abstract HmdsDataManager getDataManager();

  /** @return the view of the previewed chart */
  protected abstract ChartView getChartView();

  /** Applies the edited settings to the previewed chart. */
  protected abstract void applyToChart();

  /** @return an applier of the base settings of the graphs to the edited chart */
  protected abstract GraphSettingsApplier createApplier(BaseGraphSetting[] graphView);

  /** @return true when a chart window previews the edited settings */
  protected abstract boolean hasChartWindow();

  protected abstract void setChartVisible(boolean visible);

  /** @return the window that previews the edited settings */
  protected abstract Window getPreviewWindow();

  // ------------------------------------------------------------------ the edited settings

  public TwsChartSettings getEditedSettings() {
    return settings;
  }

  /** Same as getEditedSettings. */
  public TwsChartSettings getSettings() {
    return settings;
  }

  /**
   * @return the settings of the selected graph: the graph of the selected key, else the main
   *         graph
   */
  public TwsGraphSettings getChartSettings() {
    TwsGraphSettings graph = selectedKey == null ? null : settings.getGraph(selectedKey);
    return graph != null ? graph : settings.getMainGraph();
  }

  /** @return the graph settings whose base settings an applier applies */
  public TwsGraphSettings getGraphSettingsList() {
    return getChartSettings();
  }

  /** @return the client's settings, which hold the chart options of all charts */
  public Settings getGlobalSettings() {
    return context.getSettings();
  }

  public MenuHost getContractEditor() {
    return contractEditor;
  }

  /** @return true when the selected graph was stored with a contract, which its panel shows */
  public boolean getSelectedGraph() {
    return AdjustmentSettings.isNotEmpty(getChartSettings().getConid());
  }

  public boolean isNewChart() {
    return newChart;
  }

  public boolean isTemplate() {
    return template;
  }

  public boolean isContractAdded() {
    return contractAdded;
  }

  /** @return true while the selected graph is made of several contracts */
  public boolean isCompositeMode() {
    return compositeMode;
  }

  public void setCompositeMode(boolean compositeMode) {
    this.compositeMode = compositeMode;
    setModified(true);
  }

  // ------------------------------------------------------------------ panels

  public JPanel getHeaderPanel() {
    return headerPanel;
  }

  public JPanel getFooterPanel() {
    return footerPanel;
  }

  public GraphSettingsPanel getSettingsPanel() {
    return settingsPanel;
  }

  /** Shows the panel in place of the one before; layoutPanels puts it in the dialog. */
  public void setSettingsPanel(GraphSettingsPanel settingsPanel) {
    this.settingsPanel = settingsPanel;
  }

  /** Stores what the settings panel holds in the settings of the selected graph. */
  public void saveSettingsPanel() {
    if (settingsPanel != null) {
      settingsPanel.checkInput();
    }
  }

  /** @return the component that takes the focus when the dialog becomes active */
  public JComponent getFocusComponent() {
    return settingsPanel != null ? settingsPanel : getOkButton();
  }

  /**
   * Selects the graph whose settings are edited. The first selection fills the header and footer
   * and lays the dialog out.
   */
  public void selectGraph(GraphKey key) {
    selectedKey = key;
    TwsGraphSettings graph = getChartSettings();
    compositeMode = graph != null && graph.getInstrumentType() == InstrumentType.COMPOSITE;
    if (!contentBuilt) {
      contentBuilt = true;
      addContractOptions();
      JPanel rangePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      rangePanel.add(timeRangePanel);
      footerPanel.add(rangePanel);
      addDefaultsOption();
      layoutPanels();
      pack();
      setLocationRelativeTo(getPreviewWindow());
    }
    if (graph != null) {
      periodOption.setSelected(graph.isTimeRangeEnabled());
      timeRangePanel.applySettings(graph);
    }
    refresh();
  }

  /** Puts header, settings panel and footer into the dialog. */
  public void layoutPanels() {
    mainPanel.removeAll();
    mainPanel.add(headerPanel, BorderLayout.NORTH);
    if (settingsPanel != null) {
      mainPanel.add(settingsPanel, BorderLayout.CENTER);
    }
    mainPanel.add(footerPanel, BorderLayout.SOUTH);
    setContent(mainPanel);
    mainPanel.revalidate();
  }

  /** The dialog does not shrink below what its panels need. */
  public void updateSize() {
    Dimension size = getPreferredSize();
    setMinimumSize(size);
    if (getWidth() < size.width || getHeight() < size.height) {
      setSize(Math.max(getWidth(), size.width), Math.max(getHeight(), size.height));
    }
  }

  // ------------------------------------------------------------------ state

  public boolean isModified() {
    return modified;
  }

  /** A modification means the preview no longer shows the edited settings. */
  public void setModified(boolean modified) {
    this.modified = modified;
    if (modified) {
      settingsApplied = false;
    }
    updateButtons(this);
  }

  public boolean isSettingsApplied() {
    return settingsApplied;
  }

  public void setSettingsApplied(boolean settingsApplied) {
    this.settingsApplied = settingsApplied;
  }

  /** Shows the edited settings in the preview chart, when there is one. */
  public void updatePreview() {
    if (hasChartWindow()) {
      applyToChart();
      settingsApplied = true;
    }
  }

  /**
   * The composite's contracts are fitted to one scale, or no longer; the caller has updated the
   * preview, so only the state is recalculated.
   */
  public void onAutofitChanged(boolean autofit) {
    refreshState();
  }

  /** Recalculates the state of the buttons and options from the edited settings. */
  public void refreshState() {
    updateButtons(this);
    updateState(this);
  }

  /** Recalculates the state and redraws the dialog. */
  public void refresh() {
    refreshState();
    mainPanel.revalidate();
    mainPanel.repaint();
  }

  /** An active dialog gets its state recalculated, since the chart may have changed meanwhile. */
  public void setActive(boolean active) {
    if (active) {
      refreshState();
    }
  }

  /** @return true when the selected graph has its contract or contracts */
  private boolean hasContract() {
    TwsGraphSettings graph = getChartSettings();
    if (graph == null) {
      return false;
    }
    if (compositeMode) {
      return graph.getCompositeData().hasContracts();
    }
    return getSelectedGraph() || getPosition() != null;
  }

  // ------------------------------------------------------------------ StateHolder

  /** A contract was picked in the settings panel. */
  public void setSelected(boolean selected) {
    if (selected) {
      setModified(true);
    }
  }

  /** @return the contract of the selected graph, or null when it is not known yet */
  public Instrument2 getPosition() {
    return getChartSettings().getInstrument(context);
  }

  // ------------------------------------------------------------------ ok / cancel

  /**
   * Stores the settings panel and the time range; on bad input the dialog stays open. The edited
   * settings then go to the preview chart, which is shown.
   */
  @Override
  public boolean onOk() {
    if (settingsPanel != null && !settingsPanel.checkInput()) {
      return false;
    }
    applyPeriod(this);
    saveDefaultsOption();
    if (hasChartWindow()) {
      applyToChart();
      setChartVisible(true);
    }
    settingsApplied = true;
    modified = false;
    return true;
  }

  // ------------------------------------------------------------------ accessors of the package

  public static Border createTitledBorder(String key) {
    return BorderFactory.createTitledBorder(Language.get(key));
  }

  /** @return the settings of the graph whose key name is built */
  static TwsGraphSettings getKeySource(ChartSettingsDialog dialog) {
    return dialog.getChartSettings();
  }

  /** @return the context the key graph's contract is looked up in */
  static AppContext getKeyIndex(ChartSettingsDialog dialog) {
    return dialog.context;
  }

  /** An existing graph keeps the key name it is stored under. */
  static boolean isKeyNameFixed(ChartSettingsDialog dialog) {
    return !dialog.newChart;
  }

  static TwsGraphSettings getGraphSettings(ChartSettingsDialog dialog) {
    return dialog.getChartSettings();
  }

  static JCheckBox getPeriodOption(ChartSettingsDialog dialog) {
    return dialog.periodOption;
  }

  /**
   * Stores the time range in the selected graph's settings: the range of the fields while the
   * option is on, else none.
   */
  static void applyPeriod(ChartSettingsDialog dialog) {
    TwsGraphSettings graph = dialog.getChartSettings();
    if (!dialog.periodOption.isSelected() || !dialog.timeRangePanel.saveSettings(graph)) {
      graph.setRangeStart(0);
      graph.setRangeEnd(0);
    }
  }

  /** OK is enabled once the selected graph has its contract. */
  static void updateButtons(ChartSettingsDialog dialog) {
    dialog.getOkButton().setEnabled(dialog.hasContract());
  }

  /** The time range fields are enabled while their option is on and can be used. */
  static void updateState(ChartSettingsDialog dialog) {
    dialog.timeRangePanel.setEnabled(dialog.periodOption.isEnabled() && dialog.periodOption.isSelected());
  }
}
