package tordenex;

import java.awt.BorderLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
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
        columnSet = createColumnSet();
        page = new BasketOrderData(this);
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

    /**
     * The index controls above the basket: shown while active, hidden otherwise.
     */
    protected static class IndexControls extends JPanel
    {
        private static final long serialVersionUID = 1L;

        IndexControls()
        {
            super(new BorderLayout());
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
