/*
 * Modal dialog that lists a chart template's entries in a basket table and applies the edited
 * template to a chart window on OK. The table has symbol, exchange, description and contract type
 * columns plus a filtered action column. onOk checks in order that a setting and a template exist,
 * that no duplicates remain and that a chart window is available, creating one lazily through
 * ChartWindowManager. It then validates every entry's exchange-currency, subscribes each contract
 * to the window, saves the client settings, merges the template into the window setting and
 * restores the window. Last, it queues EditTemplateOkTask on the event thread. Static accessors
 * give helper classes the client, table, model and window.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.awt.BorderLayout;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import tordenex.BasketTable;
import tordenex.BasketTableModel;
import tordenex.DescrColumn;
import tordenex.ExchColumn;
import tordenex.FieldSource;
import tordenex.SymbolColumn;

import jclient.AppContext;

import cybezo.settings.ChartWindowManager;

import ji18n.Language;

import belvalio.chart.ChartTemplate;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TemplateEntry;

import jtable.basic.TableActionColumn;
import jtable.basic.TableColumns;

import jutils.MessageDialogs;
import jutils.OkCancelDialog;
import jutils.UserDialogs;

import trader.common.tag.Tags;

/**
 * The Edit dialog, where the user is allowed to switch on/off certain symbols in the template.
 */
public class EditTemplateDialog extends OkCancelDialog {
  private final AppContext client;

  private static final String TITLE = Language.get("Edit_chart_template");

  private final BasketTableModel tableModel;
  private final BasketTable table;

  private final FieldSource symbolListener;

  private ChartWindow chartWindow;
  private ChartWindowSetting chartSetting;
  private ChartTemplate template;

  public EditTemplateDialog(ChartWindow chartWindow, AppContext client, ChartWindowSetting main,
                            ChartTemplate template) {
    super(chartWindow, true);

    this.client = client;
    this.chartWindow = chartWindow;
    // The listener must exist before createTable runs, because createTable hands it to the
    // SymbolColumn; built afterwards, the column would receive null.
    symbolListener = new FieldSource(new EditTemplateSymbolListener(this), false);

    TableColumns tableBuilder = createTable();
    tableModel = new BasketTableModel(tableBuilder, false, true);

    table = new BasketTable(tableModel, tableBuilder.getColumnModel());
    table.setFont(client.getTableFont());
    addWindowListener(new SecondaryDialogAdapter(this));

    chartSetting = main;
    this.template = template;
    // The model is filled from the template before selectFirstRow asks the template for its first
    // row index.
    tableModel.loadTemplate(this.template);

    selectFirstRow();

    JScrollPane tableScrollPane = new JScrollPane(table);
    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(tableScrollPane, BorderLayout.CENTER);

    setTitle(TITLE);
    setContent((JComponent) mainPanel);
    pack();
    // setSize after pack replaces the packed size with a fixed 700 by 300 pixels, and
    // placeOnScreen runs only after that size is set.
    setSize(700, 300);
    placeOnScreen();

    table.grabFocus();
  }

  @Override
  public boolean onOk() {
    // Returning false keeps the dialog open; the first two checks show a message before doing so.
    if (chartSetting == null || template == null) {
      MessageDialogs.show(this, Tags.NO_TEMPLATE);
      return false;
    }

    if (hasDuplicateSymbols()) {
      MessageDialogs.show(this, Tags.DUPLICATE_SYMBOLS);
      return false;
    }

    // Keeps the dialog open without applying; createWindow has already shown the user the error.
    if (getChartWindow() == null) {
      UserDialogs.logError("failed to create chart window");
      return false;
    }

    // Validation exceptions from applyTemplate become messages: a NullPointerException means an
    // entry lacks an exchange-currency and also selects the invalid row, and an
    // IllegalStateException means a contract appears more than once.
    boolean ok = true;
    try {
      applyTemplate();
    } catch (NullPointerException ex) {
      MessageDialogs.show(this, Tags.EXCHANGE_NOT_SET);
      selectCurrentRow();
      ok = false;
    } catch (IllegalStateException ex) {
      MessageDialogs.show(this, Tags.EXCHANGE_LISTED_TWICE);
      ok = false;
    }

    if (ok) {
      // The OK task is queued with invokeLater, so it runs only after onOk has returned and the
      // current event has finished.
      SwingUtilities.invokeLater(new EditTemplateOkTask(this));
    }

    return ok;
  }

  private boolean hasDuplicateSymbols() {
    return template.getDuplicateCount() > 0;
  }

  private TableColumns createTable() {
    TableColumns tableBuilder = new TableColumns();

    tableBuilder.add(new SymbolColumn(symbolListener));
    tableBuilder.add(ExchColumn.INSTANCE);
    tableBuilder.add(DescrColumn.INSTANCE);
    tableBuilder.add(ContractTypeColumn.INSTANCE);
    // Rows of the action column pass through TemplateRowFilter, which gets a relay back to this
    // dialog for repaints.
    TemplateRowFilter rowFilter = new TemplateRowFilter(new EditTemplateRepaintRelay(this));
    TableActionColumn actionColumn = new TableActionColumn(rowFilter);
    tableBuilder.add(actionColumn);

    return tableBuilder;
  }

  private void applyTemplate() {
    // Every entry is checked before anything is subscribed, saved or merged, so a failing entry
    // leaves the chart setting and the window untouched.
    for (Iterator iter = template.entries(); iter.hasNext(); ) {
      TemplateEntry etc = (TemplateEntry) iter.next();
      checkExchangeCurrency(etc);
    }

    refreshCharts();

    // The merge happens after the subscriptions and the settings save; restore then receives the
    // merged setting and a callback bound to this dialog and window.
    chartSetting.mergeTemplate(template);
    ChartWindow chartWindow = getChartWindow();

    chartWindow.restore(chartSetting, new EditTemplateRestoreCallback(this, chartWindow));
  }

  private void refreshCharts() {
    for (Iterator iter = template.entries(); iter.hasNext(); ) {
      TemplateEntry etc = (TemplateEntry) iter.next();

      // Each entry's contract feeds the chart window, which takes its market data updates.
      etc.getContract().subscribe(getChartWindow(), 0x06);
    }

    // Settings are saved once, after every entry's contract has been subscribed.
    client.saveSettings();
  }

  private void checkExchangeCurrency(TemplateEntry etc) {
    if (!etc.hasExchangeCurrency())
      throw new NullPointerException("ExchangeCurrency must be set for Template");

    // countEntries gives the number of entries that share this entry's contract; two entries for
    // the same contract give n = 2, and the check throws.
    int n = template.countEntries(etc.getContract());
    if (n > 1)
      throw new IllegalStateException("ExchangeCurrency must be listed only once");
  }

  private ChartWindow getChartWindow() {
    if (chartWindow == null) {
      // The window is created at most once: after a non-null result, later calls return the same
      // window, while a null result leads to another attempt on the next call.
      chartWindow = ChartWindowManager.createWindow(client, chartSetting);
    }

    return chartWindow;
  }

  private void selectFirstRow() {
    // A negative row from the template means there is nothing to select, and the current selection
    // is left as it is.
    int row = template.getFirstRow();
    if (row >= 0)
      table.selectCell(row, 0);
  }

  private void selectCurrentRow() {
    // getInvalidRow gives the row of the entry that failed validation; a negative value leaves the
    // selection unchanged.
    int row = template.getInvalidRow();
    if (row >= 0)
      table.selectCell(row, 0);
  }

  /**
   * Accessors for the window adapter of this dialog.
   */
  static AppContext getAppContext(EditTemplateDialog dialog) {
    return dialog.client;
  }

  static BasketTable getTemplateTable(EditTemplateDialog dialog) {
    return dialog.table;
  }

  /** The chart window the template goes to, created when the dialog was opened without one. */
  static ChartWindow getWindowOf(EditTemplateDialog dialog) {
    return dialog.getChartWindow();
  }

  static BasketTableModel getTableModel(EditTemplateDialog dialog) {
    return dialog.tableModel;
  }

}
