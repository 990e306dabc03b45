package trader.common.layoutrule;

import java.util.List;

import jcolumn.Layout;

/**
 * Order columns 3060, 3065 and 3500, on layouts with the rule codec.
 */
class Order3060Rule extends BaseColumnRule {

  Order3060Rule(ColumnRuleType type, Integer[] columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
