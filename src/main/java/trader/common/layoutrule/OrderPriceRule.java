package trader.common.layoutrule;

import java.util.List;

import jcolumn.Layout;

/**
 * The order price columns (with the status columns where the client has status flags), on layouts with the rule codec.
 */
class OrderPriceRule extends BaseColumnRule {

  OrderPriceRule(ColumnRuleType type, Integer[] columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
