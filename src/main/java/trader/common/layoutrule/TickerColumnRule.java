package trader.common.layoutrule;

import brabeto.ExpandRequest;

import java.util.List;

import jclient.RowType;

import jcolumn.ColumnCodec;
import jcolumn.Layout;

import jutils.ToolbarSettings;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

/**
 * Applied state is the ticker flagged bit of the row state. Row columns also need the key of the
 * session's expand request to be active.
 */
class TickerColumnRule extends BaseColumnRule {

  /**
   * <p>Create a new rule object.</p>
   * 
   * @param type     the column type
   * @param columns  the column ids
   */
  TickerColumnRule(ColumnRuleType type, Integer[] columns) {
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
   * <p>The columns are returned only if the row matches this rule and
   * the key of the session's expand request is active.</p>
   */
  @Override
  public List getRowsForRow(Layout layout, RowType row) {
    
    if( layout.getColumnCodec() == ColumnCodec.RULE_CODEC ) {

      // check if the given row matches this rule
      
      if( matches( row ) ) {

        ExpandRequest req = row.getOrder().getDefinition().getPosition();
        
        // A missing expand request gives null rather than failing.
        if( req == null || !ToolbarSettings.isActive(req.getKey()) ) {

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
   * only once the row state is ticker flagged.</p>
   */
  @Override
  public boolean isApplied(Layout layout) {
    
    // The layout argument is not read. A true result stops applyRuleToLayout from scheduling work.
    boolean isEnabled = getSettings().isEnabled();
    
    if( isEnabled ) {
      /*
       * Rule is enabled, so the row state must be ticker flagged
       */
      return getRowState().isTickerFlagged(); 
    }
    
    // option is disabled, so there's nothing to be applied by definition
    
    return true;
  }

  /**
   * <p>{@inheritDoc}</p>
   * <p>
   * This method marks the row state this rule works with as ticker flagged.</p>
   */
  @Override
  public void applyTo(Layout layout) {

    // mark as flagged so that "isApplied" sees it

    getRowState().setTickerFlagged(true);
  }
}
