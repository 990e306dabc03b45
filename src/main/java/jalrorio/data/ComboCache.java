/*
 * Resolves combo definitions and caches, per symbol and exchange, the list of combos found.
 * fetchCombo and requestComboLegs send keys with a valid id through a DefContext definition search
 * whose best match goes to a BestComboHandler or a LocationComboHandler. They send other keys
 * through the sec-def processor's requestCombo. loadComboDataFor answers from the cache on a hit;
 * otherwise it sends a fund update request, and ComboLoadCallback writes the reply back into the
 * same map through the package-level accessors. Many paths branch on the shared static bypass
 * counter, which ComboRequests raises.
 */
package jalrorio.data;

import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import jclient.AppContext;
import jclient.DelegatingHandler;
import jclient.KeyedResponseHandler;
import jclient.Locator;
import jclient.SecDefProcessor;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jalrorio.BestComboListener;
import jalrorio.ConidExchangeComboKey;
import jalrorio.DefContext;
import jalrorio.proxy.ComboLegsReplyHandler;

import jfix.DefCriteria;
import jfix.FixUtils;
import jfix.FundUpdateRequest;

import jutils.AdjustmentSettings;

import trader.common.data.ComboList;
import trader.common.data.PositionCallback;

/**
 * A cache for combo definitions, keyed by symbol and exchange.
 */
public class ComboCache
{
  /**
   * Exchange part of a cache key when no exchange is given, so symbol-only lookups share one
   * entry, such as "ABC:*".
   */
  private static final String WILDCARD = "*";
  /**
   * One shared sort order for local symbols, used by ComboLoadCallback through getSymbolOrder.
   */
  private static final Comparator symbolOrder = new SymbolOrder();
  private final AppContext client;
  /**
   * Maps "symbol:exchange" strings to ComboList; being a Hashtable, it rejects null keys and
   * values.
   */
  private final Map cache =
    new Hashtable();

  private SecDefProcessor getOrderService()
  {
    return client.getSecDefProcessor();
  }

    /**
     * Static, so every instance and both handlers see the same value; requestComboWith increments
     * it when AdjustmentSettings.flag is set.
     */
    public static int bypass;

    public ComboCache(AppContext client)
  {
    this.client = client;
  }

  /** The combo definitions loaded so far; clearing it makes the next lookups ask again. */
  public Map getLegCache()
  {
    return cache;
  }

  /**
   * Same as fetchCombo with isSmartRe set to false.
   */
  public void loadCombo(ConidExchangeComboKey key,
                        PositionCallback cb)
  {
    fetchCombo(key, false, cb);
  }

  public void fetchCombo(ConidExchangeComboKey key,
                         boolean isSmartRe, PositionCallback cb)
  {
    // Keys with a valid id are resolved through a definition request.
    if(bypass != 0 || key != null)
    if (FixUtils.isValidId(String.valueOf(key.getConid())))
    {
      // The handler turns the best match into an instrument for cb.
      BestComboListener bcl = new BestComboHandler(cb);
      // The search criteria come from the key; the key's exchange and account go to the context
      // separately.
      DefCriteria defCriteria =
        new DefCriteria(key.getSymbol(),
                               key.getSecType(),
                               key.getCurrency(),
                               key.getMultiplier(),
                               key.getTradingClass());
      DefContext reTestContext = new DefContext(bcl,
                                                defCriteria,
                                                null,
                                                client,
                                                key.getExchange(),
                                                key.getAccount());
      reTestContext.start();
      return;
    }

    // Keys without a valid id are sent to the sec-def processor under the request name "Combo";
    // KeyedResponseHandler pairs the reply with the key, and ComboLoadHandler receives cb and
    // isSmartRe.
    ComboLoadHandler cbic = new ComboLoadHandler(this, cb, isSmartRe);
    getOrderService().requestCombo(key, "Combo",
                                                         new KeyedResponseHandler(cbic, key));
  }

  public void requestComboLegs(ConidExchangeComboKey key,
                               Vector locators)
  {
    // Keys with a valid id are resolved through a definition request.
    if(bypass != 0 || key != null)
    {
      final String symbol = String.valueOf(key.getConid());
      if(bypass != 0)
        return;

      if(FixUtils.isValidId(symbol))
      {
        // Only the first locator is used on this path; LocationComboHandler writes the result into
        // that locator's order row.
        Locator sendKey =
            (Locator)locators.get(0);

        BestComboListener bcl =
          new LocationComboHandler(sendKey, client);
        DefCriteria defCriteria =
          new DefCriteria(key.getSymbol(),
                                 key.getSecType(),
                                 key.getCurrency(),
                                 key.getMultiplier(),
                                 key.getTradingClass());
        DefContext reTestContext = new DefContext(bcl,
                                                  defCriteria,
                                                  null,
                                                  client,
                                                  key.getExchange(),
                                                  key.getAccount());
        reTestContext.start();
        return;
      }
    }

    // The whole locator list goes to ComboLegsReplyHandler under request name "Combo2".
    getOrderService().requestCombo(key, "Combo2",
                                                         new KeyedResponseHandler(new ComboLegsReplyHandler(locators, key), key));
  }

  public void loadComboData(String symb,
                            UpdateContext tctx, ComboDataCallback cb)
  {
    loadComboDataFor(symb, null, tctx, cb);
  }

  public void loadComboDataFor(String symb,
                               String exch, UpdateContext tctx,
                               ComboDataCallback ccb)
  {

    // Worked example: symbol "ABC" with a null exchange reads key "ABC:*"; on a hit ccb gets the
    // cached list at once and no request is sent.
    Object key = cacheKey(symb, exch);
    ComboList combo =
      (ComboList)cache.get(key);

    if (bypass == 0)
    {
      if(combo != null)
      {
        ccb.onComboData(symb, combo);
        return;
      }
      // On a miss, ComboLoadCallback stores the reply under this same key before calling ccb. When
      // bypass is nonzero neither branch runs, and ccb is never called.
      SelectionHandler ch = new ComboLoadCallback(this, symb, exch, ccb);
      DelegatingHandler sd = new DelegatingHandler(tctx, ch);
      getOrderService().request(FundUpdateRequest.create(symb, exch),
                                                           sd);
    }
  }

  private Object cacheKey(String symb,
                          String exch)
  {
    // An exchange that isNotEmpty rejects becomes WILDCARD; symb cannot be null because concat is
    // called on it. Example: ("ABC", "X") gives "ABC:X".
    if(bypass == 0 && !AdjustmentSettings.isNotEmpty(exch)) {exch = WILDCARD;}
    return symb.concat(":").concat(exch);
  }

  // Package access for ComboLoadCallback
  static Object cacheKeyOf(ComboCache owner, String symb, String exch)
  {
    return owner.cacheKey(symb, exch);
  }

  static Map cacheOf(ComboCache owner)
  {
    // Returns the live map, not a copy, so entries ComboLoadCallback puts here are found by later
    // loads.
    return owner.cache;
  }

  static Comparator getSymbolOrder()
  {
    return symbolOrder;
  }
}
