/*
 * Print dialog for the account summary table, with preview supported. The TablePrintable is built
 * once at construction from the summary panel's table and the summary layout in the UI settings.
 * Each preparation reuses it and tags the print job with the panel's currently selected account.
 */
package jalrotor;

import javax.swing.JFrame;

import jalrotor.summary.SummaryPanel;

import jclient.AppContext;

import belvalio.UISettings;

import toolkit.print.PrintDialog;
import toolkit.print.TablePrintable;

import trader.common.tag.Tags;

public class SummaryPrintDialog extends PrintDialog {
    private SummaryPanel summaryModel;

    private final TablePrintable printable;

    public SummaryPrintDialog(JFrame parent, AppContext context, SummaryPanel summaryModel) {
        super(parent, context.getSettings(), Tags.SUMMARY_PRINT, true);
        UISettings settings = context.getSettings().getUISettings();
        this.summaryModel = summaryModel;
        printable = new TablePrintable(this.summaryModel.getTable(), settings.getSummaryLayout());
    }

    @Override
    protected boolean isPreviewSupported() {
        return true;
    }

    @Override
    protected void preparePrintables() {
        // Cleared first, so a repeated print or preview leaves one Summary printable in the job
        // and does not add more.
        printer.getJob().clearPrintables();
        printer.getJob().setAccount(summaryModel.getSelectedAccount());
        printer.getJob().addPrintable("Summary", printable);
    }
}
