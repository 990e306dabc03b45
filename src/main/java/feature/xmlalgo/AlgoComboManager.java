/*
 * Keeps per-instrument lists of algo/exchange pairs for combo editors, loads missing lists
 * asynchronously, and applies a chosen pair to an order. Live sessions read a type-wide list from
 * algosByRe and filter it for each instrument, using primary exchanges recorded in smartConids.
 * Other sessions read a per-conid list from algosByConid. A null lookup means the list is not
 * loaded yet and starts requests. Their callback classes in this package reenter the manager
 * through its static bridges, cache the result and notify an AlgoListener. Selecting a pair sets
 * the algo on the order and, once its exchanges arrive, rebuilds the order's attributes from the
 * matching algorithm.
 */
package feature.xmlalgo;

import feature.details.common.BaseMessage;
import feature.details.order.composite.ClientFlags;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchange;
import norrivio.algo.AlgoExchanges;
import norrivio.algo.Algorithm;
import norrivio.algo.AlgorithmsMap;
import norrivio.attribs.AwayDestination;
import norrivio.attribs.holder.ExchangeHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.DeleteOptionsPanel;
import jclient.Instrument2;
import jclient.Order;

import jfix.ConidExchangePair;
import jfix.ExchangePairList;
import jfix.FeatureFlags;
import jfix.Fields;
import jfix.InstrumentType;

import syvivio.IbTypeInfo;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecurityDefinition;

import veldaren.ComboEditor;

import jutils.AdjustmentSettings;

import mivalia.ISimpleMapElement;

public class AlgoComboManager {

   /**
    * Preferred order for ensureDefaults: any of these three pairs found in a list, compared with
    * equals, are moved to its front in this order.
    */
   private static final List defaultAlgos = new ArrayList(Arrays.asList(new AlgoPair[] { new AlgoPair("IBALGO", "IBALGO"), new AlgoPair("CSFBALGO", "CSFBALGO"),
            new AlgoPair("JEFFALGO", "JEFFALGO") }));

   /**
    * Shared empty, fixed-size result returned and cached for instruments with no algos. Because it
    * is non-null, callers treat the lookup as done. ensureDefaults and the populate methods leave
    * it alone because its size is zero.
    */
   private final List emptyList = Arrays.asList(new AlgoPair[0]);

   /**
    * azAlgo and bzAlgo each use the uppercased tag value for both halves of the pair.
    */
   public static final AlgoPair azAlgo = new AlgoPair(trader.common.tag.Tags.azTag.getValue().toUpperCase(), trader.common.tag.Tags.azTag.getValue().toUpperCase());
   public static final AlgoPair bzAlgo = new AlgoPair(trader.common.tag.Tags.bzTag.getValue().toUpperCase(), trader.common.tag.Tags.bzTag.getValue().toUpperCase());

   /**
    * Non-live cache mapping conid to a list of AlgoPair, written by putAlgos.
    */
   private final Map algosByConid = Collections.synchronizedMap(new HashMap());
   /**
    * Live cache mapping InstrumentType to the type-wide AlgoPair list, written by putAlgosByType
    * and filtered per instrument in resolveAlgos.
    */
   private final Map algosByRe = Collections.synchronizedMap(new HashMap());
   /**
    * Maps conid to a primary exchange string and is written by SmartAlgoResponse. resolveAlgos
    * checks key presence to get past its gate and a non-null value to add SMART pairs.
    */
   private final Map smartConids = Collections.synchronizedMap(new HashMap());

   private AppContext getClient() {
      return AppContext.getInstance();
   }

   private FeatureFlags getSession() {
      return getClient().getFeatureFlags();
   }

   /**
    * Merges algos into the combo's current items instead of replacing them. Items whose text
    * Fields.isAll accepts are dropped, AlgoPair.blank is added once, and new pairs are appended,
    * skipping any already present. Null or empty algos leave the combo untouched.
    */
   private void populateItems(final ComboEditor combo, final List algos) {
      if (algos == null || algos.size() <= 0) return;

      // Reorders the caller's list in place, so when it is a list held in algosByConid the cached
      // list is reordered too.
      AlgoComboManager.ensureDefaults(algos);

      // Captured before setItems rebuilds the list, so restoreSelection can put the previous
      // choice back afterwards.
      final Object selected = combo.getSelectedItem();
      final List items = new ArrayList(20);
      for (int ii = 0; ii < combo.getItemCount(); ii++) {
         final boolean isPlaceholder = Fields.isAll(AdjustmentSettings.toText((Object) combo.getItemAt(ii)));
         if (!isPlaceholder) items.add(combo.getItemAt(ii));
      }
      if (!items.contains(AlgoPair.blank)) items.add(AlgoPair.blank);
      for (final Iterator it = algos.iterator(); it.hasNext();) {
         final AlgoPair algo = (AlgoPair) it.next();
         if (!items.contains(algo)) items.add(algo);
      }
      combo.setItems(items);
      combo.refresh();
      combo.restoreSelection(selected);
   }

   /**
    * On a null lookup only a request is started with the loader, and the combo is left unchanged.
    * An empty list adds nothing to the combo, but the order's current algo is still selected if
    * one resolves.
    */
   public void bindCombo(final ComboEditor combo, final Order order, final String attrString, final AlgoListener loader) {
      ExchangeHolder.bind(combo, order, attrString);

      // Null means not yet known and an empty list means known to have none; the two are handled
      // differently below.
      final List algos = getSession().isLive() ? resolveAlgos(order.getInstrument()) : getAlgosForConid(order.getInstrument());

      if (algos == null) {
         requestAlgos(order.getInstrument(), loader);
         return;
      }
      populateItems(combo, algos);
      final AlgoPair selected = currentAlgo(order);
      if (selected != null) {
         combo.setSelectedItem(selected);
      }
   }

   /**
    * Unlike bindCombo, a miss goes straight to requestSmartAlgos whatever the session mode, while
    * a hit reaches the loader synchronously.
    */
   public void loadFor(final Instrument2 instrument, final AlgoListener loader) {
      final List algos = getSession().isLive() ? resolveAlgos(instrument) : getAlgosForConid(instrument);

      if (algos == null) {
         requestSmartAlgos(instrument, loader);
         return;
      }
      loader.onResult(algos);
   }

   /**
    * Same merge as populateItems, except that every existing item is kept and bzAlgo (only when
    * forExchange) and azAlgo go ahead of the supplied algos. For example, an empty combo with
    * forExchange true and a list holding the IBALGO pair gives bzAlgo, azAlgo, IBALGO, provided
    * the two tags differ.
    */
   public void populateWithDefaults(final ComboEditor combo, final List algos, final boolean forExchange) {
      if (algos == null || algos.size() <= 0) return;

      AlgoComboManager.ensureDefaults(algos);

      final Object selected = combo.getSelectedItem();
      final List items = new ArrayList();
      for (int ii = 0; ii < combo.getItemCount(); ii++) {
         items.add(combo.getItemAt(ii));
      }
      if (forExchange) {
         if (!items.contains(bzAlgo)) items.add(bzAlgo);
      }
      if (!items.contains(azAlgo)) items.add(azAlgo);
      for (final Iterator it = algos.iterator(); it.hasNext();) {
         final AlgoPair algo = (AlgoPair) it.next();
         if (!items.contains(algo)) items.add(algo);
      }
      combo.setItems(items);
      combo.refresh();
      combo.restoreSelection(selected);
   }

   public boolean hasAlgos(final Instrument2 instrument) {
      final List algos = getSession().isLive() ? resolveAlgos(instrument) : getAlgosForConid(instrument);

      // A list that is not loaded and an empty list both give false.
      return null == algos ? false : algos.size() > 0;
   }

   public void requestAlgosIfNeeded(final Instrument2 instrument) {
      // An empty result, including the emptyList given to exempt or non-smart instruments, still
      // sends a request here.
      if (hasAlgos(instrument)) return;

      requestAlgos(instrument, new AlgoListCallback(this));
   }

   /**
    * Requires the order's exchanges for its algo to exist and be available and its attributes to
    * be set. It then finds the exchange by the attribute key, and any miss gives null. The pair is
    * newly built, so isDefault is false for it.
    */
   public AlgoPair currentAlgo(final Order order) {
      final AlgoExchanges exchanges = order.exchangesFor(order.getAlgo());
      if (null == exchanges) return null;

      if (!exchanges.isAvailable()) return null;

      if (!order.getAttributes().isSet()) return null;

      final AlgoExchange exch = exchanges.get(order.getAttributes().getKey());
      if (exch != null) return new AlgoPair(order.getAlgo(), exch.getName());
      return null;
   }

   /**
    * Same checks as currentAlgo, but the attribute key is used twice: first to pick the exchange,
    * then to pick the algorithm in that exchange's AlgorithmsMap.
    */
   public Algorithm currentAlgorithm(final Order order) {
      final AlgoExchanges exchanges = order.exchangesFor(order.getAlgo());
      if (null == exchanges) return null;

      if (!exchanges.isAvailable()) return null;

      if (!order.getAttributes().isSet()) return null;

      final String attrKey = order.getAttributes().getKey();
      final AlgoExchange exchange = exchanges.get(attrKey);
      if (null == exchange) return null;

      return (Algorithm) exchange.getAlgorithms().get(attrKey);
   }

   /**
    * AlgoSelectCallback runs fillAttributes for this item once the order reports its exchanges.
    */
   public void select(final Order order, final AlgoPair item) {
      applyAlgo(order, item, new AlgoSelectCallback(this, order, item));
   }

   /**
    * Null items and the two default pairs are ignored. Otherwise the order's algo and ALGO
    * destination are set before apply is called with the callback and the item's exchange.
    */
   public void applyAlgo(final Order order, final AlgoPair item, final DeleteOptionsPanel callback) {
      if (item == null) return;
      if (isDefault(item)) return;

      order.setAlgo(item.getAlgo());
      order.getDestinations().set(AwayDestination.ALGO);
      order.apply(item.getAlgo(), callback, item.getExchange());
   }

   /**
    * ApplyDefaultCallback only calls notifyChanged, so unlike select the order's attributes are
    * not rebuilt. Passing azAlgo or bzAlgo themselves does nothing, because applyAlgo drops them.
    */
   public void applyDefault(final Order order, final AlgoPair item) {
      applyAlgo(order, item, new ApplyDefaultCallback(this, order));
   }

   /**
    * Takes the first algorithm of the first exchange whose name matches the item's exchange. If
    * that exchange has no algorithms, the search still stops there and the order is left
    * unchanged.
    */
   private void fillAttributes(final Order order, final AlgoPair item) {
      final AlgoExchanges exchanges = order.exchangesFor(order.getAlgo());
      if (null == exchanges) return;

      if (!exchanges.isAvailable()) return;

      Algorithm foundAlgo = null;
      for (final Iterator it = exchanges.getList().iterator(); it.hasNext();) {
         final AlgoExchange exchange = (AlgoExchange) it.next();
         if (!AdjustmentSettings.matches(exchange.getName(), item.getExchange())) continue;

         final AlgorithmsMap algorithms = exchange.getAlgorithms();
         foundAlgo = algorithms.iterator().hasNext() ? (Algorithm) algorithms.iterator().next() : null;
         break;
      }
      if (null == foundAlgo) return;

      // Clearing happens only after an algorithm was found, so a failed lookup keeps the old
      // attributes.
      order.getAttributes().clear();
      order.getAttributes().add((ISimpleMapElement) foundAlgo.asMapElement());

      final AlgoAttributeMap algoAttributes = foundAlgo.getAttributeMap();
      // copyFrom is a BaseMessage built from the order and passed to ClientFlags.apply with each
      // attribute. Attributes that end up with a value are added to copyFrom, and those without
      // one are added to the order.
      final BaseMessage copyFrom = new BaseMessage(order);
      for (final Iterator at = algoAttributes.iterator(); at.hasNext();) {
         // Cloned so that apply works on a copy rather than on the object held in the algorithm's
         // attribute map.
         final AlgoAttribute att = (AlgoAttribute) ((AlgoAttribute) at.next()).clone();
         ClientFlags.apply(copyFrom, att);
         if (att.getValue() == null) order.getAttributes().add((ISimpleMapElement) att);
         else copyFrom.addAttribute(att);
      }
      order.notifyChanged();
   }

   /**
    * Exempt and non-smart instruments get emptyList without touching the cache; others get the
    * list cached for the conid, or null if none was ever stored.
    */
   private List getAlgosForConid(final Instrument2 instrument) {
      if (Instrument2.isExempt(instrument)) return emptyList;
      if (!isSmartRouted(instrument)) return emptyList;
      return (List) algosByConid.get(instrument.getConid());
   }

   /**
    * conid -1 gets a plain copy of the type list. Null is returned while the type list is missing,
    * or while the instrument has no primary exchange and its conid is not in smartConids, which
    * callers take as the cue to request more. Every other call builds a fresh list, so callers may
    * reorder it without touching algosByRe.
    */
   private List resolveAlgos(final Instrument2 instrument) {
      if (Instrument2.isExempt(instrument)) return emptyList;
      if (!isSmartRouted(instrument)) return emptyList;
      final List algos = (List) algosByRe.get(instrument.getType());

      List result = null;
      final int conid = instrument.getConid();
      if (conid == -1 && algos != null) {
         return new ArrayList(algos);
      }
      if (algos == null || (instrument.getPrimaryExchange() == null && !smartConids.containsKey(conid))) {
         return result;
      }
      result = new ArrayList();
      // Each type pair yields at most one entry. For example, with destinations SMART and ARCA, a
      // pair on ARCA is kept as is. A pair on another exchange that doesn't match the primary
      // exchange becomes (SMART, that exchange) when smartConids holds a value for the conid, and
      // is dropped otherwise.
      for (final Iterator it = algos.iterator(); it.hasNext();) {
         final AlgoPair item = (AlgoPair) it.next();
         if (instrument.getDestinations().contains(item.getExchange())) {
            result.add(item);
            continue;
         }
         if (AdjustmentSettings.matches(item.getExchange(), instrument.getPrimaryExchange())) {
            result.add(new AlgoPair(instrument.getExchange(), instrument.getPrimaryExchange()));
            continue;
         }
         if (smartConids.get(conid) != null) {
            result.add(new AlgoPair("SMART", item.getExchange()));
         }
      }
      return result;
   }

   /**
    * Only combos and types whose isSmartType holds are offered algos; every other type is answered
    * with emptyList.
    */
   private boolean isSmartRouted(final Instrument2 instrument) {
      return instrument.getType() == InstrumentType.COMBO || instrument.getType().isSmartType();
   }

   /**
    * Destinations come from the comma-separated destination string or, when it has no text, from
    * the instrument's exchange alone, so "SMART,ARCA" gives two. Non-live sessions send one
    * security-definition batch with one (conid, destination) pair each, answered through
    * AlgoOrderCallback and filterAlgos. Live sessions go through requestSmartAlgos.
    */
   private void requestAlgos(final Instrument2 instrument, final AlgoListener loader) {
      final String destString = instrument.getDestinationString();
      final String[] dests = AdjustmentSettings.hasText(destString) ? AdjustmentSettings.split(destString, ",") : new String[] { instrument.getExchange() };
      final List destinations = Arrays.asList(dests);

      if (!getSession().isLive()) {
         if (destinations != null) {
            final ExchangePairList pairs = new ExchangePairList();
            for (final Iterator it = destinations.iterator(); it.hasNext();) {
               final String dest = (String) it.next();
               pairs.add(new ConidExchangePair(instrument.getConid(), dest));
            }
            getClient().getSecDefProcessor().sendSecDefBatch(pairs, "AlgoDestination", new AlgoOrderCallback(this, instrument, loader));
            return;
         }
         putAlgos(instrument.getConid(), emptyList, loader);
         return;
      }

      if (destinations != null) {
         requestSmartAlgos(instrument, loader);
         return;
      }
      putAlgosByType(instrument.getType(), emptyList, loader);
   }

   /**
    * The type-wide subscription is made only while algosByRe has no entry for the type. A SMART
    * definition is requested only for instruments without a primary exchange that list SMART, so
    * SmartAlgoResponse can record one in smartConids. Both answers reach the same loader, and an
    * instrument that needs neither gets no call at all.
    */
   private void requestSmartAlgos(final Instrument2 instrument, final AlgoListener loader) {
      if (algosByRe.get(instrument.getType()) == null) {
         getClient().getRequests().getConnection().subscribe(new SmartAlgoCallback(this, instrument, loader));
      }
      if (instrument.getPrimaryExchange() != null) {
         return;
      }
      if (instrument.getDestinations().contains("SMART")) {
         final ConidExchangePair pair = new ConidExchangePair(instrument.getConid(), "SMART");
         getClient().getSecDefProcessor().sendSecDefForPair(pair, "AlgoDestination", new SmartAlgoResponse(this, instrument, loader));
      }
   }

   /**
    * Stores before notifying, so a listener that looks the instrument up again sees the new list.
    */
   private void putAlgos(final int conid, final List algos, final AlgoListener callback) {
      algosByConid.put(conid, algos);
      callback.onResult(algos);
   }

   /**
    * Stores the type-wide list; later resolveAlgos calls filter it for each instrument.
    */
   private void putAlgosByType(final InstrumentType type, final List algos, final AlgoListener callback) {
      algosByRe.put(type, algos);
      callback.onResult(algos);
   }

   /**
    * Keeps only contracts whose IbTypeInfo reports allowed, then walks them one request at a time
    * from index 0 with a fresh accumulator. With none allowed, emptyList is cached for the conid,
    * so later getAlgosForConid lookups return it instead of null.
    */
   private void filterAlgos(final int conid, final SecurityDefinition secdef, final AlgoListener callback) {
      final DefList matchList = secdef.getContracts();
      final List targetList = new ArrayList();
      for (int ii = 0; ii < matchList.size(); ii++) {
         final Contract match = (Contract) matchList.get(ii);
         final IbTypeInfo typeInfo = getClient().getIbTypeInfo(match.getConid(), match.getExchange(), match.getCurrency(), match.getInstrumentType(), match.getSymbol(), null);
         if (typeInfo.isAllowed()) targetList.add(match);
      }

      final int matchCount = targetList.size();
      if (matchCount <= 0) {
         putAlgos(conid, emptyList, callback);
         return;
      }

      queryAlgoParams(conid, targetList, 0, new ArrayList(), callback);
   }

   /**
    * Sends one AlgoRequest for the contract at startIndex, which must lie inside matchList. Its
    * type and primary exchange come from the instrument registered under the original conid, not
    * from the matched contract. The callback receives the index, match list and accumulator,
    * everything needed to go on to the next contract.
    */
   private void queryAlgoParams(final int conid, final List matchList, final int startIndex, final List algoList, final AlgoListener callback) {
      final Contract match = (Contract) matchList.get(startIndex);
      final ConidExchangePair pair = new ConidExchangePair(match.getConid(), match.getExchange());
      final Instrument2 instrument = getClient().getInstruments().get(conid);
      final AlgoRequest aRequest = new AlgoRequest(pair.getConid(), pair.getExchange(), instrument.getType(), instrument.getPrimaryExchange());
      getClient().getRequests().getConnection().send(aRequest, new AlgoParamCallback(this, pair, algoList, startIndex, matchList, conid, callback));
   }

   /**
    * Null or empty destinations cache emptyList for the type at once. Otherwise one AlgoRequest
    * per destination (conid -1, empty exchange) is sent, and every AlgoNameCallback shares one
    * accumulator list and the full destination list.
    */
   private void queryAlgoNames(final List dests, final AlgoListener callback, final InstrumentType type) {
      if (null == dests) {
         putAlgosByType(type, emptyList, callback);
         return;
      }
      if (dests.isEmpty()) {
         putAlgosByType(type, emptyList, callback);
         return;
      }
      final List algoList = new ArrayList();
      for (final Iterator it = dests.iterator(); it.hasNext();) {
         final String dest = (String) it.next();
         final AlgoNameCallback resListener = new AlgoNameCallback(this, algoList, dests, type, callback);
         final AlgoRequest aRequest = new AlgoRequest(-1, "", type, dest);
         getClient().getRequests().getConnection().send(aRequest, resListener);
      }
   }



   /**
    * Reorders in place: pairs equal to a default come first in defaultAlgos order, then the rest
    * in their original order, with repeats dropped. For example, [X, JEFFALGO, IBALGO] becomes
    * [IBALGO, JEFFALGO, X]. A non-empty list must support clear and add.
    */
   private static void ensureDefaults(final List list) {
      if (null == list) return;

      if (list.size() > 0) {
         final List algos = new ArrayList(list);
         list.clear();
         boolean different = false;

         for (final Iterator it = defaultAlgos.iterator(); it.hasNext();) {
            final AlgoPair item = (AlgoPair) it.next();
            final int pos = algos.indexOf(item);
            if (pos < 0) {
               continue;
            }
            list.add(algos.get(pos));
         }
         different = !list.containsAll(algos);

         if (different) {
            for (final Iterator it = algos.iterator(); it.hasNext();) {
               final AlgoPair item = (AlgoPair) it.next();
               if (!list.contains(item)) list.add(item);
            }
         }
      }
   }

   /**
    * Compares by reference, so only azAlgo and bzAlgo themselves count, not equal pairs built
    * elsewhere.
    */
   public static boolean isDefault(final AlgoPair algo) {
      return algo == azAlgo || algo == bzAlgo;
   }

   /**
    * These package-level static bridges let the callback classes reach a given manager's private
    * members.
    */
   static void applyAlgoStatic(final AlgoComboManager manager, final Order order, final AlgoPair item) {
      manager.fillAttributes(order, item);
   }

   static void filterAlgosStatic(final AlgoComboManager manager, final int conid, final SecurityDefinition secdef, final AlgoListener callback) {
      manager.filterAlgos(conid, secdef, callback);
   }

   static void queryAlgoNamesStatic(final AlgoComboManager manager, final List dests, final AlgoListener callback, final InstrumentType type) {
      manager.queryAlgoNames(dests, callback, type);
   }

   /**
    * Returns the live smartConids map, so a caller's put goes straight into the map resolveAlgos
    * reads.
    */
   static Map getAlgoMap(final AlgoComboManager manager) {
      return manager.smartConids;
   }

   static List resolveAlgosStatic(final AlgoComboManager manager, final Instrument2 instrument) {
      return manager.resolveAlgos(instrument);
   }

   static void queryAlgoParamsStatic(final AlgoComboManager manager, final int conid, final List matchList, final int startIndex, final List algoList, final AlgoListener callback) {
      manager.queryAlgoParams(conid, matchList, startIndex, algoList, callback);
   }

   static void putAlgosStatic(final AlgoComboManager manager, final int conid, final List algos, final AlgoListener callback) {
      manager.putAlgos(conid, algos, callback);
   }

   static void putAlgosByTypeStatic(final AlgoComboManager manager, final InstrumentType type, final List algos, final AlgoListener callback) {
      manager.putAlgosByType(type, algos, callback);
   }

}
