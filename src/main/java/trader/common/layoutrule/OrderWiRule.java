package trader.common.layoutrule;

import java.util.List;

import jcolumn.Layout;

/**
 * The what-if order columns, on layouts with the rule codec.
 */
class OrderWiRule extends BaseColumnRule {

  OrderWiRule(ColumnRuleType type, Integer[] columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
