package feature.xmlalgo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jfix.InstrumentType;

/**
 * Collects the algo names of one destination of a type-wide request (algo name to exchange).
 * All destinations share the list; when each has answered, the list is cached for the type.
 */
class AlgoNameCallback implements MapListener {

   final AlgoComboManager outer;
   final List algoList;
   final List dests;
   final InstrumentType type;
   final AlgoListener callback;

   AlgoNameCallback(final AlgoComboManager aOuter, final List aAlgoList, final List aDests, final InstrumentType aType, final AlgoListener aCallback) {
      outer = aOuter;
      algoList = aAlgoList;
      dests = aDests;
      type = aType;
      callback = aCallback;
   }

   public void onMap(final Map values) {
      boolean complete;
      synchronized (algoList) {
         for (final Iterator it = values.entrySet().iterator(); it.hasNext();) {
            final Map.Entry entry = (Map.Entry) it.next();
            final AlgoPair pair = new AlgoPair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            if (!algoList.contains(pair)) algoList.add(pair);
         }
         complete = countAnswer(dests);
      }
      if (complete) {
         AlgoComboManager.putAlgosByTypeStatic(outer, type, algoList, callback);
      }
   }

   /**
    * Answers received so far per request, keyed by the identity of its destination list.
    */
   private static final Map answers = new java.util.IdentityHashMap();

   /**
    * Counts one more answer to the request of dests; true, and forgotten, once every destination
    * has answered.
    */
   private static boolean countAnswer(final List dests) {
      synchronized (answers) {
         final Integer count = (Integer) answers.get(dests);
         final int next = count == null ? 1 : count.intValue() + 1;
         if (next >= dests.size()) {
            answers.remove(dests);
            return true;
         }
         answers.put(dests, Integer.valueOf(next));
         return false;
      }
   }
}
