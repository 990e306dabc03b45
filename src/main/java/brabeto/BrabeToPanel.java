package brabeto;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import jclient.AppContext;

import trader.tab.TabFrame;

/**
 * The panel of one analysed portfolio: the table of its positions, whose selection follows the
 * contract selected on the main window's current page. Once shown, it takes the selection that
 * stands, or selects its first row.
 */
public class BrabeToPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final AppContext client;

    private final PositionTableModel table;

    private final ContractSelectionHandler selectionHandler;

    public BrabeToPanel(AppContext client, PortfolioBase portfolio) {
        super(new BorderLayout());
        this.client = client;
        table = new PositionTableModel(portfolio);
        selectionHandler = new ContractSelectionHandler(this);
        add(new JScrollPane(table), BorderLayout.CENTER);
        TabFrame main = AppContext.getMainWindow();
        if (main != null) {
            selectionHandler.attachTo(main.getSelectedPage());
        }
        SwingUtilities.invokeLater(new SelectionRefresher(this));
    }

    /** The table no longer follows the portfolio */
    void detach() {
        table.detach();
    }

    static PositionTableModel getTable(BrabeToPanel panel) {
        return panel.table;
    }

    static AppContext getClient(BrabeToPanel panel) {
        return panel.client;
    }

    static ContractSelectionHandler getSelectionHandler(BrabeToPanel panel) {
        return panel.selectionHandler;
    }
}
