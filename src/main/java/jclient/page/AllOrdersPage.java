package jclient.page;

import norrivio.attribs.history.CompletedEventType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.EventObject;
import java.util.List;

import jclient.OrderData;
import jclient.Order;
import trader.common.data.table.OrderRow;
import jclient.RowType;

import jcolumn.Layout;

import belvalio.ShowOrderType;

import jtable.basic.EditState;
import jtable.layout.RowFilter;
import jtable.layout.TableMode;

import trader.common.layoutrule.ColumnRules;
import trader.common.tag.Tags;

import veldaren.enumfilter.EnumFilter;

/**
 * Page whose show-order type is always SHOW_ALL_ORDERS. It accepts only OrderRow rows and never
 * allows a cell to be edited.
 */
public class AllOrdersPage extends OrderData
{
    private RowFilter rowFilter;
    private boolean listsAllOrders;
    /** The completed event types whose orders the page lists; orders without one always pass. */
    private final EnumFilter eventFilter = new EnumFilter(EnumSet.copyOf(Arrays.asList(CompletedEventType.FILTER)));

    @Override
    public ShowOrderType getShowOrderType()
    {
        return ShowOrderType.SHOW_ALL_ORDERS;
    }

    public AllOrdersPage(Layout layout)
    {
        super(layout, TableMode.b, false);
        getOptions().setReadOnly(true);
        setPageName(Tags.dm.b());
        setRowFilter(new OrderRowFilter());
        getLayoutOptions().setResizable(false);
        setListsAllOrders(true);
    }

    @Override
    public void reset()
    {
        super.reset();
        if(getEventFilter() == null)
            return;

        // EnumSet.copyOf throws on an empty collection, so this array must keep at least one
        // element.
        getEventFilter().setSelection(EnumSet.copyOf(Arrays.asList(CompletedEventType.FILTER)));
    }

    @Override
    public List getColumnRules(RowType rowtype)
    {
        List list = super.getColumnRules(rowtype);
        if(rowtype == null)
            return list;
        if(rowtype.getSecurity() != null)
        {
            // Copy before adding so the superclass list is not changed in place. A null list
            // starts out empty.
            list = list == null ? new ArrayList() : new ArrayList(list);
            list.add(ColumnRules.ID3301_RULE);
        }
        return list;
    }

    @Override
    protected boolean acceptsRowClass(Class class1)
    {
        return class1 == OrderRow.class;
    }

    @Override
    public boolean acceptsOrder(Order order)
    {
        return listsOrder(order);
    }

    /** Rows go on the page only when its row filter, if any, accepts them. */
    public void setRowFilter(RowFilter filter)
    {
        rowFilter = filter;
    }

    @Override
    public void addRow(RowType row)
    {
        if(rowFilter == null || rowFilter.accept(row))
            super.addRow(row);
    }

    /** A page that lists all orders lists every order, not only those it was given. */
    public void setListsAllOrders(boolean all)
    {
        listsAllOrders = all;
    }

    public EnumFilter getEventFilter()
    {
        return eventFilter;
    }

    private boolean listsOrder(Order order)
    {
        if(!listsAllOrders && !getOrders().contains(order))
            return false;
        CompletedEventType type = order.getAttributes().getCompletedEventType();
        return type == null || eventFilter.accepts(type);
    }

    @Override
    public void orderAdded(Order order)
    {
        long l = order.getOrderId();
        // Only orders whose id is positive get a row. A row is appended only when findRow(...)
        // returns -1 for that value; addRow sends the insert event for the new last row.
        if(l > 0L)
        {
            int i = findRow(l);
            if(i == -1)
            {
                addRow(new OrderRow(this, order, order.getInstrument()));
            }
        }
    }

    @Override
    public boolean isCellEditable(int i, int j)
    {
        return false;
    }

    @Override
    public boolean canEditAt(EditState editstate, int i, int j, EventObject eventobject)
    {
        return false;
    }
}
