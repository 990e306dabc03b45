package trader.common.layoutrule;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jclient.OrderData;
import jclient.RowType;

import jcolumn.Layout;

import jtable.row.RowModel;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

/**
 * The refresher task of a layout rule manager: goes through the rows of the table that qualify
 * (rows with an order and, while ticker rules apply, rows that can collapse or expand), asks each
 * rule of the table for the columns the row needs, and has the manager add them to the layout.
 */
class RuleRefreshTask implements Runnable {

  final LayoutRuleManager manager;

  private RuleRefreshTask(LayoutRuleManager manager) {
    this.manager = manager;
  }

  /**
   * The second argument is not read; the manager passes null here.
   */
  RuleRefreshTask(LayoutRuleManager manager, RuleApplyTask unused) {
    this(manager);
  }

  @Override
  public void run() {
    if (LayoutRuleManager.isDisposed(manager)) {
      return;
    }
    RowModel table = LayoutRuleManager.getTable(manager);
    if (!(table instanceof OrderData)) {
      return;
    }
    List rules = ((OrderData) table).getColumnRules();
    Layout layout = table.getLayout();
    if (rules == null || rules.isEmpty() || layout == null) {
      return;
    }
    boolean ticker = LayoutRuleManager.isTickerApplies(manager);
    Set cols = new HashSet();
    Set rows = new HashSet();
    for (int i = 0; i < table.getRowCount(); i++) {
      RowType row = table.getRowAt(i);
      if (row == null || !(row.hasOrder() || ticker && (row.isCollapsible() || row.isExpandable()))) {
        continue;
      }
      for (int r = 0; r < rules.size(); r++) {
        ColumnRule rule = (ColumnRule) rules.get(r);
        if (rule == null) {
          continue;
        }
        List ids = rule.getRowsForRow(layout, row);
        if (ids != null) {
          (rule.getType() == ColumnRuleType.TICKER ? cols : rows).addAll(ids);
        }
      }
    }
    if (!cols.isEmpty() || !rows.isEmpty()) {
      LayoutRuleManager.applyRulesFor(manager, cols, rows);
    }
  }
}
