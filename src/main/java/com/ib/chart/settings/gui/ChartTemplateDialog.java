package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindow;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jclient.AppContext;

import ji18n.Language;

import cybezo.settings.ChartWindowManager;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.EditState;
import jtable.basic.TableActionColumn;

import veldaren.BuildFlags;
import veldaren.FileChooser;

import jutils.AdjustmentSettings;
import jutils.Messages;

import trader.common.tag.ButtonTag;
import trader.common.tag.Tags;

/**
 * Browses a directory container with chart templates and allows to load templates.
 */
public class ChartTemplateDialog extends BuildFlags {

  /** Dialog title. */
  private static final String TITLE = Language.get("Chart_template");

  /** Application context. */
  private final AppContext appContext;

  /** Template table model. */
  private final BasicTable templateModel;

  /** Template loader. */
  private final ChartTemplateLoader templateLoader;

  /** Standalone window mode. */
  private final boolean standalone;

  /** Browse templates dir button. */
  private final JButton browseButton = new JButton(Language.get("Browse_dots"));

  /** Dir path. */
  private final JTextField pathField = new JTextField(20);

  /** Chart window. */
  private ChartWindow chartWindow;

  /**
   * Constructs a dialog.
   * @param frame a parent frame
   * @param chartWindow a chart window
   * @param appContext an application context
   */
  public ChartTemplateDialog(JFrame frame, ChartWindow chartWindow, AppContext appContext) {
    // The second argument makes the dialog modal.
    super(frame, true);
    this.chartWindow = chartWindow;
    this.appContext = appContext;
    pathField.setText(appContext.getTemplateDirectory());

    // Decided before getChartWindow runs, because that call fills in chartWindow when it is null.
    standalone = this.chartWindow == null;
    // With controlFlag off, getChartWindow creates a window on demand, so the loader receives a
    // window even in standalone mode.
    templateLoader = new ChartTemplateLoader(this.appContext, getChartWindow(), this);

    ColumnList columns = createTemplateTable();
    templateModel = new BasicTable(columns);
    EditState table = new EditState(templateModel, columns.getTableConfig());
    table.setFont(this.appContext.getTableFont());

    // The table is filled before it is wrapped and shown, from the directory preset from the
    // application context.
    loadTemplates();

    JScrollPane scroll = new JScrollPane(table);
    JPanel pathPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pathPanel.add(new JLabel(Language.get("Template_dir") + ":"));
    pathPanel.add(pathField);
    pathPanel.add(browseButton);
    pathField.addActionListener(new PathFieldListener(this));
    browseButton.addActionListener(new BrowseButtonListener(this));
    pathPanel.setBorder(BorderFactory.createEtchedBorder());

    JPanel main = new JPanel(new BorderLayout());
    main.add(pathPanel, BorderLayout.NORTH);
    main.add(scroll, BorderLayout.CENTER);

    setTitle(TITLE);
    getContentPane().add(main, BorderLayout.CENTER);

    JButton closeButton = new ButtonTag("Close");
    closeButton.addActionListener(new CloseButtonListener(this));

    JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
    buttonsPanel.add(closeButton);

    getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
    pack();

    // setSize after pack replaces the packed size with a fixed 700 x 300 window.
    setSize(700, 300);
    AdjustmentSettings.centerWindow(this);
  }

  /**
   * Opens file browse dialog and assign a selected directory name to {@link #pathField}
   */
  private void browseForDirectory() {
    final FileChooser fileChooser = new FileChooser(pathField.getText());
    fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // The table is reloaded only when the chooser is approved. Cancelling keeps the old path and
    // rows.
    if (ChartSettingsDialog.controlFlag || fileChooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
      File file = fileChooser.getSelectedFile();
      pathField.setText(file.getAbsolutePath());
      loadTemplates();
    }
  }

  /**
   * Loads templates from a directory and displays them in {@link #templateModel}.
   */
  private void loadTemplates() {
    // Rows are cleared first, so a blank path leaves the table empty.
    templateModel.removeAllRows();
    String path = pathField.getText();

    if (!ChartSettingsDialog.controlFlag) {
      if (AdjustmentSettings.hasText(path)) {
        // listFiles returns null when the path is not a readable directory. That case shows an
        // error and returns before the table is refreshed.
        File list[] = new File(path).listFiles(new ChartFileFilter(this));
        if (list != null) {
          for (int i = 0; i < list.length; i++) {
            templateModel.addRow(new TemplateFileEntry(list[i]));
          }
        } else {
          String msg = path + " " + Tags.FM.getText();
          AdjustmentSettings.showError(AppContext.getMainFrame(), Messages.compose(msg, Messages.formatDetails(Language.translate(Tags.FM.getKey()))));

          return;
        }
      }
      templateModel.fireTableDataChanged();
    }
  }

  /**
   * Creates a columns list for table.
   * @return columns list with one info column and three action columns
   */
  private ColumnList createTemplateTable() {
    // The name column is followed by load, edit and delete action columns, each tied to this
    // dialog.
    ColumnList columns = new ColumnList();
    columns.add(TemplateFileColumn.NAME);
    columns.add(new TableActionColumn(new LoadTemplateColumn(this)));
    columns.add(new TableActionColumn(new EditTemplateColumn(this)));
    columns.add(new TableActionColumn(new DeleteTemplateColumn(this)));

    return columns;
  }

  private ChartWindow getChartWindow() {
    // A standalone dialog gets a new chart window holding one empty chart setting. It is created
    // once and then reused.
    if (!ChartSettingsDialog.controlFlag && chartWindow == null) {
      ChartWindowSetting windowSetting = new ChartWindowSetting();
      windowSetting.addChartSettings(new TwsChartSettings());
      chartWindow = ChartWindowManager.createWindow(appContext, windowSetting);
    }

    return chartWindow;
  }

  /**
   * Reloads templates from the directory.
   * @param template the dialog to reload
   * @see #loadTemplates()
   */
  static void reloadTemplates(ChartTemplateDialog template) {
    template.loadTemplates();
  }

  /**
   * Browse templates directory.
   * @param dialog the dialog to browse for
   * @see #browseForDirectory()
   */
  static void onBrowse(ChartTemplateDialog dialog) {
    dialog.browseForDirectory();
  }

  /**
   * Indicates if this window runs standalone
   * @param dialog a dialog to test
   * @return true if this dialog runs standalone
   */
  static boolean isStandalone(ChartTemplateDialog dialog) {
    return dialog.standalone;
  }

  /**
   * Getter for chart template loader.
   * @return chart template loader
   */
  static ChartTemplateLoader getTemplateLoader(ChartTemplateDialog templateDialog) {
    return templateDialog.templateLoader;
  }

}
