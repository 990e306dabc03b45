/*
 * Holds the shared column rule instances and the default rule lists that callers hand to the
 * layout rule manager. Each constant is built once when the class is initialized, pairing a rule
 * type (ticker or order) with the column ids it adds, while the rule subclass decides when those
 * ids are returned and when the rule counts as applied.
 */
package trader.common.layoutrule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jclient.AppContext;

import jcolumn.ColumnCodec;
import jcolumn.ColumnSet;

import trader.common.layoutrule.IColumnRule.ColumnRuleType;

public class ColumnRules {

  public static final ColumnRule ORDER_DEFAULT_RULE = new BaseColumnRule( ColumnRuleType.ORDER, ColumnCodec.ORDER_COLUMNS );
  
  public static final ColumnRule TICKER_13_RULE = 
    new BaseColumnRule( 
        ColumnRuleType.TICKER, 
        new Integer[]{ 13 }
    );

  public static final ColumnRule TICKER_PI_RULE = 
    new PiColumnRule( 
        ColumnRuleType.TICKER, ColumnSet.TICKER_RULE_COLUMNS
      );

  public static final ColumnRule TICKER_75_RULE = 
    new Ticker75Rule(
        ColumnRuleType.TICKER, 
        new Integer[]{ 75 }
    );
  
  public static final ColumnRule ORDER_EXTRA_RULE = 
    new OrderExtraRule( 
        ColumnRuleType.ORDER, ColumnCodec.ORDER_COLUMNS 
    );
  
  public static final ColumnRule ORDER_3060_RULE = 
    new Order3060Rule( 
        ColumnRuleType.ORDER, 
        new Integer[]{ 3060, 3065, 3500 }
    );

  public static final ColumnRule ORDER_WI_RULE = 
    new OrderWiRule( 
        ColumnRuleType.ORDER, ColumnSet.ORDER_RULE_COLUMNS 
    );

  private static final List TICKER_57_DEFAULTS = Arrays.asList(
    
    new ColumnRule[] {
      new BaseColumnRule( 
          ColumnRuleType.TICKER, 
          new Integer[]{ 57 }
      )
    }
  );
  
  private static final List TICKER_ORDER_DEFAULTS = Arrays.asList(
      
      new ColumnRule[] {
        new BaseColumnRule( 
            ColumnRuleType.TICKER, 
            new Integer[]{ 57 }
        ),
        new BaseColumnRule( 
            ColumnRuleType.ORDER, 
            new Integer[]{ 3270 }
        )
      }
    );
  
  /**
   * <p>Use this to get the default rules. With the flag set, an order
   * rule is returned along with the ticker rule.</p>
   * 
   * @param isTeamwork
   *      whether the order rule is included
   */
  public static List defaultsFor(boolean isTeamwork) {
    
    // Both lists come from Arrays.asList, so they are fixed-size and shared by every caller, and
    // adding or removing throws UnsupportedOperationException; with the flag set the result holds
    // two rules, a ticker rule for 57 and an order rule for 3270.
    return isTeamwork ? TICKER_ORDER_DEFAULTS : TICKER_57_DEFAULTS;
  }
  
  /**
   * The id array is computed once during class initialization, so later changes to the context's
   * status flags do not change this rule.
   */
  public static final ColumnRule ORDER_PRICE_RULE = 
    new OrderPriceRule( 
        ColumnRuleType.ORDER, 
        buildOrderColumnIds() 
    );

  /**
   * <p>Return the order column ids in use. Ids 3199 and 3273 are only
   * included when the application context has status flags.</p>
   * 
   * @return  the order columns
   */
  private static Integer[] buildOrderColumnIds() {
    
    AppContext ctxt = AppContext.getInstance(); 

    List<Integer> ids = new ArrayList<Integer>();
    
    boolean hasDom = ctxt.hasStatusFlags();

    ids.add( 3198 );
    ids.add( 3197 );
    
    // Insertion order is kept, so with status flags the result is 3198, 3197, 3199, 3272, 3273,
    // and without them it is 3198, 3197, 3272.
    if( hasDom ) ids.add( 3199 );

    ids.add( 3272 );
    
    if( hasDom ) ids.add( 3273 );
    
    return ids.toArray(new Integer[ids.size()]);
  }

  /**
   * While enabled in the settings, this rule counts as applied only once the row state is flagged.
   */
  public static final ColumnRule TICKER_14_RULE = new OrderRowFlagRule( 
      ColumnRuleType.TICKER, 
      new Integer[]{ 14 }
    );

  public static final ColumnRule TICKER_19_RULE = new OrderRowSortRule( 
      ColumnRuleType.TICKER, 
      new Integer[]{ 19 }
    );

  /**
   * The strict variant returns its row columns only when the row's expand request is non-null and
   * its key is active.
   */
  public static final ColumnRule TICKER_64_STRICT_RULE = new TickerColumnRule(
      ColumnRuleType.TICKER, 
      new Integer[]{ 64 }
    );

  public static final ColumnRule TICKER_64_RULE = new Ticker64Rule(
      ColumnRuleType.TICKER, 
      new Integer[]{ 64 }
    );

  public static final ColumnRule
  ID3301_RULE = new Id3301Rule(
      "id3301",
      new Integer[]{ 3301 }
    );

  public static final ColumnRule
  TICKER_14_17_RULE = new Ticker14And17Rule(
      ColumnRuleType.TICKER, 
      new Integer[]{ 14, 17 }
    );
}
