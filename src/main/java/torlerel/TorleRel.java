/*
 * Abstract base for one tick type. It holds a numeric type, a secondary type and a label, plus
 * per-instrument hooks for the request symbol, id, security type and order options. Handlers such
 * as TaggedTorleRel and IndexFuturesTick read these hooks when they build entries. Subclasses
 * decide availability and parse payloads in onData. An override id, set by setOverride, replaces
 * the tick type in resolveTickType only while the tick-override feature is on.
 */
package torlerel;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.PriceMath;

import jalrorio.OrderOptions;

import jfix.InstrumentType;

/**
 * Generic Tick implementation
 *
 */

public abstract class TorleRel {
  public static final int MAX_TICK_TYPE = 10000;

  public static final int TICK_TYPE_100 = 100;
  public static final int TICK_TYPE_104 = 104;
  public static final int TICK_TYPE_106 = 106;
  public static final int TICK_TYPE_107 = 107;
  public static final int OPTION_OPEN_INTEREST_TYPE = 101;
  public static final int CLOSE_OPT_VOLUME_TYPE = 105;
  public static final int GREEK_PORTFOLIO_TYPE = 256;
  public static final int INDEX_FUTURE_PREMIUM_TYPE = 162;
  public static final int MARK_PRICE_TYPE = 232;
  public static final int FUNDAMENTALS_TYPE = 258;
  public static final int MISC_STATS_TYPE = 165;
  public static final int CSCREEN_TYPE = 166;
  public static final int TICK_TYPE_221 = 221;

  
  public static final int INVENTORY_TYPE = 236;
  public static final int INDEX_VALUE_BY_FUTURES_TYPE = 266;
  public static final int AUCTION_TYPE = 225;
  
  public static final int TOP_NEWS_TYPE = 247;
  public static final int TICK_TYPE_233 = 233;
  public static final int GREEK_PORTFOLIO_VWAP_TYPE = 230;

  private final int tickType;
  private final int secondaryType;
  private final String label;

  /**
   * Zero means no override, since resolveTickType ignores a zero value.
   */
  private int override;
  
  public static int counter;

  /**
   * Default request id is the instrument's conid; fundamentals and news ticks use the underlying's
   * instead.
   */
  public int getSize(Instrument2 c) {
    return c.getConid();
  }

  /**
   * Default symbol is the instrument's exchange; several subclasses return a fixed symbol.
   */
  public String getSymbol(Instrument2 c) {
    return c.getExchange();
  }

  public OrderOptions getMarketData(Instrument2 c) {
    return c.getOrderOptions();
  }

  public boolean supports(InstrumentType securityType) {
    return true;
  }

  public InstrumentType getSecurityType(Instrument2 c) {
    return c.getInstrumentType();
  }

  public final int getSecondaryType() {
    return secondaryType;
  }

  public abstract boolean isAvailable(Instrument2 c);

  /**
   * Default false; FundamentalsTick returns true when cached ratios already exist.
   */
  public boolean isExcluded(Instrument2 c) {
    return false;
  }

  /**
   * Default handler; IndexValueByFuturesTick returns an IndexFuturesTick to tag entries with its
   * source key.
   */
  public TorleRelHandler createSubscription(TorleRelManager manager) {
    return new TorleRelHandler(manager, this);
  }
  
  
  public TorleRel(int tickType,String label) {
    // Without an explicit value, the secondary type is Integer.MAX_VALUE.
    this(tickType,Integer.MAX_VALUE, label);
  }

  public TorleRel(int tickType,int secondaryType, String label) {
    this.tickType = tickType;
    this.label = label;
    this.secondaryType = secondaryType;
  }
  
  public abstract void onData(byte[] data,PriceMath prices,int ttype);
  
  public final String getLabel() {
    return label;
  }

  public final int resolveTickType() {
    // Example: tickType 232 with override 300 resolves to 300 while the feature is on, and to 232
    // when it is off or the app context or features are null.
    if (override != 0) {
      if (AppContext.getInstance() != null) {
        if (AppContext.getInstance().getFeatures()!=null) {
          if (AppContext.getInstance().getFeatures().isTickOverrideEnabled()) {
            return override;
          }
        }
      }
    }
    return tickType;
  }
  
  public void setOverride(int tickType) {
    // setOverride(0) sends resolution back to tickType, though the tick is still registered under
    // id 0.
    this.override = tickType;
    // The registry is keyed by the override id, so lookups by that id reach this tick.
    TorleRelRegistry.registerWithId(tickType, this);
  }
}
