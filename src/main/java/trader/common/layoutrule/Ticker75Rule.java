package trader.common.layoutrule;

import java.util.List;

import jcolumn.Layout;

/**
 * Ticker column 75, on layouts with the rule codec.
 */
class Ticker75Rule extends BaseColumnRule {

  Ticker75Rule(ColumnRuleType type, Integer[] columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
