package feature.xmlalgo.inline;

import jclient.Order;
import jclient.RowType;

/**
 * In a quote table the algo parameters are edited inline only while the order is not yet
 * submitted; after that they are changed in the order ticket.
 */
public class XmlAlgoInlineModel extends AlgoInlineModel {

   public boolean accepts(final Object row) {
      if (!super.accepts(row)) return false;
      final Order order = ((RowType) row).getSecurity();
      return !order.isSubmitted();
   }
}
