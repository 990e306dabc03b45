package trader.common.action;

import java.awt.Point;

import javax.swing.JMenuItem;

import jclient.AppContext;
import jclient.CustomTable;

import pelbetec.CancelAction;
import pelbetec.DefaultBuyAction;
import pelbetec.DefaultSellAction;
import pelbetec.HotkeyMgr;
import pelbetec.TransmitAction;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;

/**
 * The popup menu of the orders or positions a view has selected; the selection model gives the
 * items its actions work on, the session the context they run in.
 */
public class SelectionPopupMenu extends ActionPopupMenu implements SelectionProviderSource
{
    private final SelectionModel selection;

    private final AppContext context;

    /** Buy and sell, for the ticker rows of a selection; made on the first show over a table. */
    private JMenuItem[] tickerItems;

    /** Transmit and cancel, for the order rows of a selection; made with the ticker items. */
    private JMenuItem[] orderItems;

    public SelectionPopupMenu(SelectionModel selection)
    {
        this(selection, AppContext.getInstance());
    }

    public SelectionPopupMenu(AppContext context)
    {
        this(null, context);
    }

    private SelectionPopupMenu(SelectionModel selection, AppContext context)
    {
        this.selection = selection;
        this.context = context;
    }

    public SelectionModel getSelection()
    {
        return selection;
    }

    /** The menu's items act on its selection (HotkeyAction.findSelectionModel finds it here). */
    public SelectionModel getProvider()
    {
        return selection;
    }

    public AppContext getContext()
    {
        return context;
    }

    /**
     * Shows the menu over the rows selected in the table: the ticker items where a ticker row is
     * among them, the order items where an order row is. The items run the session's hotkey
     * actions on the selection.
     */
    public void show(CustomTable table, boolean tickerRowSelected, boolean orderRowSelected, Point p)
    {
        if (tickerItems == null) {
            HotkeyMgr mgr = context.getHotkeyManager();
            tickerItems = new JMenuItem[] { DefaultBuyAction.INSTANCE.createMenuItem(mgr),
                    DefaultSellAction.INSTANCE.createMenuItem(mgr) };
            orderItems = new JMenuItem[] { TransmitAction.INSTANCE.createMenuItem(mgr),
                    CancelAction.INSTANCE.createMenuItem(mgr) };
            for (int i = 0; i < tickerItems.length; i++) {
                add(tickerItems[i]);
            }
            addSeparator();
            for (int i = 0; i < orderItems.length; i++) {
                add(orderItems[i]);
            }
        }
        for (int i = 0; i < tickerItems.length; i++) {
            tickerItems[i].setVisible(tickerRowSelected);
        }
        for (int i = 0; i < orderItems.length; i++) {
            orderItems[i].setVisible(orderRowSelected);
        }
        show(table, p.x, p.y);
    }
}
