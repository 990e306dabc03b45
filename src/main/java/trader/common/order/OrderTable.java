/*
 * Swing table for orders that adds a trading popup menu and multiple-row selection, and applies
 * selection presets to orders. It rebuilds its columns when notified through the layout observer.
 * The constructor registers that observer and a model listener and hands the model this table;
 * destroy unregisters both and disposes of the popup. After a column resize, every column width is
 * copied into the table layout, which is then saved.
 */
package trader.common.order;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Observer;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableColumn;

import feature.xmlalgo.inline.AlgoInlineModel;

import jclient.Order;
import jclient.RowType;
import jclient.popup.TableMouseHandler;
import jclient.popup.TradingPopupMenu;

import jcolumn.Layout;

import pelbetec.selection.SelectionItem;

import belvalio.IContentProvider;

import jtable.inline.InlineModel;

import veldaren.TableKind;

import trader.common.data.SelectionTarget;
import trader.common.data.table.ProfilableColumnModel;
import trader.common.data.table.ProfilableTable;
import trader.common.hotkey.HotkeyHandler;

public class OrderTable extends ProfilableTable implements SelectionTarget
{
    private static final String TITLE = "Order Table";

    /** ListSelectionModel.MULTIPLE_INTERVAL_SELECTION: several orders can be selected at once. */
    private static final int DEFAULT_MODE = 2;

    /**
     * Set to null by destroy; handleMouseEvent checks for null before using it.
     */
    private TableMouseHandler popupMenu;

    private final Layout layout3;

    /**
     * Registered on the layout in the constructor and removed in destroy.
     */
    private final Observer rowObserver = new LayoutObserver(this);

    private final ProfilableColumnModel baseModel;

    /**
     * Added to the model in the constructor and removed from the table's model in destroy.
     */
    private final TableModelListener modelListener = new ModelChangeListener(this);

    @Override
    public void handleMouseEvent(MouseEvent e)
    {
        // A popup trigger goes only to the menu, and the selected row is repainted so its
        // highlight is redrawn under the menu.
        if (popupMenu != null && e.isPopupTrigger())
        {
            popupMenu.mousePressed(e);

            int row = getSelectedRow();

            if (row >= 0)
            {
                repaint(getRowRect(row));
            }

            // the popup menu consumes the trigger event
            return;
        }

        super.handleMouseEvent(e);
    }

    private void updateColumns()
    {
        // Columns are rebuilt before the resize mode is chosen, so the model installed below is
        // current.
        baseModel.rebuildColumns();

        // A horizontally scrolling layout keeps fixed column widths; otherwise all columns are
        // stretched to fit the table width.
        setAutoResizeMode(layout3.isHorizontalScroll() ? AUTO_RESIZE_OFF
                : AUTO_RESIZE_ALL_COLUMNS);

        setColumnModel(baseModel);

        setGridColor(layout3.getGridColor());
    }

    @Override
    public void apply(SelectionItem item)
    {
        // Items without an order are ignored.
        if (item.getOrder() == null)
        {
            return;
        }

        OrderRowModel ot = (OrderRowModel) getRowModel();
        Order order = item.getOrder();
        // Unlinked orders go to the order store of the row model.
        if(!order.isLinked()) {
            ot.getOrderStore().process(item.getOrder());
            return;
        }

        // linked orders are handed to their session's handler
        order = item.getOrder();
        order.getSession().getHandler().execute(order.getAccount(), order.getOrderId());
    }

    @Override
    public void destroy()
    {
        popupMenu.dispose();

        popupMenu = null;
        
        layout3.unregisterObserver(rowObserver);
        
        getModel().removeTableModelListener(modelListener);

        super.destroy();
    }

    @Override
    public void onColumnResized()
    {
        // Widths are stored by column index in view order, and the layout is saved once after the
        // loop.
        for (int i = 0; i < columnModel.getColumnCount(); i++)
        {
            TableColumn col = columnModel.getColumn(i);

            getTableLayout().setColumnWidth(i, col.getWidth());
        }

        getTableLayout().save();
    }

    public RowType[] getOrders()
    {
        OrderRowModel ot = (OrderRowModel) getModel();

        // Copies the model's rows into a new array, so changing the array leaves the model as it
        // is.
        return (RowType[]) ot.getRows().toArray(new RowType[0]);
    }

    public boolean canApply(SelectionItem presetItem)
    {
        // Presets need an order; a linked order always qualifies, and an unlinked one only if the
        // order store can find it.
        if (presetItem.getOrder() == null)
            return false;
        
        OrderRowModel ot = (OrderRowModel) getRowModel();

        if (presetItem.getOrder().isLinked())
        {
            return true;
        }
        else
        {
            return ot.getOrderStore().lookup(presetItem.getOrder()) != null;
        }
    }



    @Override
    protected InlineModel createInlineModel()
    {
        return new AlgoInlineModel();
    }

    /** The area of the whole row, across all its columns. */
    private Rectangle getRowRect(int row)
    {
        return getCellRect(row, 0, true).union(getCellRect(row, getColumnCount() - 1, true));
    }

    static void updateColumnsOf(OrderTable table)
    {
        table.updateColumns();
    }

    public OrderTable(HotkeyHandler scanner, OrderRowModel model, ProfilableColumnModel baseModel,
            IContentProvider provider, Layout layout3)
    {
        super(provider, layout3, TITLE, model, baseModel, TableKind.ORDERS);

        this.baseModel = baseModel;
        this.layout3 = layout3;

        setSelectionMode(DEFAULT_MODE);

        popupMenu = TradingPopupMenu.create(scanner, this);

        layout3.registerObserver(rowObserver);

        model.addTableModelListener(modelListener);
        model.setTable(this);
    }
}
