package talrenex;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import belvalio.ExportSettings;
import belvalio.ExportType;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

import jclient.AppContext;

import jutils.AdjustmentSettings;

/**
 * The trade export: writes the session's executions to the day's export file in the settings
 * folder, a line of column names, then a line an execution row, the columns of the export
 * settings' type, separated by commas. Each export writes the file again in full.
 */
public class TradeExporter {

    private final AppContext context;
    private final ExecValueFetcher fetcher = new ExecValueFetcher();

    public TradeExporter(AppContext context) {
        this.context = context;
    }

    /** The file of the day's export: trades.yyyyMMdd.csv in the settings folder. */
    public File getFile() {
        return new File(context.getSettingsDir() + "trades." + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv");
    }

    public synchronized void export() {
        ExportSettings settings = context.settings().autoExport();
        ExecTableColumnCollection columns = new ExecTableColumnCollection(settings);
        columns.initColumns(ExecTableColumnCollection.OPTION_TYPE_1, ExecTableColumnCollection.ALL_COLUMNS, false);
        ExportType type = settings.getExportType() == null ? ExportType.DEFAULT : settings.getExportType();
        int[] ids = ExecTableColumnCollection.getExportColumnIds(columns, type);
        ExecSortModel model = new ExecSortModel(context, null, true, false, null,
            ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.GENERIC);
        model.load(AccountContext.getInstance().getExecutions());
        File file = getFile();
        PrintWriter out = null;
        try {
            out = new PrintWriter(new FileWriter(file));
            StringBuffer line = new StringBuffer();
            for (int i = 0; i < ids.length; i++) {
                field(line, i, columns.getColumnName(ids[i]));
            }
            out.println(line);
            for (int row = 0; row < model.getRowCount(); row++) {
                line.setLength(0);
                for (int i = 0; i < ids.length; i++) {
                    Object value = fetcher.getValue(ids[i], model.getRow(row));
                    field(line, i, value == null ? "" : value.toString());
                }
                out.println(line);
            }
        } catch (IOException e) {
            AdjustmentSettings.error("Trade export to " + file + " failed", e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }

    /** Appends a field; one with a comma or a quote is quoted. */
    private static void field(StringBuffer line, int index, String text) {
        if (index > 0) {
            line.append(',');
        }
        if (text.indexOf(',') >= 0 || text.indexOf('"') >= 0) {
            line.append('"').append(text.replace("\"", "\"\"")).append('"');
        } else {
            line.append(text);
        }
    }
}
