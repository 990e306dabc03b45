package trader.common.layoutrule;

import java.util.List;

import jcolumn.ColumnSet;
import jcolumn.Layout;

/**
 * The ticker columns of position information; they apply to layouts with the rule codec.
 */
class PiColumnRule extends BaseColumnRule {

  PiColumnRule(ColumnRuleType type, ColumnSet columns) {
    super(type, columns);
  }

  @Override
  public List getRowsFor(Layout layout) {
    return rowsOnRuleCodec(layout);
  }
}
