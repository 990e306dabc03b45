package tordenex;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;

import jclient.AppContext;
import jclient.BasketServer;

import belvalio.BasketConfig;

import jcolumn.ColumnSet;

import ji18n.Language;

import jclient.Instrument2;
import jclient.Order;

import trader.common.data.table.OrderRow;

import trader.action.TabAction;

/**
 * A basket trader window: the trader of a basket of orders, with the table of its basket's rows
 * (a BasketOrderData of the trader's column set), the lines of its basket file beside it and, above
 * them, the basket controls and its index controls (see BasketView). BasketTrader and IndexTrader differ in their column set,
 * title, icons and in whether the index controls can be hidden. The create methods of the
 * subclasses build a trader and call initialize, which opens its window and registers it with the
 * session's basket server until the window closes.
 */
public abstract class AbstractBasketTrader
{
    protected final BasketConfig config;
    protected final AppContext core;
    protected final BasketServer server;
    /** The basket definition the trader was opened with, null for an empty trader */
    protected final String definition;
    /** The trading tool id that the orders of the trader carry */
    protected final long toolId;

    /** Brings the trader's window to the front; the trader's tab action runs it. */
    protected final Action parent = new AbstractAction()
    {
        public void actionPerformed(ActionEvent e)
        {
            toFront();
        }
    };

    /** The index controls, shown above the basket */
    protected final IndexControls indexControls = new IndexControls();

    private ColumnSet columnSet;
    private BasketOrderData page;
    private JFrame window;

    protected AbstractBasketTrader(BasketConfig config, AppContext core, BasketServer server, String definition, long toolId)
    {
        this.config = config;
        this.core = core;
        this.server = server;
        this.definition = definition;
        this.toolId = toolId;
    }

    /** The action of the trader's tab: it brings the window to the front, then runs the callback */
    public abstract TabAction createTabAction(Runnable runnable);

    public abstract Icon getFrameIcon();

    public abstract Icon getSmallFrameIcon();

    /** The columns that the trader shows, made once by initialize */
    protected abstract ColumnSet createColumnSet();

    public abstract String getTitle();

    public abstract boolean areIndexControlsShown();

    public abstract void showIndexControls();

    public abstract void hideIndexControls();

    public abstract boolean isIndexTrader();

    /**
     * Makes the column set, opens the window and registers the trader with the basket server; the
     * trader leaves the server when its window closes.
     */
    public void initialize()
    {
        page();
        window = new JFrame(getTitle());
        window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        Icon icon = getFrameIcon();
        if (icon instanceof ImageIcon)
        {
            Image image = ((ImageIcon) icon).getImage();
            window.setIconImage(image);
        }
        window.getContentPane().add(new BasketView(this, indexControls, new JScrollPane(new JTable(page))), BorderLayout.CENTER);
        window.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosed(WindowEvent e)
            {
                if (server != null)
                {
                    server.remove(AbstractBasketTrader.this);
                }
            }
        });
        if (server != null)
        {
            server.add(this);
        }
        window.pack();
        window.setLocationByPlatform(true);
        window.setVisible(true);
    }

    /** The page of the basket's rows, with the column set it shows, made on first use */
    private BasketOrderData page()
    {
        if (page == null)
        {
            columnSet = createColumnSet();
            page = new BasketOrderData(this);
        }
        return page;
    }

    /** The window of the trader, null before initialize */
    public Window getWindow()
    {
        return window;
    }

    public ColumnSet getColumnSet()
    {
        return columnSet;
    }

    /** The page of the basket's rows, null before initialize */
    public BasketOrderData getPage()
    {
        return page;
    }

    /** Shows the window in front of the others, restoring it when minimized */
    public void toFront()
    {
        if (window == null)
        {
            return;
        }
        window.setExtendedState(window.getExtendedState() & ~JFrame.ICONIFIED);
        window.setVisible(true);
        window.toFront();
    }

    // ---- loading the basket's contracts: ConidParser sends a lookup for each line of the basket,
    // each answer (ConidLookupCallback) adds the line's order, and LoadCheckTask checks the load
    // once every lookup was answered.

    /** The rows of the basket's orders (OrderRows), in the order they were loaded */
    private final List entries = new ArrayList();
    /** The weight of each order of the basket, by order; resetRatios makes them shares of 1 */
    private final Map weights = new HashMap();
    /** The lookups sent in the load under way */
    private int requestCount;
    /** The lookups of the load under way that were answered */
    private int answerCount;
    /** The lookups of the load that brought a contract */
    private int loadedCount;
    /** The lookups the load sent, as the check of the load found them */
    private int expectedCount;
    /** A load is under way and not yet checked */
    private boolean loading;
    private boolean firstLoad = true;

    static int getRequestCount(AbstractBasketTrader trader)
    {
        return trader.requestCount;
    }

    static void setRequestCount(AbstractBasketTrader trader, int count)
    {
        trader.requestCount = count;
    }

    /** Counts a lookup sent; the first lookup after a finished load starts a new load. */
    static void incrementRequestCount(AbstractBasketTrader trader)
    {
        if (trader.requestCount == 0)
        {
            trader.answerCount = 0;
            trader.loadedCount = 0;
            trader.loading = true;
        }
        trader.requestCount++;
    }

    static AppContext getCore(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** What the contracts of the basket's lines are looked up with: the session */
    static AppContext getConidSource(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /**
     * An answer to a lookup of the load came: a contract (null where none was found) becomes an
     * order of the basket, with the line's weight and its extra text as the order's reference.
     *
     * @return true when it was the last answer the load waits for
     */
    boolean onLookupAnswered(elrelin.Contract contract, double weight, String extra)
    {
        if (contract != null)
        {
            Instrument2 instrument = core.getInstruments().lookup(contract);
            Order order = new Order(instrument);
            order.setOrderRef(extra);
            weights.put(order, new Double(weight));
            entries.add(new OrderRow(page(), order));
            loadedCount++;
        }
        answerCount++;
        return answerCount >= requestCount;
    }

    /** A load is under way and not yet checked */
    static boolean isActive(AbstractBasketTrader trader)
    {
        return trader.loading;
    }

    /** The check of the load began: it expects the lookups sent so far, and later answers are not waited for */
    void prepareLoad()
    {
        expectedCount = requestCount;
        loading = false;
    }

    /** The rows of the page become the basket's orders */
    static void resetBasket(AbstractBasketTrader trader)
    {
        BasketOrderData page = trader.page;
        if (page == null)
        {
            return;
        }
        for (int i = page.getRowCount() - 1; i >= 0; i--)
        {
            page.removeRowAt(i);
        }
        for (Iterator it = trader.entries.iterator(); it.hasNext();)
        {
            page.addRow((OrderRow) it.next());
        }
    }

    /** The weights of the orders become their shares of the basket, which add up to 1 */
    static void resetRatios(AbstractBasketTrader trader)
    {
        double total = 0;
        for (Iterator it = trader.weights.values().iterator(); it.hasNext();)
        {
            total += ((Double) it.next()).doubleValue();
        }
        if (total == 0)
        {
            return;
        }
        for (Iterator it = trader.weights.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry e = (Map.Entry) it.next();
            e.setValue(new Double(((Double) e.getValue()).doubleValue() / total));
        }
    }

    /** The page the basket's orders are shown on */
    static BasketOrderData getTable(AbstractBasketTrader trader)
    {
        return trader.page;
    }

    static boolean hasEntries(AbstractBasketTrader trader)
    {
        return !trader.entries.isEmpty();
    }

    static List getEntries(AbstractBasketTrader trader)
    {
        return trader.entries;
    }

    static boolean isFirstLoad(AbstractBasketTrader trader)
    {
        return trader.firstLoad;
    }

    static void setFirstLoad(AbstractBasketTrader trader, boolean first)
    {
        trader.firstLoad = first;
    }

    /** The options of the index controls: whether the index is refreshed after a load */
    static IndexControls getIndexOptions(AbstractBasketTrader trader)
    {
        return trader.indexControls;
    }

    /** The ratios of the index are worked out again from the weights, and the load ends */
    static void refreshIndex(AbstractBasketTrader trader)
    {
        resetRatios(trader);
        trader.finishLoad();
    }

    /** The load is over: the next lookup starts a new one, and the page shows the basket */
    void finishLoad()
    {
        loading = false;
        requestCount = 0;
        answerCount = 0;
        if (page != null)
        {
            page.refresh();
        }
    }

    static int getLoadedCount(AbstractBasketTrader trader)
    {
        return trader.loadedCount;
    }

    static int getExpectedCount(AbstractBasketTrader trader)
    {
        return trader.expectedCount;
    }

    /**
     * The index controls above the basket: shown while active, hidden otherwise. They hold the
     * option to refresh the index once a load is done.
     */
    protected static class IndexControls extends JPanel
    {
        private static final long serialVersionUID = 1L;

        private final JCheckBox autoRefresh = new JCheckBox(Language.get("Auto_Refresh"));

        IndexControls()
        {
            super(new BorderLayout());
            add(autoRefresh, BorderLayout.WEST);
        }

        /** Whether the index is refreshed once a load is done */
        public boolean isAutoRefresh()
        {
            return autoRefresh.isSelected();
        }

        public boolean isActive()
        {
            return isVisible();
        }

        public void setActive(boolean active)
        {
            setVisible(active);
            if (getParent() != null)
            {
                getParent().validate();
            }
        }
    }
}
