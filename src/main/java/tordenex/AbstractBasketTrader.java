package tordenex;

import java.awt.BorderLayout;
import java.awt.Image;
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
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import jclient.AppContext;
import jclient.BasketServer;
import jclient.CustomTable;
import jclient.UpdateContext;

import belvalio.BasketConfig;
import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;
import belvalio.OrderDefaultSet;

import jcolumn.ColumnSet;

import ji18n.Language;

import jclient.Instrument2;
import jclient.Order;

import trader.common.data.table.OrderRow;

import trader.action.TabAction;

import trader.order.SubmissionListener;

/**
 * A basket trader window: the trader of a basket of orders, with the table of its basket's rows
 * (a BasketOrderData of the trader's column set), the lines of its basket file beside it and, above
 * them, the basket controls and its index controls (see BasketView). BasketTrader and IndexTrader differ in their column set,
 * title, icons and in whether the index controls can be hidden. The create methods of the
 * subclasses build a trader and call initialize, which opens its window and registers it with the
 * session's basket server until the window closes.
 */
public abstract class AbstractBasketTrader implements IContentProvider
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

    /** The state the tables of the basket's summary keep (sorting, columns) */
    private final Map settingsStore = new HashMap();
    private final PanelRegistry panelRegistry = new PanelRegistry();
    private final TagRegistry tagRegistry = new TagRegistry();

    private ColumnSet columnSet;
    private BasketOrderData page;
    private UpdateContext window;
    /** How far the lookups of the load under way were answered, shown at the foot of the window */
    private final LoadProgress progress = new LoadProgress();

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
        window = new UpdateContext(null, getTitle(), null, null, null);
        window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        Icon icon = getFrameIcon();
        if (icon instanceof ImageIcon)
        {
            Image image = ((ImageIcon) icon).getImage();
            window.setIconImage(image);
        }
        window.getContentPane().add(new BasketView(this, indexControls, new JScrollPane(CustomTable.create(page))), BorderLayout.CENTER);
        window.getContentPane().add(progress, BorderLayout.SOUTH);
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

    public Map getSettingsStore()
    {
        return settingsStore;
    }

    public PanelRegistry getPanelRegistry()
    {
        return panelRegistry;
    }

    public TagRegistry getTagRegistry()
    {
        return tagRegistry;
    }

    /** The window of the trader, which its contract requests are made for; null before initialize */
    public UpdateContext getWindow()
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

    /**
     * A load of that many lookups begins, one for each line of the basket; none of them is
     * answered yet, and the basket's orders will be those of these lines.
     */
    static void setRequestCount(AbstractBasketTrader trader, int count)
    {
        trader.requestCount = count;
        if (count > 0)
        {
            synchronized (trader.creators)
            {
                trader.creators.clear();
            }
            trader.entries.clear();
            trader.weights.clear();
            trader.answerCount = 0;
            trader.loadedCount = 0;
            trader.loading = true;
        }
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

    // ---- placing the orders of the basket's lines: OrderSubmitTask makes a creator for each line
    // and registers it, then places its order on the definition held for the line or looks the
    // line's contract up (ContractLoader). Each order placed becomes an order of the basket; the
    // load is checked after the last answer.

    /** The creators of the orders being placed for the lines of the load, by their ids */
    private final Map creators = new HashMap();

    /** Hears of each order placed for a line of the basket */
    private final SubmissionListener orderListener = new SubmissionListener()
    {
        public void onSubmitted(Order order)
        {
            onOrderPlaced(order);
        }

        public void onCancelled(Order order)
        {
            // an order that was not placed does not join the basket
        }
    };

    /** What the connection of the basket's requests is flushed on: the session */
    static AppContext getClient(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** What gives the account of the basket's orders: the session */
    static AppContext getAccountSource(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** What looks the contracts of lines with a conid up: the session */
    static AppContext getContractClient(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** What requests the contracts of complete lines: the session */
    static AppContext getRequestClient(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** What looks the contracts of the other lines up: the session */
    static AppContext getLookupClient(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** What places the basket's orders: the session */
    static AppContext getOrderClient(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** What holds the definitions answered before: the session */
    static AppContext getSecDefSource(AbstractBasketTrader trader)
    {
        return trader.core;
    }

    /** How the basket's orders are placed */
    static BasketConfig getOrderConfig(AbstractBasketTrader trader)
    {
        return trader.config;
    }

    /** The order defaults that give the size of each line's order, by its type and symbol */
    static OrderDefaultSet getOrderRules(AbstractBasketTrader trader)
    {
        return trader.core.getOrderDefaults();
    }

    /** What hears of the orders placed on definitions held */
    static SubmissionListener getOrderListener(AbstractBasketTrader trader)
    {
        return trader.orderListener;
    }

    /** What hears of the orders placed on the contracts that lookups of the load found */
    static SubmissionListener getLoadHandler(AbstractBasketTrader trader)
    {
        return trader.orderListener;
    }

    /** The creator's order will be placed for a line of the load */
    static void registerOrder(AbstractBasketTrader trader, BasketOrderCreator creator, Long id)
    {
        synchronized (trader.creators)
        {
            trader.creators.put(id, creator);
        }
    }

    /**
     * An order was placed for a line of the load: it becomes an order of the basket, with the
     * weight of the registered line whose symbol it has.
     */
    private void onOrderPlaced(Order order)
    {
        double weight = 0;
        synchronized (creators)
        {
            for (Iterator it = creators.values().iterator(); it.hasNext();)
            {
                BasketLine line = ((BasketOrderCreator) it.next()).getSecurity();
                if (line != null && line.getValue() != null && line.getValue().trim().equalsIgnoreCase(order.getSymbol()))
                {
                    weight = line.getWeight();
                    it.remove();
                    break;
                }
            }
        }
        weights.put(order, new Double(weight));
        entries.add(new OrderRow(page(), order));
        loadedCount++;
    }

    /** How far the lookups of the load under way were answered */
    LoadProgress getProgress()
    {
        return progress;
    }

    /**
     * A lookup of the load was answered, or the definition of its line was held: after the last
     * one the load is checked on the event thread.
     */
    synchronized void onSecDefResponseReceived()
    {
        answerCount++;
        progress.setValue(answerCount);
        if (answerCount >= requestCount)
            SwingUtilities.invokeLater(new LoadCheckTask(this));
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

    /** The progress of a load: its total is the number of lookups sent, its value those answered */
    static class LoadProgress extends JProgressBar
    {
        private static final long serialVersionUID = 1L;

        void setTotal(int total)
        {
            setMaximum(total);
            setValue(0);
        }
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
