/*
 * Keeps one shared instance of each generic tick type and indexes the registered ones by primary
 * id and, where present, by secondary id. Static fields initialise in textual order, so both maps
 * and all tick constants exist before the static block registers them. lookup resolves an id
 * against both maps. parseTypes turns a comma separated request string into a set of tick types
 * checked against an instrument type. describe lists the types an instrument type supports and
 * caches the latest answer.
 */
package torlerel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeMap;

import jclient.Instrument2;

import jfix.InstrumentType;

import optionmodel.order.OrderIdentity;

public class TorleRelRegistry
{
   private static final String COMMA = ",";
   private static final String SLASH = "/";
   private static final String OPEN_PAREN = "(";
   private static final String CLOSE_PAREN = ")";
   public static final String MDOFF_TOKEN = "mdoff";

   /**
    * TreeMaps keyed by Integer id, so supports and describe walk the types in ascending id order;
    * the alternate map holds only secondary ids.
    */
   private static final Map typesById = new TreeMap();
   private static final Map typesByAltId = new TreeMap();

   /**
    * One-entry cache for describe: the string built for cachedDescriptionType, matched by
    * reference.
    */
   private static String cachedDescription;
   private static InstrumentType cachedDescriptionType;

   public static final TorleRel
     AUCTION_TICK = new AuctionTick(),
     MARK_PRICE_TICK = new MarkPriceTick(),
     INVENTORY_TICK = new InventoryTick(),
     HISTORICAL_VOLATILITY_TICK = new HistoricalVolatilityTick(),
     CLOSE_VOLATILITY_TICK = new CloseVolatilityTick(),
     CLOSE_OPT_VOLUME_TICK = new CloseOptVolumeTick(),
     IMPLIED_VOLATILITY_TICK = new ImpliedVolatilityTick(),
     OPTION_OPEN_INTEREST_TICK = new OptionOpenInterestTick(),
     TOP_NEWS_TICK = new TopNewsTick(),
     OPTION_VOLUME_TICK = new OptionVolumeTick(),
     MISC_STATS_TICK = new MiscStatsTick(),
     INDEX_FUTURE_PREMIUM_TICK = new IndexFuturePremiumTick(),
     FUNDAMENTALS_TICK = new FundamentalsTick(),
     GREEK_PORTFOLIO_TICK = new GreekPortfolioTick(),
     TICK_TYPE_L = new TickTypeL(),
     CSCREEN_TICK = new CScreenTick(),
     INDEX_VALUE_BY_FUTURES_TICK = new IndexValueByFuturesTick(OrderIdentity.NONE),
     GREEK_PORTFOLIO_VWAP_TICK = new GreekPortfolioVwapTick();

   /**
    * The ticks by the letters that the columns, chart updaters and meters name them with.
    */
   public static final TorleRel
     TYPE_B = AUCTION_TICK,
     TYPE_G = INDEX_FUTURE_PREMIUM_TICK,
     TYPE_H = MARK_PRICE_TICK,
     TYPE_J = MISC_STATS_TICK,
     TYPE_L = TICK_TYPE_L,
     TYPE_R = HISTORICAL_VOLATILITY_TICK,
     TYPE_S = IMPLIED_VOLATILITY_TICK,
     TYPE_T = OPTION_VOLUME_TICK;

   /** Shared instance, for callers that reach the registry through an object. */
   public static final TorleRelRegistry instance = new TorleRelRegistry();
   /**
    * Aliases of instance; all three fields refer to the same registry object.
    */
   public static final TorleRelRegistry DEFAULT = instance;
   public static final TorleRelRegistry INSTANCE = instance;

  static
  {
    register(AUCTION_TICK);
    register(HISTORICAL_VOLATILITY_TICK);
    register(INDEX_FUTURE_PREMIUM_TICK);
    register(MARK_PRICE_TICK);
    register(MISC_STATS_TICK);
    register(IMPLIED_VOLATILITY_TICK);
    register(OPTION_OPEN_INTEREST_TICK);
    register(OPTION_VOLUME_TICK);
    register(CLOSE_OPT_VOLUME_TICK);
    register(CLOSE_VOLATILITY_TICK);
    register(INVENTORY_TICK);
    register(TOP_NEWS_TICK);
    register(FUNDAMENTALS_TICK);
    register(TorleRelRegistry.GREEK_PORTFOLIO_TICK);
    register(TorleRelRegistry.TICK_TYPE_L);
    register(TorleRelRegistry.INDEX_VALUE_BY_FUTURES_TICK);
    register(TorleRelRegistry.GREEK_PORTFOLIO_VWAP_TICK);
  }

  /**
   * True when some registered generic tick is available for the instrument; false for none.
   */
  public boolean supports(Instrument2 instrument)
  {
    if (instrument == null)
    {
      return false;
    }
    for (Iterator types = typesById.values().iterator(); types.hasNext();)
    {
      if (((TorleRel) types.next()).isAvailable(instrument))
      {
        return true;
      }
    }
    return false;
  }

  public boolean isSupported(Instrument2 instrument)
  {
    return supports(instrument);
  }

  /**
   * Register the generic tick so it can be looked up by its id and, if it has one, its secondary id
   */
  public static void register(TorleRel type)
  {
    // A later registration under the same id replaces the earlier type. Integer.MAX_VALUE from
    // getSecondaryType means the type has no secondary id.
    typesById.put(type.resolveTickType(), type);
    int secondary = type.getSecondaryType();
    if (secondary != Integer.MAX_VALUE) typesByAltId.put(secondary, type);
  }

  public static void registerWithId(int id, TorleRel type)
  {
    // Adds only a primary-map entry; the type's own secondary id is not indexed here.
    typesById.put(id, type);
  }

  /**
   * Look up the id in both possible id maps.
   */
  public static TorleRel lookup(int id)
  {
    // The primary map wins when an id is one type's primary id and another type's secondary id.
    TorleRel result = (TorleRel) typesById.get(id);
    if (TorleRel.counter == 0)
    {
      if (result == null)
      {
        result = (TorleRel) typesByAltId.get(id);
      }
    }
    return result;
  }

  public static boolean isKnownId(int id)
  {
    // Checks the primary map only, so a secondary id answers false here even though lookup
    // resolves it.
    return typesById.keySet().contains(id);
  }

  /**
   * Parses a comma separated list of tick ids; returns null if any id is unknown or unsupported.
   */
  public static Set parseTypes(String torleRelList, InstrumentType fromType)
  {
    Set result = null;
    StringTokenizer allTypes = new StringTokenizer(torleRelList, COMMA);
    while (allTypes.hasMoreTokens())
    {
      // Tokens are trimmed, so "104, 106" parses the same as "104,106". A case-insensitive mdoff
      // token is skipped without touching the result.
      String next = allTypes.nextToken().trim();
      try
      {
        boolean mdoff = false;
        if (TorleRel.counter == 0)
        {
          mdoff = next.equalsIgnoreCase(MDOFF_TOKEN);
          if (!mdoff || (TorleRel.counter != 0))
          {
            mdoff = false;
            // A non-numeric token throws NumberFormatException, which the catch below turns into a
            // null result.
            int id = Integer.parseInt(next);
            TorleRel resolved = lookup(id);

            if (TorleRel.counter == 0)
            {
              if (resolved != null)
              {
                if (!resolved.supports(fromType))
                {
                  resolved = null;
                }
              }
            }
            if (resolved != null)
            {
              if (TorleRel.counter == 0)
              {
                if (result == null)
                {
                  result = new HashSet();
                }
              }
              // Repeated ids collapse, since the result is a set.
              result.add(resolved);
            }
            else
            {
              // Thrown so that an unknown id, or one whose type does not support fromType, exits
              // through the same catch as a parse failure.
              throw new NullPointerException();
            }
          } // if mdoff
        }
      }
      catch(Exception e)
      {
        // One bad token discards everything parsed so far. An empty string, or one holding only
        // mdoff, also returns null because no set is ever created.
        result = null;
        break;
      }
    } // hasMoreTokens
    return result;
  }

  public static boolean isMdOffAbsent(String genericTicks)
  {
    // A plain substring test: any text containing mdoff in any case counts as present, and a null
    // argument throws.
    boolean result = genericTicks.toLowerCase().indexOf(MDOFF_TOKEN) == -1;
    return result;
  }

  public static String describe(InstrumentType type)
  {
    // Hits only when the same InstrumentType object was described last. An empty cached string is
    // still reused, because only null forces a rebuild.
    String result = (type == cachedDescriptionType) ? cachedDescription : null;
    if (TorleRel.counter == 0)
    {
      if (result == null)
      {
        StringBuffer sb = new StringBuffer();
        for (Iterator types = typesById.values().iterator(); types.hasNext();)
        {
          TorleRel next = (TorleRel) types.next();
          boolean found = next.supports(type);
          if (TorleRel.counter != 0) break;
          if (TorleRel.counter == 0)
          {
            if (!found) continue;
            int length = sb.length();
            if (TorleRel.counter == 0)
            {
              if (length > 0)
              {
                sb.append(COMMA);
              }
              int resolved = next.resolveTickType();
              String desc = Integer.toString(resolved);
              if (TorleRel.counter == 0)
              {
                if (next.getSecondaryType() != Integer.MAX_VALUE)
                {
                  desc += SLASH + Integer.toString(next.getSecondaryType());
                }
                // Each entry reads id, an optional slash and secondary id, then the label in
                // parentheses, e.g. 104(Historical Volatility),106(Option Implied Volatility).
                desc += OPEN_PAREN + next.getLabel() + CLOSE_PAREN;
                sb.append(desc);
              }
            }
          }
        }
        // The single cache slot is overwritten, so alternating between two instrument types
        // rebuilds the string on every call.
        result = cachedDescription = sb.toString();
        cachedDescriptionType = type;
      }
    }
    return result;
  }
  
}
