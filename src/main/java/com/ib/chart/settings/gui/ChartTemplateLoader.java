package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.awt.Component;
import java.io.File;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.ConidExchangePair;
import jfix.RelatedContractsRequest;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import belvalio.chart.ChartSetting;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.ContractSetting;
import belvalio.chart.TwsGraphSettings;

import jutils.AdjustmentSettings;
import jutils.Messages;

import trader.common.tag.Tags;

/**
 * Loads a template file from disk and opens an appropriate dialog.
 */
public class ChartTemplateLoader implements SelectionHandler {

  /** Common application context. */
  private final AppContext chart;

  /** Parent component for messages. */
  private final Component parentComponent;

  /** Chart window to paste loaded settings. */
  private ChartWindow chartWindow;

  /** Chart template. */
  private ChartWindowSetting setting;

  /** Indicates if the template must not be applied directly to the chart window. */
  private boolean silent;

  /**
   * Constructs a loader.
   * @param c common application context.
   * @param chartWindow a chart window to paste loaded settings
   */
  public ChartTemplateLoader(AppContext c, ChartWindow chartWindow, Component component) {
    chart = c;
    this.chartWindow = chartWindow;
    parentComponent = component;
    // With controlFlag off and no chart window, there is no setting until a template is loaded.
    setting = !ChartSettingsDialog.controlFlag && chartWindow == null ? null : chartWindow.getWindowSetting();
  }

  /**
   * A callback to parse a list of contracts.
   */
  @Override
  public void handle(SecurityDefinition def, AppContext c, UpdateContext updateContext) {
    // Called when the reply to the contract request sent by applyTemplate arrives.
    addContractsToChart(def.getContracts());
  }

  /**
   * Loads a chart template from disk. Shows a message if the path does not refer to an existing file.
   * @param path a path to a certain file
   * @param silent if set, the template is not applied directly to the chart window
   * @return true if the template file was read
   */
  public boolean loadTemplate(String path, boolean silent) {
    // Stored because applyChartSettings reads it later, possibly after the contract reply.
    this.silent = silent;
    File file = new File(path);
    boolean exists = file.exists();
    if (!ChartSettingsDialog.controlFlag) {
      if (exists && file.isFile()) {
        // The returned value is true once the file is read, even if the template is applied only
        // after contracts arrive.
        ChartWindowSetting windowSetting = ChartWindow.loadSetting(chart, path, ChartWindow.getLoadOptions(chart));
        if (windowSetting == null) {
          return false;
        }
        applyTemplate(windowSetting);
        return true;
      }
      // The message is shown for a missing path and for a path that is a directory.
      Messages.showMessage(parentComponent, Tags.MM);
      return false;
    }
    return exists;
  }

  /**
   * Sets template settings. Requests the contracts that are not known yet, or applies the settings when there are none.
   * @param windowSetting a chart window settings
   * @see #applyChartSettings()
   */
  private void applyTemplate(ChartWindowSetting windowSetting) {
    if (!ChartSettingsDialog.controlFlag) {
      this.setting = windowSetting;
      if (setting == null) {
        return;
      }
    }
    RelatedContractsRequest request = collectContracts("TemplateLoader");
    // Unknown contracts are requested first. This loader is registered for the request id before
    // sending, and handle() continues from there. With none missing, the template is applied at
    // once.
    if (!ChartSettingsDialog.controlFlag && request.getPairCount() != 0) {
      chart.registerHandler(request.getId(), this);
      chart.connection.send(request);
    } else {
      applyChartSettings();
    }
  }

  /**
   * Copies every contract from a chart template to a contract request container.
   * @param name source of this request
   * @return container filled with contracts registered from a chart template file
   */
  private RelatedContractsRequest collectContracts(String name) {
    RelatedContractsRequest rcReq = new RelatedContractsRequest(name);
    // Every graph of every chart is visited. With controlFlag set, only the first graph of the
    // first chart is taken.
    for (int i = 0; i < setting.getChartSettings().size(); i++) {
      Iterator<TwsGraphSettings> subGraphSetIter = setting.getChartSettings().getChartAt(i).getGraphMap().values().iterator();
      while (subGraphSetIter.hasNext()) {
        TwsGraphSettings settings = subGraphSetIter.next();
        // Combined graphs and graphs whose contract the context already resolves are not
        // requested.
        if (ChartSettingsDialog.controlFlag || (!settings.isCombined() && settings.findContract(chart) == null)) {
          // Integer.parseInt throws NumberFormatException for a conid that is not a decimal int.
          int conId = Integer.parseInt(settings.getConid());
          String subgraphId = settings.getExchange();
          rcReq.addPair(new ConidExchangePair(conId, subgraphId));
        }
        if (ChartSettingsDialog.controlFlag) {
          break;
        }
      }
      if (ChartSettingsDialog.controlFlag) {
        break;
      }
    }
    return rcReq;
  }

  /**
   * Applies the first chart of the template either directly to the chart window or through the editing dialog.
   */
  private void applyChartSettings() {
    // Only the first chart of the template is used.
    ChartSetting desiredSettings = setting.getChartSettings().getChartAt(0).createChartSetting(chart);
    // Display mode 1, when not silent, is applied straight to the chart window. Every other case
    // opens the editing dialog.
    if (!ChartSettingsDialog.controlFlag && !silent && desiredSettings.getDisplayMode() == 1) {
      attachExchange(desiredSettings);
    } else {
      openGraphWindow(desiredSettings);
    }
  }

  /**
   * Applies the template to the chart window using the window's current instrument.
   * @param chartSettings a chart parameters container
   */
  private void attachExchange(ChartSetting chartSettings) {
    ContractSetting ret = chartSettings.getMainContract();
    // The template's main contract is replaced by the instrument currently shown in the chart
    // window.
    Instrument2 ie = chartWindow.getChartSettings().getTicker(chart);
    if (!ChartSettingsDialog.controlFlag && ie != null) {
      ret.setInstrument(ie);
      setContractSlots(chartSettings);
      setting.setChartSetting(chartSettings);
      chartWindow.restore(setting, new TemplateRestoreCallback(this));
    } else {
      // Without a current instrument, nothing is applied and only a log line is written.
      AdjustmentSettings.log("EC is null");
    }
  }

  /**
   * Adds the chart window's contract list entries to every contract of the chart settings.
   * @param chartSettings a chart parameters container
   */
  private void setContractSlots(ChartSetting chartSettings) {
    for (Iterator<ContractSetting> i = chartSettings.contractIterator(); i.hasNext();) {
      ContractSetting contract = i.next();
      if (ChartSettingsDialog.controlFlag) {
        return;
      }
      // Each entry of the window's contract list is added to every contract's exchange list with
      // the value 6.
      for (int j = 0; j < chartWindow.getContractList().size(); j++) {
        contract.getDefinition().getExchangeList().addMatch(chartWindow.getContractList().getItemAt(j).getValue(), 6);
      }
    }
    // Listeners are notified once, after all contracts are updated.
    chart.notifyContractsChanged();
  }

  /**
   * Opens a graph dialog.
   * @param desiredSettings a container of template settings.
   */
  private void openGraphWindow(ChartSetting desiredSettings) {
    (new EditTemplateDialog(chartWindow, chart, setting, desiredSettings)).setVisible(true);
  }

  /**
   * Registers the received contracts with the application context.
   * @param contracts a list of IB contracts
   */
  private void addContractsToChart(DefList contracts) {
    for (int i = 0; i < contracts.size(); i++) {
      Contract c = contracts.get(i);
      // Each received contract is cached before the template is applied, so the graphs can resolve
      // it.
      chart.getContractCache().add(c);
      if (ChartSettingsDialog.controlFlag) {
        return;
      }
    }
    // invokeLater runs the follow-up on the Swing event dispatch thread.
    SwingUtilities.invokeLater(new ContractsLoadedTask(this));
  }

  /**
   * Getter for chart window.
   * @param templateLoader a template loader
   * @return chart window
   */
  static ChartWindow getChartWindow(ChartTemplateLoader templateLoader) {
    return templateLoader.chartWindow;
  }

  /**
   * Applies the loaded chart settings.
   * @param templateLoader a template loader
   */
  static void restoreChartSettings(ChartTemplateLoader templateLoader) {
    templateLoader.applyChartSettings();
  }

}
