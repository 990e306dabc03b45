package feature.greekportfolio;

import java.awt.BorderLayout;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderData;
import jclient.PriceMath;

import jutils.AdjustmentSettings;

import torlerel.TorleRelRegistry;

import ji18n.Language;

import trader.common.TabInfo;
import trader.common.TabKind;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

/**
 * The greek portfolio tab of one instrument, which the tab factory opens for a supported
 * instrument and finds again by the instrument it shows or by its name. It subscribes the
 * instrument's greek portfolio tick and shows each position in the instrument and its derivatives
 * with its greeks, and their sums in a total row.
 */
public class GreekPortfolio extends Page implements StatusFlags {

    /** The greeks each row of the data holds, in their order. */
    private static final Model MODEL = new Model() {
        public List getParameters() {
            return Arrays.asList(new String[] { "Delta", "Gamma", "Vega", "Theta" });
        }
    };

    public static final TabKind GREEK_PORTFOLIO = new TabKind("GreekPortfolio");

    private final View view = new View();
    private final ComponentPage content = new ComponentPage(null, view);
    private Instrument2 instrument = Instrument2.NONE;

    public GreekPortfolio() {
        super(AppContext.getInstance(), null);
    }

    /** Shows the greek portfolio of the instrument, whose greek portfolio tick it subscribes; null shows none. */
    public void setInstrument(Instrument2 instrument) {
        unsubscribe();
        this.instrument = instrument != null ? instrument : Instrument2.NONE;
        if (this.instrument != Instrument2.NONE) {
            // the instrument's market data carry its generic ticks
            this.instrument.addListener(this);
            this.instrument.getSubscriptions().getGreekPortfolioSubscribers().add(this);
            this.instrument.getGenericTicks().subscribePrimary(AppContext.getInstance().getCurrentAccount(), this);
            AppContext.getInstance().flushSubscriptions();
        }
        refresh(false);
        // the tab is titled by the instrument shown
        if (getFrame() != null) {
            getFrame().refreshTitles(false);
        }
    }

    private void unsubscribe() {
        if (instrument != Instrument2.NONE) {
            instrument.getSubscriptions().getGreekPortfolioSubscribers().remove(this);
            instrument.getGenericTicks().unsubscribe(TorleRelRegistry.GREEK_PORTFOLIO_TICK, this);
            instrument.removeListener(this);
            AppContext.getInstance().flushSubscriptions();
        }
    }

    public Model getModel() {
        return MODEL;
    }

    /**
     * Takes the rows of an update: the row count, then per row the contract id, its description,
     * the position and a value per parameter; the view shows them from the event thread.
     */
    public void read(DataInputStream in, List parameters) {
        final List rows = new ArrayList();
        try {
            for (int count = in.readInt(); rows.size() < count;) {
                Object[] row = new Object[parameters.size() + 2];
                in.readInt();
                row[0] = in.readUTF();
                for (int i = 1; i < row.length; i++) {
                    row[i] = new Double(in.readDouble());
                }
                rows.add(row);
            }
        } catch (IOException e) {
            AdjustmentSettings.logError("greek portfolio data: " + e.getMessage());
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                view.model.setRows(rows);
            }
        });
    }

    /** The positions with their greeks, then the total: the sum of each column but the position's. */
    static final class GreekTableModel extends AbstractTableModel {
        private List rows = new ArrayList();

        void setRows(List newRows) {
            int columns = MODEL.getParameters().size() + 2;
            Object[] total = new Object[columns];
            total[0] = Language.get("Total");
            for (int i = 2; i < columns; i++) {
                double sum = 0;
                for (int r = 0; r < newRows.size(); r++) {
                    sum += ((Double) ((Object[]) newRows.get(r))[i]).doubleValue();
                }
                total[i] = new Double(sum);
            }
            rows = new ArrayList(newRows);
            rows.add(total);
            fireTableDataChanged();
        }

        public int getRowCount() {
            return rows.size();
        }

        public int getColumnCount() {
            return MODEL.getParameters().size() + 2;
        }

        public String getColumnName(int column) {
            return column == 0 ? Language.get("Contract") : column == 1 ? Language.get("Position")
                    : Language.get((String) MODEL.getParameters().get(column - 2));
        }

        public Object getValueAt(int row, int column) {
            Object value = ((Object[]) rows.get(row))[column];
            return value instanceof Double ? PriceMath.format(((Double) value).doubleValue()) : value;
        }
    }

    /** Whether the page shows the greek portfolio of the instrument. */
    @Override
    public boolean containsInstrument(Instrument2 other) {
        return other != null && instrument != Instrument2.NONE && instrument.getConid() == other.getConid();
    }

    @Override
    public String getKey() {
        return GREEK_PORTFOLIO.getName();
    }

    @Override
    public OrderData getPageContent() {
        return content;
    }

    @Override
    public TabInfo getTabInfo() {
        return GREEK_PORTFOLIO;
    }

    /** "Greek Portfolio" followed by the symbol of the instrument shown. */
    @Override
    public String getTitle() {
        String title = Language.get("Greek_Portfolio");
        return instrument == Instrument2.NONE ? title : title + " " + instrument.getSymbol();
    }

    @Override
    public PageView getView() {
        return view;
    }

    /** The tab has no hotkeys of its own. */
    @Override
    public HotkeyHandler getHotkeyHandler() {
        return null;
    }

    @Override
    public void refresh(boolean async) {
        view.repaint();
    }

    @Override
    public void onClose(TabFrame parent) {
        unsubscribe();
        super.onClose(parent);
        content.close();
    }

    /** The component that shows the tab. */
    private static final class View extends JPanel implements PageView {
        final GreekTableModel model = new GreekTableModel();

        View() {
            super(new BorderLayout());
            add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        }
    }
}
