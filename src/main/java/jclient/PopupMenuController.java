package jclient;

import java.awt.Point;
import java.awt.Rectangle;

import trader.common.action.SelectionPopupMenu;

/**
 * Controls popup menu triggering and displaying.
 *
 * @see #showPopupAt(CustomTable, int, Point)
 */
public class PopupMenuController
{
    /**
     * The popup shown for rows without a ticker popup
     *
     * @see jclient.popup.OrderPopupMenu
     */
    private jclient.popup.OrderPopupMenu tickerPopup;

    /**
     * Popup menu for the current selection
     *
     * @see SelectionPopupMenu
     */
    private SelectionPopupMenu orderPopup;

    /**
     * Popup provider for order rows
     */
    private jclient.popup.TradingPopupMenu rowPopup;

    /**
     * Specialized popup menu for total rows
     *
     * @see veldaren.ContextMenu
     */
    private veldaren.ContextMenu totalRowMenu;

    /**
     * Algo trading rows popup
     *
     * @see feature.algotrader.AlgoPopupMenu
     */
    private feature.algotrader.AlgoPopupMenu algoMenu;

    /**
     * Reference to container client object
     */
    private final AppContext context;

    /**
     * Allocates a new <code>PopupMenuController</code> object.
     *
     * @param context client context
     */
    public PopupMenuController(AppContext context)
    {
        this.context = context;
    }

    /**
     * Creates the menus if needed.
     */
    public void refresh()
    {
        // This builds the menus without listeners. Because the menus are built only once, a later
        // rebuildMenus(true) will not add them afterwards.
        rebuildMenus(false);
    }

    /**
     * Creates the menus once.
     *
     * @param listener whether listeners should be added
     */
    private void rebuildMenus(boolean listener)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        PopupMenuController popupMenuController = this;

        if (!bypassChecks)
        {
            // tickerPopup marks that the menus exist; everything below runs only on the first
            // call.
            if (popupMenuController.tickerPopup != null)
            {
                return;
            }

            tickerPopup = new jclient.popup.OrderPopupMenu();
            popupMenuController = this;
        }

        popupMenuController.rowPopup = new jclient.popup.TradingPopupMenu(
            context.getDesktop().getHotkeyHandler());
        if (!bypassChecks)
        {
            if (listener)
            {
                tickerPopup.addListeners();
                rowPopup.addListeners();
            }

            orderPopup = new SelectionPopupMenu(context);
        }

        // The total row menu offers a single "Hide_Total_Row" action, handled by a
        // ButtonActionListener bound to this controller.
        totalRowMenu =
            veldaren.ContextMenu.create("Hide_Total_Row",
                                                 false,
                                                 new ButtonActionListener(this));
    }

    /**
     * Displays the selection popup menu if the given row is one of the selected rows
     *
     * @param table    the associated table
     * @param selected the selected row
     * @param point    the local coordinates
     */
    protected void showPopupAt(CustomTable table,
                                  int selected,
                                  Point point)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        // create all the lists if needed
        // add listeners.

        rebuildMenus(true);

        int[] rows = table.getSelectedRows();
        // The selection popup appears only if the clicked row is part of the selection; otherwise
        // this method shows nothing.
        for (int i = rows.length - 1; i >= 0; i--)
        {
            if (selected == rows[i])
            {
                orderPopup.show(table,
                                 table.hasTickerRowSelected(),
                                 table.hasOrderRowSelected(),
                                 point);
                if (!bypassChecks)
                {
                    return;
                }
            }

            if (bypassChecks)
            {
                break;
            }
        }
    }

    /**
     * Displays the popup menu matching the row at the given (local) grid coordinates
     *
     * @param table    the associated table
     * @param selected the selected row
     * @param point    the local coordinates
     * @see feature.algotrader.AlgoPopupMenu
     * @see jclient.popup.TradingPopupMenu
     */
    protected void showRowPopup(CustomTable table,
                                   int selected,
                                   Point point)
    {
        boolean bypassChecks = AppContext.bypassChecks;

        rebuildMenus(true);

        // Right-clicking selects the clicked row alone, which replaces any multi-row selection.
        table.setRowSelectionInterval(selected, selected);
        // and the table clicked is the source of the selection the menu's actions take, focused or not
        context.getSelectionManager().setFocused(table);

        table.loc(
            context.getPopupManager().locate(
                new Locator(
                    context.getPageManager().getCurrentPage(), selected)));

        // The checks below run in a fixed order, and the first match wins: order row, algo row,
        // total row, then page-dependent ticker handling.
        RowType row = table.page().getRow(selected);
        Order order = row.getSecurity();
        trader.common.data.table.DataRow trow = null;

        RowType dummy;
        algo:
        {
            if (!bypassChecks)
            {
                if (order != null)
                {
                    rowPopup.show(table, order, point);
                    return;
                }

                dummy = row;

                if (bypassChecks)
                {
                    break algo;
                }

                trow = dummy.getAlgoRow();
            }

            if (trow != null)
            {
                feature.algotrader.AlgoPopupMenu menu = algoMenu;
                if (!bypassChecks)
                {
                    if (menu == null)
                    {
                        // The algo menu is created once and bound to the current table each time,
                        // since one menu serves every table.
                        algoMenu = new feature.algotrader.AlgoPopupMenu();
                    }

                    algoMenu.setTable(table);
                    algoMenu.refresh();
                    menu = algoMenu;
                }

                menu.show(table, point.x, point.y);
                return;
            }

            dummy = row;
        }

        boolean cond = dummy.isTotalRow();
        if (!bypassChecks)
        {
            if (cond)
            {
                // A total row gets only the hide menu.
                totalRowMenu.show(table, point.x, point.y);
                return;
            }

            cond = context.getPageManager().onPendingPage();
        }

        if (!bypassChecks)
        {
            if (!cond)
            {
                Instrument2 activeOrder = row.getInstrument();
                boolean tickerRow = row.isTickerRow();

                if (tickerRow && activeOrder != null)
                {
                    // The price math is activated and the hotkey selection moved to this row
                    // before the popup appears, so its actions target this row.
                    activeOrder.getPriceMath().activate();

                    AppContext.getMainWindow().getTradeActions().applyToSelection(
                        row,
                        pelbetec.selection.HotkeyContext.fromPage(table.page()),
                        context.getPopupManager().getActiveSelection());

                    table.showTickerPopup(activeOrder, point);
                }
                else if (!table.page().getRow(selected).isTotalRow()
                         && row.getRowKind() != 5)
                {
                    // Total rows and rows of kind 5 get no popup here.
                    tickerPopup.show(table, point);
                }

                return;
            }

            // On the pending page, only selectable rows get the ticker popup.
            cond = table.page().isSelectable(selected);
        }

        if (cond)
        {
            table.showTickerPopup(row.getInstrument(),
                                     point);
        }
    }

    /**
     * Displays the row popup menu at the center of the first cell of the given row.
     *
     * @param table associated table
     * @param row   selected row
     */
    public void showSelectedRowsPopup(CustomTable table,
                                          int row)
    {
        // The popup is anchored at the centre of the row's first cell, e.g. x=0, y=40, w=120, h=20
        // -> (60, 50).
        Rectangle cellRect = table.getCellRect(row, 0, true);
        showRowPopup(table, row,
                        new Point(cellRect.x + cellRect.width / 2,
                                     cellRect.y + cellRect.height / 2));
    }

    /**
     * Returns the ticker popup menu.
     *
     * @return the ticker popup menu
     */
    public jclient.popup.OrderPopupMenu getTickerPopup()
    {
        return tickerPopup;
    }

    /**
     * Returns the row popup menu
     *
     * @return the popup menu
     */
    public jclient.popup.TradingPopupMenu getRowPopup()
    {
        return rowPopup;
    }


    static AppContext getContext(PopupMenuController controller)
    {
        return controller.context;
    }
}
