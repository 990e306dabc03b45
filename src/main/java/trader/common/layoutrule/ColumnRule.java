package trader.common.layoutrule;

import java.util.List;

import jclient.RowType;

import jcolumn.Layout;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

/**
 * A rule adds column ids to a layout. When isApplied is true, applyRuleToLayout schedules nothing.
 * After RuleApplyTask shows its columns, applyTo marks the rule applied. A null from getRowsFor
 * skips applyTo, so the rule stays pending.
 */
public interface ColumnRule extends IColumnRule {

  /**
   * <p>Tells whether this rule works on ticker or order columns.</p>
   * 
   * @return the type of this rule
   */
  public ColumnRuleType getType();
  
  /**
   * <p>The column ids this rule adds to the given layout. Rule type <b>must</b>
   * be used to get the columns of the right table.</p>
   * 
   * @param layout
   *      the layout taking rules
   * 
   * @return the column ids, or null
   */
  public List getRowsFor(Layout layout);

  /**
   * <p>The column ids this rule adds to the given layout for the given row.</p>
   * 
   * @param layout 
   *      the layout taking rules
   * @param row
   *      the row to check
   * 
   * @return the column ids, or null
   */
  public List getRowsForRow(Layout layout, jclient.RowType row);
  
  /**
   * <p>Returns true if the rule needs no further work on the given layout.</p>
   * 
   * @param layout
   *           the layout to check
   *           
   * @return true if the rule is applied to the layout
   */
  public boolean isApplied(Layout layout);

  /**
   * <p>Records that the rule has been applied to the layout.</p>
   *
   * @param layout
   *          the layout to apply the rule to.
   */
  public void applyTo(Layout layout);
}
