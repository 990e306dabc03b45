package brabeto;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jclient.Instrument2;

/**
 * The table of the positions of one portfolio of the analysis: one read-only row per position,
 * in the columns of the position's export line, filled again whenever the portfolio changes.
 */
public class PositionTableModel extends JTable implements ChangeListener {

    private static final long serialVersionUID = 1L;

    private static final String[] FIELDS = ExpandRequest.getExportHeader().split(",");

    private final PortfolioBase portfolio;

    private final ReadOnlyTableModel rows = new ReadOnlyTableModel(this, FIELDS);

    /** The conid of each row */
    private final List conids = new ArrayList();

    public PositionTableModel(PortfolioBase portfolio) {
        this.portfolio = portfolio;
        setModel(rows);
        setDefaultRenderer(String.class, new AlignedCellRenderer(this));
        portfolio.addChangeListener(this);
        load();
    }

    public void stateChanged(ChangeEvent e) {
        if (SwingUtilities.isEventDispatchThread()) {
            load();
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                load();
            }
        });
    }

    /** One row per position, in the portfolio's order */
    void load() {
        rows.setRowCount(0);
        conids.clear();
        for (Iterator it = portfolio.positions(); it.hasNext();) {
            ExpandRequest position = (ExpandRequest) it.next();
            conids.add(new Integer(position.getConid()));
            rows.addRow(position.toExportLine().split(",", -1));
        }
    }

    /** Selects the row of the contract's position; the selection stays when the portfolio holds none */
    public void selectContract(Instrument2 contract) {
        int row = conids.indexOf(new Integer(contract.getConid()));
        if (row >= 0) {
            getSelectionModel().setSelectionInterval(row, row);
            scrollRectToVisible(getCellRect(row, 0, true));
        }
    }

    /** The table no longer follows the portfolio */
    void detach() {
        portfolio.removeChangeListener(this);
    }
}
