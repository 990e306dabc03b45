/*
 * Makes a portfolio table a drag source that exports text only. The exported string starts with
 * DRAG_PREFIX, with the selected row's symbol and contract id appended in one case. Drops are
 * never accepted, and after any export the selection is cleared and the model refired so the table
 * redraws.
 */
package jalrotor;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;

import jalrotor.portfolio.PortfolioEntry;
import jalrotor.portfolio.PortfolioTable;
import jalrotor.portfolio.PortfolioTableModel;

public class AccountTransferHandler extends TransferHandler {

    /**
     * Every exported string starts with this prefix, including the cases that carry nothing after
     * it.
     */
    public static final String DRAG_PREFIX = "FromAccFrame ";

    @Override
    protected Transferable createTransferable(JComponent jcomponent) {
        JTable jtable = (JTable)jcomponent;
        int i = jtable.getSelectedRow();
        PortfolioTableModel portfoliotablemodel = PortfolioTable.getDragHandler((PortfolioTable)jtable);
        int k = i;
        // With no selection (row -1) or a row past the model's end, only the bare prefix is
        // exported.
        if(!AccountColumn.flagged) {
            if(k < 0) {
                StringBuffer stringbuffer = new StringBuffer();
                stringbuffer.append("FromAccFrame ");
                return new StringSelection(stringbuffer.toString());
            }
            if(k >= portfoliotablemodel.getRowCount()) {
                StringBuffer stringbuffer1 = new StringBuffer();
                stringbuffer1.append("FromAccFrame ");
                return new StringSelection(stringbuffer1.toString());
            }
            PortfolioEntry portfolioentry = portfoliotablemodel.getRow(i);
            // k becomes 0 only when the entry is not enabled, and that is the branch that appends
            // the symbol and contract id.
            k = portfolioentry.isEnabled() ? 1 : 0;
        }
        // the prefix is followed by the row's symbol and contract id
        if(k == 0) {
            // For example, symbol XYZ with contract id 1234 exports "FromAccFrame XYZ 1234".
            PortfolioEntry portfolioentry1 = portfoliotablemodel.getRow(i);
            int j = portfolioentry1.getConId();
            StringBuffer stringbuffer2 = new StringBuffer();
            stringbuffer2.append("FromAccFrame ");
            stringbuffer2.append(portfolioentry1.getSymbol());
            stringbuffer2.append(" ");
            stringbuffer2.append(j);
            return new StringSelection(stringbuffer2.toString());
        }
        StringBuffer stringbuffer3 = new StringBuffer();
        stringbuffer3.append("FromAccFrame ");
        return new StringSelection(stringbuffer3.toString());
    }

    @Override
    public boolean canImport(JComponent jcomponent, DataFlavor aflavor[]) {
        return false;
    }

    @Override
    public int getSourceActions(JComponent jcomponent) {
        return 1;       // COPY
    }

    @Override
    protected void exportDone(JComponent jcomponent, Transferable transferable, int i) {
        JTable jtable = (JTable)jcomponent;
        PortfolioTableModel portfoliotablemodel = PortfolioTable.getDragHandler((PortfolioTable)jtable);
        jtable.clearSelection();
        portfoliotablemodel.fireTableDataChanged();
    }
}
