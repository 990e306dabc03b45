/*
 * Queued task that adds a rule's column ids to a layout and then marks the rule as applied.
 */
package trader.common.layoutrule;

import java.util.HashSet;
import java.util.List;

import jcolumn.Layout;

class RuleApplyTask implements Runnable {
  
  final ColumnRule rule;
  final Layout layout;
  
  RuleApplyTask(ColumnRule rule2, Layout layout) {
    this.rule = rule2;
    this.layout = layout;
  }

  @Override
  public void run() {
    
    List cols = rule.getRowsFor(layout);

    if( cols != null ) {
      
      // The HashSet drops duplicate ids, and the layout is re-applied only if a column was added;
      // applyTo still runs either way.
      if( LayoutRuleManager.applyIds(rule.getType(), layout, new HashSet(cols) ) ) {
        
        layout.apply();
      }

      rule.applyTo(layout);
    }
  }
};
