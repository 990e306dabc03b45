/*
 * Keeps the session's combo contexts in a map keyed by ComboKey. Lookup, insert and membership
 * tests exist by key, by contract, or by three string parts, and each builds the same kind of key
 * before using the map. find, getDefinitions and getSymbols each scan every registered context.
 */
package jalrorio.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import jalrorio.ComboKey;
import jalrorio.Context;
import jalrorio.OrderOptions;

import jclient.Instrument2;

import elrelin.Contract;

public class ComboRegistry
{
  /**
   * A plain HashMap from ComboKey to Context; putting an equal key replaces the earlier context.
   */
  private final Map combos =
    new HashMap();


  public Context getByKey(ComboKey key)
  {
    return (Context) combos.get(key);
  }

  public Context getByContract(Contract contract)
  {
    return getByKey(toKey(contract));
  }

  public Context getByParts(String stock,
                                 String exch,
                                 String curr)
  {
    return getByKey(toKeyParts(stock, exch, curr));
  }

  /**
   * The combination the session already made of the two legs on the exchange: the contract of a
   * registered context on that exchange whose legs are the stock and the future, in either order;
   * null when there is none.
   */
  public Instrument2 find(int stockConid, int futuresConid, String exchange)
  {
    // Worked example: stock 101 and future 202 on exchange X match a registered two-leg contract
    // on X whose legs are 202 and then 101.
    for (Iterator it = combos.values().iterator(); it.hasNext();)
    {
      Instrument2 combo = ((Context) it.next()).getContract();
      // Contexts without a contract, on another exchange or without legs are skipped; exchange
      // must not be null, since equals is called on it.
      if (combo == null || !exchange.equals(combo.getExchange()) || combo.getLegs() == null)
        continue;
      OrderOptions legs = combo.getLegs();
      if (legs.getLegCount() != 2)
        continue;
      int first = legs.getLeg(0).getContract().getConid();
      int second = legs.getLeg(1).getContract().getConid();
      if ((first == stockConid && second == futuresConid) || (first == futuresConid && second == stockConid))
        return combo;
    }
    return null;
  }

  /** The candidate leg contracts of the registered combinations. */
  public List getDefinitions()
  {
    // Appends each context's definitions in turn, so a contract shared by two contexts appears
    // twice.
    List defs = new ArrayList();
    for (Iterator it = combos.values().iterator(); it.hasNext();)
      defs.addAll(((Context) it.next()).getDefinitions());
    return defs;
  }

  /** The symbols of the registered combinations, sorted, each once. */
  public Set getSymbols()
  {
    // A TreeSet drops duplicate symbols and keeps them in natural order; null symbols are left out
    // before adding.
    Set symbols = new TreeSet();
    for (Iterator it = combos.values().iterator(); it.hasNext();)
    {
      String symbol = ((Context) it.next()).getSymbol();
      if (symbol != null)
        symbols.add(symbol);
    }
    return symbols;
  }

  public void putByKey(ComboKey key,
                       Context c)
  {
    combos.put(key, c);
  }

  public void putByContract(Contract contract, Context c)
  {
    putByKey(toKey(contract), c);
  }

  public void putByParts(String stock,
                         String exch,
                         String curr,
                         Context c)
  {
    putByKey(toKeyParts(stock, exch, curr), c);
  }

  public boolean containsKey(ComboKey key)
  {
    return combos.containsKey(key);
  }

  public boolean containsContract(Contract contract)
  {
    return containsKey(toKey(contract));
  }

  public boolean containsParts(String stock,
                              String exch,
                              String curr)
  {
    return containsKey(toKeyParts(stock, exch, curr));
  }

  /**
   * Drops every context; lookups return null until contexts are put again.
   */
  public void clear()
  {
    combos.clear();
  }

  private ComboKey toKey(Contract contract)
  {
    return toKeyParts(contract.getSymbol(),
                            contract.getLocalSymbol(),
                            contract.getExchange());
  }

  private ComboKey toKeyParts(String stock,
                                  String exch,
                                  String curr)
  {
    return new ComboKey(stock, exch, curr);
  }

}
