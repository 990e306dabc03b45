package trader.common.layoutrule;

import java.util.List;

import jcolumn.ColumnSet;
import jcolumn.Layout;

/**
 * The what-if order columns, on layouts with the rule codec.
 */
class OrderWiRule extends BaseColumnRule {

  OrderWiRule(ColumnRuleType type, ColumnSet columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
