/*
 * Renders table cells with a single shared progress bar, drawn with its text painted and no
 * border.
 */
package jcolumn;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class ProgressCellRenderer
    implements TableCellRenderer
{

    private ProgressCellRenderer()
    {
        progressBar = new CellProgressBar();
        progressBar.setBorderPainted(false);
        progressBar.setStringPainted(true);
    }

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        progressBar.setFont(jtable.getFont());
        // Assumes the table's model is a BasicTable, which applies row, column, selection and
        // focus styling to the bar. The same bar is returned for every cell, so it must be fully
        // reconfigured on each call.
        jtable.basic.BasicTable basicTable = (jtable.basic.BasicTable)jtable.getModel();
        basicTable.configureRenderer(null, progressBar, i, j, flag, flag1);
        return progressBar;
    }

    public static final ProgressCellRenderer INSTANCE = new ProgressCellRenderer();
    private final JProgressBar progressBar;

}
