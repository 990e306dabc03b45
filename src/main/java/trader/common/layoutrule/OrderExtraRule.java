package trader.common.layoutrule;

import java.util.List;

import jcolumn.ColumnCodec;
import jcolumn.Layout;

/**
 * The extra order columns, on layouts with the rule codec.
 */
class OrderExtraRule extends BaseColumnRule {

  OrderExtraRule(ColumnRuleType type, ColumnCodec columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
