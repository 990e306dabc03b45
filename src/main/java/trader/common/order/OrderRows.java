/*
 * Answers row searches over a row table model: find hands the matcher to the model's
 * findLastMatch, while findAll walks the rows from top to bottom and keeps every match in that
 * order.
 */
package trader.common.order;

import java.util.ArrayList;
import java.util.List;

import jclient.RowType;

import trader.common.data.table.RowMatcher;
import trader.common.data.table.RowTableModel;

/**
 * The rows of an order view's table, searched from the last row up.
 */
class OrderRows
{
    private final RowTableModel model;

    OrderRows(RowTableModel model)
    {
        this.model = model;
    }

    RowType find(RowMatcher matcher)
    {
        return model.findLastMatch(matcher);
    }

    List findAll(RowMatcher matcher)
    {
        List result = new ArrayList();
        // An empty model gives an empty list, never null.
        for (int i = 0; i < model.getRowCount(); i++) {
            RowType row = model.getRowAt(i);
            if (matcher.matches(row)) {
                result.add(row);
            }
        }
        return result;
    }
}
