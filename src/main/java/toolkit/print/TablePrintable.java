package toolkit.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Prints a table of a window as it is shown, scaled to the page width; a table model is printed
 * as a plain table.
 */
public class TablePrintable implements Printable {
    private final Printable delegate;
    private final Object layout;

    public TablePrintable(Object table, Object layout) {
        this.layout = layout;
        if (table instanceof JTable) {
            delegate = ((JTable) table).getPrintable(JTable.PrintMode.FIT_WIDTH, null, null);
        } else {
            ReportDocument document = new ReportDocument();
            document.addTable(null, new PrintTable((TableModel) table));
            delegate = document;
        }
    }

    public Object getLayout() {
        return layout;
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
        return delegate.print(g, pf, pageIndex);
    }
}
