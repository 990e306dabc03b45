package trader.common.layoutrule;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import jclient.RowType;

/**
 * Forwards changed rows of the manager's table to its refresher.
 */
class TableChangeHandler implements TableModelListener {

  final LayoutRuleManager manager;
  
  /**
   * Create a new TableModelListener
   * 
   * @param manager   The layout manager to reference
   */
  private TableChangeHandler( LayoutRuleManager manager ) {
    super();
    
    this.manager = manager;
  }

  /**
   * The second argument is not read; the manager passes null here.
   */
  TableChangeHandler( LayoutRuleManager manager, RuleApplyTask unused ) {
    this( manager );
  }
  
  /**
   * <p>Refresh the rows touched by the change.</p>
   * 
   * @param event  the change event
   */
  @Override
  public void tableChanged(TableModelEvent event) {
    
    // ignore deletions
    
    if( event.getType() == TableModelEvent.DELETE ) {
      
      // Deleted rows can no longer be looked up by index.
      return;
    }
    
    int size = LayoutRuleManager.getTable(manager).getRowCount();
    
    /*
     * A single row inside the table is refreshed directly.
     */
    
    if( event.getFirstRow() == event.getLastRow() && event.getFirstRow() >= 0 && event.getFirstRow() < size ) {
      
      refreshRow( event.getFirstRow() );
      
      return;
    }
    
    // scope is several rows, refresh the range clamped to the table

    if( event.getFirstRow() == event.getLastRow() ) return;

    // Example: first 2 and last Integer.MAX_VALUE (all rows) in a table of 10 rows refresh rows 2
    // to 9. A negative first row starts at 0; an empty table gives end -1 and nothing runs.
    int start = 0;
    int end = Math.min( event.getFirstRow(), event.getLastRow() );
    
    start = Math.max( start, end );
    end = Math.min( size - 1, Math.max( event.getFirstRow(), event.getLastRow() ) );
    
    for( int i = start; i <= end; i++) {
      
      refreshRow( i );
    }
  }

  /**
   * Use this to trigger a row refresh. The row is submitted to the
   * refresher if it has an order or, while ticker rules apply, if it
   * can be collapsed or expanded.
   * 
   * @param index     The row index to check
   */
  private void refreshRow( int index ) {
    
    RowType row = LayoutRuleManager.getTable(manager).getRowAt( index );
    
    // Null rows are skipped.
    if( row == null ) {

      return;
    }

    // While ticker rules apply, rows that can collapse or expand qualify as well as rows with an
    // order.
    if( LayoutRuleManager.isTickerApplies(manager) ) {
      
      // refresh rows that can collapse or expand, or have an order
      
      if( row.isCollapsible() || row.isExpandable() || row.hasOrder() ) {

        LayoutRuleManager.getRefresher(manager).submit( row );
      }

      return;
    }
    
    // ticker does not take rules, check if row contains an order
    
    if( row.hasOrder() ) {

      LayoutRuleManager.getRefresher(manager).submit( row );
    }
  }
}
