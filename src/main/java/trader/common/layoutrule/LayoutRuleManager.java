package trader.common.layoutrule;

import java.util.List;
import java.util.Set;

import javax.swing.event.TableModelListener;

import jclient.OrderData;

import jcolumn.Layout;

import jtable.layout.ConfigMode;
import jtable.layout.LayoutTableModel;
import jtable.row.RowModel;

import jutils.ToolbarSettings;
import jutils.thread.Debouncer;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;
import trader.common.order.OrderRowModel;

/**
 * Keeps rule columns visible on a supported row model. It listens for table changes only while
 * ticker or order rules may apply and detaches otherwise. Instances come only from create.
 */
public class LayoutRuleManager {
  
  private static final double REFRESH_RATE = 0.1;

  /**
   * <p>The table model this manager listens to.</p>
   */
  private final RowModel table;
  private TableModelListener listener;
  /**
   * True while the listener is registered on the table; attach and detach keep it in step, so the
   * listener is added at most once.
   */
  private boolean attached;
  /**
   * Once set, applyRules does nothing.
   */
  private boolean disposed;
  
  /**
   * <p>This variable is true if the table takes ticker rules and not all
   * of its rules are applied yet. Then rows that can collapse or expand
   * are refreshed as well.</p>
   */
  private boolean tickerApplies;
  
  /**
   * The refresher instance for this layout rule manager.
   */
  private final Debouncer refresher = new Debouncer( 1000, REFRESH_RATE, new RuleRefreshTask( this, null ) );

  /**
   * <p>Create a new manager.</p>
   * 
   * @param table     the row model to use
   */
  private LayoutRuleManager(RowModel table) {
    
    this.table = table;
    
    // Called here so a new manager starts attached or detached according to the current state of
    // the table.
    reapply();
  }

  /**
   * <p>Refresh this layout rule manager</p>
   */
  public void refresh() {
    
    reapply();
  }

  /**
   * A model can stop being supported after creation, for example OrderData whose settings were
   * disabled since; such a table is detached. For tables that are not OrderData, allRulesApplied
   * returns true, so tickerApplies is false.
   */
  private void reapply() {

    // check if this type of table is supported. If not, remove listeners
    
    if( ! supports(table) ) {
      
      detach();
      return;
    }

    // Ticker rules matter only while some rules of the table are not applied yet.
    
    tickerApplies = matchesType( ColumnRuleType.TICKER, table ) && !allRulesApplied();
    
    // listen only while ticker or order rules may apply

    if( tickerApplies || matchesType( ColumnRuleType.ORDER, table ) ) {

      attach();
    }
    else detach();
  }

  /**
   * <p>Get the listener that is attached while the manager
   * is operating.</p>
   * 
   * @return    table model listener
   */
  private TableModelListener getListener() {
    
    if( listener == null ) {
      
      // Created once and kept, so detach removes the same instance that attach added.
      listener = new TableChangeHandler( this, null );
    }
    
    return listener;
  }

  /**
   * <p>Attach the manager to its table model.</p>
   */
  private void attach() {
    
    if( !attached ) {
      
      table.addTableModelListener( getListener() );
    }
  
    attached = true;
  }
  
  /**
   * <p>Detach the manager from the table model.</p>
   */
  private void detach() {
    
    // Detaching a manager that is not attached does nothing, so dispose may run more than once.
    if( !attached ) {
      
      return;
    }
    
    table.removeTableModelListener(listener);
    
    attached = false;
  }

  /**
   * <p>Dispose this manager.</p>
   */
  public void dispose() {
    
    disposed = true;
    
    detach();
  }

  /**
   * <p>Use this to attempt creation of a new manager object.</p>
   * 
   * @param model          the row model to apply changes to
   * 
   * @return this is null if the model is null or not supported
   * 
   * @see #supports(RowModel)
   */
  public static LayoutRuleManager create(RowModel model) {
    
    // Null for a null or unsupported model.
    if( model == null ) return null;
    
    if( supports(model) ) {
      
      return new LayoutRuleManager(model); 
    }
    
    return null;
  }
  
  /**
   * <p>This utility method returns true if the provided model is
   * order data with enabled settings or a menu config.</p>
   * 
   * @param model     to be checked for layout rule support
   *  
   * @return true if the given model is supported
   */
  private static boolean supports(RowModel model) { 
    
    // OrderData support follows its settings at each call, so a later reapply can drop support.
    if( model instanceof OrderData ) {
      
      return (( OrderData )model).getSettings().isEnabled();
    }
    
    if( model instanceof OrderRowModel ) {
      
      return true;
    }
    
    return false;
  }

  /**
   * <p>This utility method returns true if the provided model matches
   * the given rule type.</p>
   * 
   * @param type      the rule type
   * @param model     to be checked
   *  
   * @return true if the given model is compatible with the rule type
   */
  private static boolean matchesType(ColumnRuleType type, RowModel model) {
    
    // Models that are not a LayoutTableModel match every type. Config mode NONE matches both
    // types, and a type other than TICKER or ORDER also matches.
    if( model instanceof LayoutTableModel ) {
      
      ConfigMode cfg = (( LayoutTableModel )model).getConfigMode();
      
      if( type == ColumnRuleType.TICKER ) {
        
        return cfg == ConfigMode.NONE || cfg == ConfigMode.TICKER_MODE;
      }

      if( type == ColumnRuleType.ORDER ) {

        return cfg == ConfigMode.NONE || cfg == ConfigMode.ORDER_MODE;
      }
    }
    
    return true;
  }
  
  /**
   * <p>Return true if all the rules of this table are applied
   * to its layout.</p>
   * 
   * @return  true if no rule is left to apply
   */
  private boolean allRulesApplied() {
    
    // Null entries are skipped; a table with no rule list counts as fully applied.
    List<ColumnRule> rules = 
      ( table instanceof OrderData ) 
      ? (( OrderData )table).getColumnRules() 
      : null;
      
    // if there are no known rules, then they apply

    if( rules == null || rules.isEmpty() ) return true;

    for( ColumnRule rule : rules ) {
      
      if( rule == null ) {
        
        continue;
      }
      
      if( ! rule.isApplied(table.getLayout()) ) {

        return false;
      }
    }
    
    return true;
  }

  /**
   * <p>Apply the ticker and order column ids to the layout.</p>
   * 
   * @param cols     the set of ticker column ids
   * @param rows     the set of order column ids
   */
  private void applyRules(Set cols, Set rows) {
    
    Layout layout = table.getLayout();
    
    if( disposed || layout == null ) {
      
      return;
    }
    
    // Both calls run before the test, so order ids are added even when ticker ids changed; joining
    // them with || would skip the second call. A single layout.apply() covers both.
    boolean cc = applyColumnIds(ColumnRuleType.TICKER, layout, cols);
    boolean cr = applyColumnIds(ColumnRuleType.ORDER, layout, rows);
    
    if( cc || cr ) layout.apply();
  }

  /**
   * <p>Add the given column ids that the layout has but does not show yet.
   * Note that the result is true if <b>any</b> column was added.</p>
   * 
   * @param type     the rule type
   * @param layout   the layout to apply to
   * @param ids      the set of ids
   * 
   * @return true if <b>any</b> column was added to the layout
   */
  private static boolean applyColumnIds(ColumnRuleType type, Layout layout, Set ids) {

    // Ids must be Integer, or the cast throws ClassCastException. Ids the layout lacks and ids
    // already visible are skipped, so repeating a call adds nothing and returns false. Example:
    // ids {14, 17}, layout has both, 14 already visible: only 17 is added and the result is true.
    if( type == ColumnRuleType.TICKER ) {
      
      boolean changed = false;
      
      for( Object id : ids ) {

        boolean hasColumn = layout.hasTickerColumn( ( Integer )id );
        
        if( hasColumn ) {
          
          boolean isVisible = layout.isTickerColumnVisible( ( Integer )id );
          
          if( ! isVisible ) {
            
            layout.getTickerColumns().add( ( Integer )id );
            
            changed = true;
          }
        }
      }
      
      return changed;
    }
    
    if( type == ColumnRuleType.ORDER ) {
      
      boolean changed = false;
      
      for( Object id : ids ) {

        boolean hasColumn = layout.hasOrderColumn( ( Integer )id );
        
        if( hasColumn ) {
          
          boolean isVisible = layout.isOrderColumnVisible( ( Integer )id );
          
          if( ! isVisible ) {
            
            layout.getOrderColumns().add( ( Integer )id );
            
            changed = true;
          }
        }
      }
      
      return changed;
    }
    
    return false;
  }

  /**
   * <p>Apply the given rule to the layout of the given model.</p>
   * 
   * @param rule  the rule to apply
   * @param row   the row model whose layout the rule should act on
   */
  public static void applyRule(ColumnRule rule, RowModel row) {
    
    // A null row is ignored.
    if( row == null ) {
      
      return;
    }
    
    Layout layout = row.getLayout();

    applyRuleToLayout(rule, layout);
  }
  
  /**
   * Apply a rule to a table layout, if the rule is not
   * already applied. The work is scheduled to run later.
   * 
   * @param rule      the rule to apply
   * @param layout    the table layout
   */
  public static void applyRuleToLayout( ColumnRule rule, Layout layout ) {

    // The rule must not be null. The check runs now and the work later, so two calls before the
    // task runs schedule two tasks; the second adds nothing because visible ids are skipped.
    if( rule.isApplied(layout) ) {
      
      return;
    }
    
    ToolbarSettings.runLater( new RuleApplyTask( rule, layout ) );
  }

  /**
   * Apply a list of rules to a table layout.
   * 
   * @param rules     The list of column rules 
   * @param layout    The table layout
   */
  public static void applyRuleList(List rules, Layout layout) {
    
    if( rules == null ) {
      
      return;
    }
    
    // Elements must be ColumnRule; a null element fails in applyRuleToLayout.
    for( Object item : rules ) {
      
      applyRuleToLayout((ColumnRule)item, layout);
    }
  }

  /*
   * Accessors for the helper classes of this package.
   */

  static boolean applyIds(ColumnRuleType type, Layout layout, Set ids) {
    
    return applyColumnIds(type, layout, ids);
  }

  static boolean isDisposed(LayoutRuleManager manager) {
    
    return manager.disposed;
  }

  static RowModel getTable(LayoutRuleManager manager) {
    
    return manager.table;
  }

  static void applyRulesFor(LayoutRuleManager manager, Set cols, Set rows) {
    
    manager.applyRules(cols, rows);
  }

  static boolean isTickerApplies(LayoutRuleManager manager) {
    
    return manager.tickerApplies;
  }

  static Debouncer getRefresher(LayoutRuleManager manager) {
    
    return manager.refresher;
  }

}
