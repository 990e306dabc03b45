package trader.common.layoutrule;

import java.util.List;

import jcolumn.Layout;

/**
 * The order column 3301 under its own name, on layouts with the rule codec.
 */
class Id3301Rule extends BaseColumnRule {

  private final String name;

  Id3301Rule(String name, Integer[] columns) {
    super(ColumnRuleType.ORDER, columns);
    this.name = name;
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }

  @Override
  public String toString() {
    return name;
  }
}
