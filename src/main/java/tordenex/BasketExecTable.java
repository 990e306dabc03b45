/*
 * Builds a read-only table of the executions of a basket's orders. create makes a sorted execution
 * model fed by the session's exec report manager, filters it with BasketExecutions and wraps it in
 * a View. The View points back to the table, and the table re-lays itself out on every model
 * change. The View's header, repaint and column lookups need that back-link, so they work only
 * once the constructor has set it.
 */
package tordenex;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

import feature.configure.data_holders.avgprice.AveragePriceFormater;

import jclient.AppContext;
import jclient.Order;

import jfix.OrderId;

import talrenex.ColumnInfo;
import talrenex.ExecActivity;
import talrenex.ExecReportTableModel$ReportSourceEnum;
import talrenex.ExecSortKey;
import talrenex.ExecSortModel;
import talrenex.ExecTable;
import talrenex.ExecView;
import talrenex.Execution;

import trader.common.data.table.OrderRow;

/**
 * The executions of a basket's orders, for its summary: the session's executions whose order id
 * (the number of their tag 11) is that of an order of the basket, in the trades columns.
 */
class BasketExecTable extends ExecTable
{
    private static final long serialVersionUID = 1L;

    static BasketExecTable create(AbstractBasketTrader trader)
    {
        AppContext context = AppContext.getInstance();
        ExecSortModel model = new ExecSortModel(context, context.getExecReportManager(), true, false, null, ExecReportTableModel$ReportSourceEnum.EXEC_REPORT_MGR, AveragePriceFormater.TYPE.BLOTTER);
        // The filter reads the trader's entries on each test, so orders added to the basket later
        // are matched too.
        model.setFilter(new BasketExecutions(trader));
        // the latest first, as the blotter's trades
        model.setSortKeys(new ExecSortKey(25, true), ExecSortKey.NULL, ExecSortKey.NULL);
        BasketExecTable table = new BasketExecTable(new View(model));
        // The model is registered with the manager only after the table and its view are linked.
        context.getExecReportManager().addModel(model);
        return table;
    }

    private BasketExecTable(final View view)
    {
        super(view, AppContext.getInstance());
        // Until this line the View has no table, and getTableHeader, repaint and columnInfoAt
        // would dereference null.
        view.table = this;
        view.model.addTableModelListener(new TableModelListener()
        {
            public void tableChanged(TableModelEvent e)
            {
                // Rows come and go as executions arrive, so the columns are re-sized as well as
                // repainted.
                resizeAndRepaint();
            }
        });
    }

    /** The executions of the basket's orders */
    static class BasketExecutions extends ExecActivity
    {
        private final AbstractBasketTrader trader;

        BasketExecutions(AbstractBasketTrader trader)
        {
            this.trader = trader;
        }

        public boolean matches(Execution e)
        {
            // Each execution is checked against every entry in turn, so one test costs time in
            // proportion to the basket's size.
            for (Iterator it = AbstractBasketTrader.getEntries(trader).iterator(); it.hasNext();)
            {
                Order order = ((OrderRow) it.next()).getSecurity();
                // An execution whose order id value is 0 never matches, even if an order's id also
                // gives 0.
                if (e.getOrderIdValue() != 0 && new OrderId(order.getFixId().getId()).getValue() == e.getOrderIdValue())
                    return true;
            }
            return false;
        }
    }

    /** The model of the table; the rows are only looked at, so the mouse does no more than select */
    private static class View implements ExecView
    {
        private final ExecSortModel model;
        private BasketExecTable table;

        View(ExecSortModel model)
        {
            this.model = model;
        }

        public TableModel getModel()
        {
            return model;
        }

        public JTableHeader getTableHeader()
        {
            return table.getTableHeader();
        }

        public void repaint()
        {
            table.repaint();
        }

        public void handleClick(MouseEvent e)
        {
        }

        public void handleDoubleClick(MouseEvent e)
        {
        }

        public void handlePopup(MouseEvent e)
        {
        }

        public ColumnInfo columnInfoAt(MouseEvent e)
        {
            int column = table.getTableHeader().columnAtPoint(e.getPoint());
            // columnAtPoint gives -1 when the point is past the last column, and no column info is
            // returned then.
            return column < 0 ? null : table.getColumnMgr().getColumns().getVisibleColumn(column);
        }
    }
}
