/*
 * Folds one reply's algo-to-exchange map into the list that the whole chain of queries shares,
 * adding each pair only once, and then moves along matchList by its index. Each next query starts
 * only from the reply before it, so the contracts are asked one at a time, in list order, and the
 * finished list goes to the manager with the same callback.
 */
package feature.xmlalgo;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jfix.ConidExchangePair;

/**
 * Collects the algos of one matched contract (algo name to exchange), then queries the next
 * contract; after the last, the list is cached for the conid.
 */
class AlgoParamCallback implements MapListener {

   final AlgoComboManager outer;
   final ConidExchangePair pair;
   final List algoList;
   /**
    * Position of this reply's contract in matchList; the chain ends when index + 1 reaches the
    * list's size.
    */
   final int index;
   final List matchList;
   final int conid;
   final AlgoListener callback;

   AlgoParamCallback(final AlgoComboManager aOuter, final ConidExchangePair aPair, final List aAlgoList, final int aIndex, final List aMatchList, final int aConid, final AlgoListener aCallback) {
      outer = aOuter;
      pair = aPair;
      algoList = aAlgoList;
      index = aIndex;
      matchList = aMatchList;
      conid = aConid;
      callback = aCallback;
   }

   public void onMap(final Map values) {
      for (final Iterator it = values.entrySet().iterator(); it.hasNext();) {
         final Map.Entry entry = (Map.Entry) it.next();
         final AlgoPair algo = new AlgoPair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
         if (!algoList.contains(algo)) algoList.add(algo);
      }
      // With three matches, the replies at index 0 and 1 query the next contract, and the reply at
      // index 2 stores the list.
      if (index + 1 < matchList.size()) {
         AlgoComboManager.queryAlgoParamsStatic(outer, conid, matchList, index + 1, algoList, callback);
      } else {
         AlgoComboManager.putAlgosStatic(outer, conid, algoList, callback);
      }
   }
}
