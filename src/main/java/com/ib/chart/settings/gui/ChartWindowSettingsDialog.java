package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartView;

import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

import solleza.HmdsDataManager;
import solleza.settings.BaseGraphSetting;

import jclient.AppContext;

import cybezo.settings.ChartWindowManager;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.CompositeChartContractData;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;

import trader.common.tag.CheckBoxTag;

/** Dialog to configure charts */
public class ChartWindowSettingsDialog extends ChartSettingsDialog {

  /** Chart window that shows the settings */
  private final ChartWindow chartWindow;

  /** {@code Check box} to ignore saved settings. */
  private final JCheckBox createFromDefaults = new CheckBoxTag("Create_chart_from_defaults");

  /** A copy of settings that must be reverted on cancel */
  private final CompositeChartContractData savedContractData;

  public ChartWindow getChartWindow() {
    return chartWindow;
  }

  /**
   * Constructs chart settings dialog.
   * @param frame a parent frame
   * @param c an application context
   * @param isNewTemplate passed to the base dialog
   * @param settings chart settings to edit
   * @param template passed to the base dialog
   * @param window chart window to view changes, or null to create one
   * @param contractBlock a graph to select
   * @param isContractAdded passed to the base dialog
   */
  public ChartWindowSettingsDialog(JFrame frame, AppContext c, boolean isNewTemplate, TwsChartSettings settings, boolean template,
      ChartWindow window, GraphKey contractBlock, boolean isContractAdded) {

    super(frame, c, isNewTemplate, settings, template, contractBlock, isContractAdded);
    // A supplied window is reused. Otherwise a window is built from the edited settings, and with
    // controlFlag off those settings count as already applied.
    if (!ChartSettingsDialog.controlFlag && window != null) {
      chartWindow = window;
    } else {
      if (!ChartSettingsDialog.controlFlag) {
        setSettingsApplied(true);
      }
      ChartWindowSetting windowSettings = new ChartWindowSetting();
      windowSettings.addChartSettings(settings);

      chartWindow = ChartWindowManager.createWindow(c, windowSettings);
    }
    // The graph is selected only after chartWindow is assigned.
    selectGraph(contractBlock);
    // A copy is kept only for an existing chart in composite mode, so onCancel can restore it. New
    // charts get none.
    savedContractData = !ChartSettingsDialog.controlFlag && !isNewChart() && isCompositeMode()
      ? getChartSettings().getCompositeData().copy()
      : null;
    if (!ChartSettingsDialog.controlFlag && savedContractData != null) {
      savedContractData.getContracts().backup();
    }
  }

  @Override
  protected void addContractOptions() {
    // Contract mode is locked for an existing chart that is not a template.
    ContractOptionsPanel contractOptionsPanel = new ContractOptionsPanel(this, !isNewChart() && !isTemplate());
    getHeaderPanel().add(contractOptionsPanel);
  }

  @Override
  protected void saveDefaultsOption() {
    getGlobalSettings().setCreateFromDefaults(createFromDefaults.isSelected());
  }

  @Override
  protected HmdsDataManager getDataManager() {
    // Returns null when there is no chart window.
    return ChartSettingsDialog.controlFlag || chartWindow != null
      ? chartWindow.getChartView().getHmdsDataManager()
      : null;
  }

  @Override
  protected ChartView getChartView() {
    return chartWindow.getChartView();
  }

  @Override
  public void setActive(boolean active) {
    if (!ChartSettingsDialog.controlFlag) {
      super.setActive(active);
      if (!active) {
        return;
      }
    }
    getFocusComponent().grabFocus();
  }

  @Override
  protected void applyToChart() {
    chartWindow.applySettings(getEditedSettings());
  }

  @Override
  protected void addDefaultsOption() {
    createFromDefaults.setSelected(getGlobalSettings().isCreateFromDefaults());
    JPanel checkBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    checkBoxPanel.add(createFromDefaults);
    getFooterPanel().add(checkBoxPanel);
  }

  /**
   * Creates a configured chart settings applier
   * @param graphView graph settings to apply
   * @return a new chart settings applier
   */
  @Override
  protected GraphSettingsApplier createApplier(BaseGraphSetting[] graphView) {
    // An existing chart is applied through its window's graph context. A new chart has none yet.
    return !isNewChart()
      ? new GraphSettingsApplier(chartWindow.getChartView().getHmdsDataManager(), getEditedSettings(), getGraphSettingsList(), graphView)
      : new GraphSettingsApplier(getEditedSettings(), getGraphSettingsList(), graphView);
  }

  @Override
  protected boolean hasChartWindow() {
    return chartWindow != null;
  }

  @Override
  protected void setChartVisible(boolean isContractAdded) {
    chartWindow.setVisible(isContractAdded);
  }

  @Override
  protected Window getPreviewWindow() {
    return chartWindow;
  }

  @Override
  public void onCancel() {
    boolean flag = ChartSettingsDialog.controlFlag;
    boolean check = isNewChart();
    if (!flag) {
      // a new chart is closed instead of restored
      if (check) {
        // A new chart is closed instead of restored.
        if (chartWindow != null) {
          chartWindow.onSessionExit();
        }
        return;
      }
      // With controlFlag off, only composite mode has data to restore.
      check = isCompositeMode();
    }
    if (!check) {
      return;
    }
    // restore the composite contract data saved when the dialog was opened
    CompositeChartContractData compositeContractData = savedContractData;
    if (!flag) {
      if (compositeContractData == null) {
        return;
      }
      // With controlFlag off, the live composite data is overwritten from the copy saved at
      // construction.
      compositeContractData = getChartSettings().getCompositeData();
    }
    compositeContractData.restoreFrom(savedContractData);
  }

  @Override
  public boolean onOk() {
    boolean isOKFinished = super.onOk();
    // The saved copy's contracts are cleared only when the base dialog accepted OK.
    if (!ChartSettingsDialog.controlFlag && isOKFinished) {
      if (savedContractData != null) {
        savedContractData.getContracts().clear();
      }
    }
    return isOKFinished;
  }

}
