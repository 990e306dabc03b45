package tordenex;

import java.awt.Component;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.Columns;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;
import trader.tab.BaseTab;

/**
 * Hotkey handler of a trading tab. Its actions work on the tab's page and are attributed to the
 * given order source; the columns are those of the page's layout. A handler of a page that is no
 * tab (null), such as the scanner page's, works in the main window with the session's hotkeys.
 */
public class OrderActionHandler extends HotkeyHandler
{
    private final BaseTab tab;

    public OrderActionHandler(AppContext context, OrderSource2 source, BaseTab tab)
    {
        super(context, source);
        this.tab = tab;
    }

    @Override
    public JFrame getFrame()
    {
        return tab != null ? tab.getFrame() : AppContext.getMainFrame();
    }

    @Override
    public void refresh()
    {
        if (tab != null)
        {
            tab.refresh(false);
        }
    }

    @Override
    public HotkeyMgr getHotkeyMgr()
    {
        return tab != null ? tab.getHotkeyManager() : getContext().getHotkeyManager();
    }

    /** The orders made here go on the tab's page, under their contract's ticker row. */
    @Override
    protected jclient.OrderData getPage()
    {
        return tab != null ? tab.getPageContent() : null;
    }

    @Override
    public Columns getColumns()
    {
        return tab != null ? tab.getPageContent().getLayout().getColumns() : null;
    }

    /**
     * Creates the default order for the instrument and transmits it.
     */
    public void createOrderFromEC(Instrument2 ec)
    {
        createDefaultOrder(ec);
    }

    /** Opens the order wizard of the tab's page for the selection, or closes it where it is open. */
    @Override
    public void openOrderWizard(SelectionItem[] ecs, Component switchButton)
    {
        feature.details.DetailsTabController details = getDetails();
        if (details == null)
        {
            super.openOrderWizard(ecs, switchButton);
            return;
        }
        details.updateSelections(ecs);
    }

    @Override
    public void onCloseOrderWizard(Component switchButton)
    {
        feature.details.DetailsTabController details = getDetails();
        if (details == null)
        {
            super.onCloseOrderWizard(switchButton);
            return;
        }
        details.removeOrderPanel();
    }

    /** The details view beside the tab's page; null for a page shown without one. */
    private feature.details.DetailsTabController getDetails()
    {
        return tab != null && tab.getActivePanel() != null ? tab.getActivePanel().getDetails() : null;
    }

    /**
     * Puts a blank row, which a symbol can be typed into, above the selected row of the page's
     * table; after the last row where none is selected.
     */
    @Override
    public void onAddBlankRow(pelbetec.selection.SelectionProvider source)
    {
        if (!(source instanceof jclient.CustomTable) || ((jclient.CustomTable) source).getSession() == null)
        {
            super.onAddBlankRow(source);
            return;
        }
        jclient.CustomTable table = (jclient.CustomTable) source;
        jclient.Session page = table.getSession();
        int index = table.getSelectedRow();
        page.insertRow(index < 0 ? page.getRowCount() : index, new trader.common.data.table.EmptyRow());
    }
}
