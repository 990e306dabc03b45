package trader.common.layoutrule;

import java.util.List;

import jclient.RowType;

import jcolumn.ColumnCodec;
import jcolumn.Layout;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

/**
 * Applied state is the flagged bit of the row state. While the settings disable the rule, it
 * always counts as applied.
 */
class OrderRowFlagRule extends BaseColumnRule {

  /**
   * <p>Create a new rule object.</p>
   * 
   * @param type     the column type
   * @param columns  the column ids
   */
  OrderRowFlagRule(ColumnRuleType type, Integer[] columns) {
    super(type, columns);
  }

  /**
   * <p>{@inheritDoc}</p>
   * <p>
   * If the layout uses the rule codec, then this rule returns its
   * column collection. Otherwise null is returned.</p>
   */
  @Override
  public List getRowsFor(Layout layout) {
    // A null result makes RuleApplyTask skip applyTo, so on layouts without the rule codec the
    // rule stays unapplied.
    return layout.getColumnCodec() == ColumnCodec.RULE_CODEC ? getRows() : null;
  }
  
  /**
   * <p>{@inheritDoc}<p>
   * <p>The columns are returned only if the row matches this rule
   * and the parent session allows expanding.</p>
   */
  @Override
  public List getRowsForRow(Layout layout, RowType row) {
    
    // Null on any failed check: another codec, a row that does not match, or a session that does
    // not allow expanding.
    if( layout.getColumnCodec() == ColumnCodec.RULE_CODEC ) {

      // check if the given row matches this rule
      
      if( matches( row ) ) {
        
        // the position of the row's contract must allow expanding

        if( !row.getOrder().getDefinition().getPosition().isExpandAllowed() ) {
        
          return null;
        }

        return getRows(); // return columns
      }
    }
    
    return null;
  }
  
  /**
   * <p>{@inheritDoc}</p>
   * <p>
   * While the rule is enabled in the settings, it counts as applied
   * only once the row state is flagged.</p>
   */
  @Override
  public boolean isApplied(Layout layout) {
    
    // The layout argument is not read; settings and row state alone decide. A true result stops
    // applyRuleToLayout from scheduling work.
    boolean isEnabled = getSettings().isEnabled();
    
    if( isEnabled ) {
      /*
       * Rule is enabled, so the row state must be flagged
       */
      return getRowState().isFlagged(); 
    }
    
    // option is disabled, so there's nothing to be applied by definition
    
    return true;
  }

  /**
   * <p>{@inheritDoc}</p>
   * <p>
   * This method flags the row state this rule works with.</p>
   */
  @Override
  public void applyTo(Layout layout) {

    // mark as flagged so that "isApplied" sees it

    getRowState().setFlagged(true);
  }
}
