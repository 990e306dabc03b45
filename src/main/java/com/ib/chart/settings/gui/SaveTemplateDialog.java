/*
 * Modal dialog that builds a template from the first chart of a chart window setting, lets the
 * user tick symbols in a basket table and choose a .tpl file, and saves on OK. onOk requires at
 * least one checked symbol and no duplicates, then gets or lazily creates the chart window. save
 * then adds the extension, asks before overwriting an existing file, stores the template in the
 * setting and has the window write it. NullPointerException and IllegalStateException raised while
 * saving become messages, and success queues SaveTemplateOkTask on the event thread. Browse opens
 * a file chooser, and its result updates the path and the text field.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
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

import jtable.basic.TableActionColumn;
import jtable.basic.TableColumns;

import veldaren.TwsFileChooser;

import jutils.MessageDialogs;
import jutils.OkCancelDialog;
import jutils.UserDialogs;

import trader.common.tag.Tags;

/**
 * The Save dialog, where the user selects which symbols to be included and specifies the file name.
 */
public class SaveTemplateDialog extends OkCancelDialog {
  private final AppContext client;

  private static final String TITLE = Language.get("Save_chart_as_template");

  private final JButton browseButton = new JButton(Language.get("Browse_dots"));

  private final JTextField fileField = new JTextField(20);

  /**
   * Read once from the client; currentDir starts from this value.
   */
  private final String defaultDir;

  private final BasketTableModel tableModel;
  private final BasketTable table;

  private ChartWindow chartWindow;
  private ChartWindowSetting chartSetting;
  private ChartTemplate template;

  private String templatePath;
  private String currentDir;

  private final FieldSource symbolListener;

  public SaveTemplateDialog(ChartWindow chartWindow, ChartWindowSetting chartSetting) {
    super(chartWindow, true);

    this.client = AppContext.getInstance();
    this.chartWindow = chartWindow;
    this.chartSetting = chartSetting;

    defaultDir = client.getTemplateDir();
    currentDir = defaultDir;
    // The directory string is joined to untitled.tpl without a separator, so the path names a file
    // inside that directory only when the string already ends with one.
    this.templatePath = currentDir + "untitled" + ".tpl";
    // Built before createTable, which passes it to the SymbolColumn.
    symbolListener = new FieldSource(new SaveTemplateSymbolListener(this), false);

    TableColumns tableBuilder = createTable();
    tableModel = new BasketTableModel(tableBuilder, false, true);

    table = new BasketTable(tableModel, tableBuilder.getColumnModel());
    table.setFont(client.getTableFont());
    addWindowListener(new ConfigDialogAdapter(this));
    // loadSetting fills the table and sets template before the file field is filled; with a null
    // setting the table is left empty.
    loadSetting(chartSetting);

    JScrollPane tableScrollPane = new JScrollPane(table);

    updateFileField();
    browseButton.addActionListener(new BrowseButtonListener(this));

    JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    topPanel.add(new JLabel(Language.get("Template_file") + ":"));
    topPanel.add(fileField);
    topPanel.add(browseButton);
    topPanel.setBorder(BorderFactory.createEtchedBorder());

    JPanel mainPanel = new JPanel(new BorderLayout());
    mainPanel.add(topPanel, BorderLayout.NORTH);
    mainPanel.add(tableScrollPane, BorderLayout.CENTER);

    setTitle(TITLE);
    setContent((JComponent) mainPanel);
    pack();
    setSize(700, 300);
    placeOnScreen();

    fileField.grabFocus();
  }

  @Override
  public boolean onOk() {
    // hasMissingSymbols returns true when at least one row is checked, so this branch runs when no
    // row is checked.
    if (!hasMissingSymbols()) {
      MessageDialogs.show(this, Tags.NO_SYMBOLS_SELECTED);
      return false;
    }

    if (hasDuplicateSymbols()) {
      MessageDialogs.show(this, Tags.DUPLICATE_SYMBOLS);
      return false;
    }

    // Keeps the dialog open without saving; createWindow has already shown the user the error.
    if (getChartWindow() == null) {
      UserDialogs.logError("failed to create chart window");
      return false;
    }

    boolean ok = true;
    try {
      // save returns false when the user declines to overwrite, which keeps the dialog open
      // without showing a message.
      ok = save();
    } catch (NullPointerException ex) {
      MessageDialogs.show(this, Tags.EXCHANGE_NOT_SET);
      selectCurrentRow();
      ok = false;
    } catch (IllegalStateException ex) {
      UserDialogs.showMessage(this, Language.get("One_EC_once"));
      ok = false;
    }

    if (ok) {
      // Queued with invokeLater, so the task runs after onOk returns.
      SwingUtilities.invokeLater(new SaveTemplateOkTask(this));
    }

    return ok;
  }

  private boolean hasMissingSymbols() {
    return template.getCheckedCount() > 0;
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
    tableBuilder.add(new TableActionColumn(TemplateCheckBoxColumn.INSTANCE));

    return tableBuilder;
  }

  private boolean save() {
    // The text in the field is saved, not templatePath, so a name typed by hand takes precedence
    // over the last browsed file.
    String path = withTplExtension(fileField.getText());

    boolean ok = true;

    // Only an existing file triggers the confirmation; a new path is written without asking.
    if (fileExists(path)) {
      ok = confirmOverwrite();
    }

    if (ok) {
      // The template is stored in the setting before the window writes that setting to the path.
      chartSetting.setTemplate(template);
      getChartWindow().saveTemplate(path, chartSetting);
    }

    return ok;
  }

  private boolean fileExists(String path) {
    File file = new File(path);
    return file.exists();
  }

  private boolean confirmOverwrite() {
    return UserDialogs.confirm((Component) this, Language.get("Overwrite_template_file"));
  }

  private ChartWindow getChartWindow() {
    if (chartWindow == null) {
      // The window is created at most once; a null result leads to another attempt on the next
      // call.
      chartWindow = ChartWindowManager.createWindow(client, chartSetting);
    }

    return chartWindow;
  }

  /**
   * Opens the file chooser of the dialog.
   * @param dialog the dialog to browse for
   */
  static void onBrowse(SaveTemplateDialog dialog) {
    dialog.onSelectTemplateFile();
  }

  private void onSelectTemplateFile() {
    // Ends any cell edit in the table before the modal chooser opens.
    table.stopEditing();

    TwsFileChooser dlg = new TwsFileChooser(currentDir);
    dlg.setSelectedFile(new File(templatePath));
    dlg.setFileFilter(ChartWindow.TEMPLATE_FILTER);

    int opt = dlg.showSaveDialog(this);
    // Cancelling the chooser leaves templatePath and the text field unchanged.
    if (opt != JFileChooser.APPROVE_OPTION)
      return;

    File file = dlg.getSelectedFile();
    // updateFileField adds .tpl when the chosen name lacks it; for example, /x/a becomes /x/a.tpl
    // in the field.
    templatePath = file.getAbsolutePath();

    updateFileField();
  }

  private void loadSetting(ChartWindowSetting setting) {
    tableModel.clear();
    if (setting == null)
      return;

    // Only the setting's first chart, at index 0, becomes the template.
    template = setting.getChartSettings().getChartAt(0).createTemplate(client);
    tableModel.loadTemplate(template);
    refreshEditor();
  }

  private void refreshEditor() {
    // Reads row 0, so loadTemplate must have produced at least one row; that row's settings are
    // then marked as not editable.
    TemplateCheckBoxColumn.getChartSettings(tableModel.getRow(0)).setEditable(false);
  }

  private String withTplExtension(String path) {
    // The check ignores case: a.TPL is kept as it is, while a.txt becomes a.txt.tpl.
    if (!path.toLowerCase().endsWith(".tpl"))
      path = path + ".tpl";

    return path;
  }

  private void selectCurrentRow() {
    // getInvalidRow gives the row that failed validation; a negative value leaves the selection
    // unchanged.
    int row = template.getInvalidRow();
    if (row >= 0)
      table.selectCell(row, 0);
  }

  private void updateFileField() {
    fileField.setText(withTplExtension(templatePath));
  }

  /**
   * Accessors for the window adapter of this dialog.
   */
  static AppContext getAppContext(SaveTemplateDialog dialog) {
    return dialog.client;
  }

  static BasketTable getTemplateTable(SaveTemplateDialog dialog) {
    return dialog.table;
  }

  /** The chart window the template goes to, created when the dialog was opened without one. */
  static ChartWindow getWindowOf(SaveTemplateDialog dialog) {
    return dialog.getChartWindow();
  }

}
