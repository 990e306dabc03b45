package trader.common.layoutrule;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jclient.RowType;

import jcolumn.ColumnCodec;
import jcolumn.Layout;

/**
 * A rule that adds its column ids to every layout once. Ticker rules match ticker rows and order
 * rules rows with an order. The subclasses add their columns only to layouts that use the rule
 * codec, and some only for particular rows.
 */
public class BaseColumnRule implements ColumnRule {

  private final ColumnRuleType type;

  private final List rows;

  private final RuleState state = new RuleState();

  private final RuleSettings settings = new RuleSettings();

  public BaseColumnRule(ColumnRuleType type, Integer[] columns) {
    this.type = type;
    this.rows = Collections.unmodifiableList(Arrays.asList(columns));
  }

  /**
   * The columns of a set that a rule of the type looks at: the column ids of a ticker rule's set,
   * the pinned order column ids of an order rule's set.
   */
  public BaseColumnRule(ColumnRuleType type, ColumnCodec columns) {
    this(type, idsOf(type, columns));
  }

  private static Integer[] idsOf(ColumnRuleType type, ColumnCodec columns) {
    int[] ids = type == ColumnRuleType.TICKER ? columns.getColumnIdArray() : columns.getPinnedIdArray();
    Integer[] result = new Integer[ids.length];
    for (int i = 0; i < ids.length; i++) {
      result[i] = Integer.valueOf(ids[i]);
    }
    return result;
  }

  @Override
  public ColumnRuleType getType() {
    return type;
  }

  /** The column ids of this rule. */
  public List getRows() {
    return rows;
  }

  RuleState getRowState() {
    return state;
  }

  RuleSettings getSettings() {
    return settings;
  }

  /** Whether the row is of the kind this rule works on. */
  public boolean matches(RowType row) {
    if (row == null) {
      return false;
    }
    return type == ColumnRuleType.TICKER ? row.isTickerRow() : row.hasOrder();
  }

  /** The columns where the layout uses the rule codec, else null. */
  protected List rowsOnRuleCodec(Layout layout) {
    return layout.getColumnCodec() == ColumnCodec.RULE_CODEC ? getRows() : null;
  }

  @Override
  public List getRowsFor(Layout layout) {
    return getRows();
  }

  @Override
  public List getRowsForRow(Layout layout, RowType row) {
    return matches(row) ? getRowsFor(layout) : null;
  }

  @Override
  public boolean isApplied(Layout layout) {
    return !settings.isEnabled() || state.isApplied();
  }

  @Override
  public void applyTo(Layout layout) {
    state.setApplied(true);
  }
}
