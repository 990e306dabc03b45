package feature.xmlalgo.inline;

import jclient.Order;
import jclient.RowType;

import jtable.inline.InlineModel;

import jutils.AdjustmentSettings;

/**
 * Rows of an order table whose order runs an algo and can still be changed are edited inline,
 * so that the algo parameters show in the row.
 */
public class AlgoInlineModel extends InlineModel {

   public boolean accepts(final Object row) {
      if (!(row instanceof RowType)) return false;
      final Order order = ((RowType) row).getSecurity();
      return order != null && order.isModifiable() && AdjustmentSettings.hasText(order.getAlgo());
   }
}
