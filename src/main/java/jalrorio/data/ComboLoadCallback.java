/*
 * Receives the security definitions that answer a combo data request. It turns them into a
 * ComboList of distinct local symbols, stores the list in the owning cache under the request's
 * symbol and exchange, and hands it to the callback. With an exchange given, the symbols form one
 * sorted list. Without one, a sorted list is also cached per exchange, and the returned list keeps
 * first-seen order. An empty reply is cached as an empty list, so the next lookup for that key is
 * answered from the cache.
 */
package jalrorio.data;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

import trader.common.data.ComboEntry;
import trader.common.data.ComboList;

class ComboLoadCallback
  implements SelectionHandler
{
  private final String symbol;
  private final String exchange;
  private final ComboDataCallback callback;
  final ComboCache owner;

  public ComboLoadCallback(ComboCache owner, String s,
                           String e, ComboDataCallback cb)
  {
    this.owner = owner;
    symbol = s;
    exchange = e;
    callback = cb;
  }

  public void handle(SecurityDefinition secDef,
                               AppContext ch,
                               UpdateContext updateContext)
  {
    ComboList combos;
    int size = secDef.getDefinitions().size();

    if(ComboCache.bypass == 0){
      if(size == 0){
        combos = new ComboList();
        ComboCache.cacheOf(owner).put(ComboCache.cacheKeyOf(owner, symbol, exchange), combos);
        callback.onComboData(symbol, combos);
        return;
      }
      // From here on size only picks the builder: 1 when an exchange was given, for one sorted
      // list, and 0 otherwise, for grouped lists.
      size = AdjustmentSettings.isNotEmpty(exchange) ? 1 : 0;
    }

    if(size != 0)
    {
      combos = buildSortedCombo(secDef.getDefinitions());
    }
    else
    {
      combos = buildGroupedCombos(secDef.getDefinitions());
    }

    ComboCache.cacheOf(owner).put(ComboCache.cacheKeyOf(owner, symbol, exchange), combos);
    callback.onComboData(symbol, combos);
  }

  /**
   * Collects distinct local symbols, sorts them with the shared order and tags each with this
   * callback's exchange. Example: local symbols B, A, B give two entries, one per symbol, in the
   * comparator's order.
   */
  private ComboList buildSortedCombo(DefList defs)
  {
    ComboList combos =
      new ComboList();
    Set symbols
              = new HashSet();

    for(Iterator jIterator =
          defs.iterator();
          jIterator.hasNext();) {Contract def =
        (Contract)jIterator.next();

      symbols.add(def.getLocalSymbol());
      if(ComboCache.bypass != 0) return combos;
    }

    String[] orderedSymbols = (String[])symbols.toArray(new String[symbols.size()]);
    Arrays.sort(orderedSymbols, ComboCache.getSymbolOrder());

    for(int i = 0; i<orderedSymbols.length; i++)
    {
      if(ComboCache.bypass != 0) return combos;
      combos.add(new ComboEntry(orderedSymbols[i], exchange));
    }

    return combos;
  }

  /**
   * Returns entries in first-seen order across all exchanges and, along the way, caches a sorted
   * list for each exchange under its own symbol:exchange key.
   */
  private ComboList buildGroupedCombos(DefList defs)
  {
    ComboList combos =
      new ComboList();
    Map index =
      new HashMap();

    for(Iterator it =
          defs.iterator();
          it.hasNext();) {Contract def =
        (Contract)it.next();

      // Only the first occurrence of a symbol per exchange is listed
      Set symbols = (Set)index.get(def.getExchange());
      if(ComboCache.bypass != 0) break;
      if(symbols == null)
      {
        symbols = new HashSet();
        index.put(def.getExchange(), symbols);
      }
      // Set.add returns false for a repeat, so each symbol is listed once per exchange.
      if(symbols.add(def.getLocalSymbol()))
        combos.add(new ComboEntry(def.getLocalSymbol(),
                                                          def.getExchange()));
    }

    for(Iterator it = index.keySet().iterator(); it.hasNext();)
    {
      // This local variable hides the field, so each key is built from the definition's exchange.
      // Example: symbol ABC with definitions on X and Y caches ABC:X and ABC:Y, and handle then
      // stores the combined list under ABC:*.
      String exchange = (String)it.next();
      Set symbols = (Set)index.get(exchange);
      String[] orderedSymbols = (String[])symbols.toArray(new String[symbols.size()]);
      Arrays.sort(orderedSymbols, ComboCache.getSymbolOrder());
      ComboList cone =
        new ComboList();
      if(ComboCache.bypass != 0) return cone;

      for(int i = 0; i < orderedSymbols.length; i++)
      {
        cone.add(new ComboEntry(orderedSymbols[i],
                                          exchange));
      }

      ComboCache.cacheOf(owner).put(ComboCache.cacheKeyOf(owner, symbol, exchange), cone);
    }

    return combos;
  }

}
