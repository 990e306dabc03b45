package trader.common.layoutrule;

import java.util.List;

import jcolumn.Layout;

/**
 * Ticker columns 14 and 17, on layouts with the rule codec.
 */
class Ticker14And17Rule extends BaseColumnRule {

  Ticker14And17Rule(ColumnRuleType type, Integer[] columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
