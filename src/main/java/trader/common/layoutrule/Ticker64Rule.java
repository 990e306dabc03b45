package trader.common.layoutrule;

import java.util.List;

import jcolumn.Layout;

/**
 * Ticker column 64, on layouts with the rule codec, for every matching row (TickerColumnRule adds it only while expanding is allowed).
 */
class Ticker64Rule extends BaseColumnRule {

  Ticker64Rule(ColumnRuleType type, Integer[] columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
