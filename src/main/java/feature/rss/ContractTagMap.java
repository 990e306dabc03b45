/*
 * Keeps two indexes in step: one from a contract to its tags, one from a tag to its contracts.
 * Linking writes both sides, and removing a tag clears the contract side for each of its contracts
 * before dropping the tag itself. The remaining methods read one index or the other, or report
 * their sizes.
 */
package feature.rss;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

// Two-way map between contracts and their tags.
public class ContractTagMap {
   private final ListenerRegistry contracts;
   private final SubscriptionIndex tags;

   /**
    * Both indexes are written so that a lookup in either direction sees the new pair.
    */
   void link(jclient.ContractKey contract, Tag tag) {
      contracts.register(contract, tag);
      tags.addMapping(tag, contract);
   }

   /**
    * For each contract of the tag, this calls removeListeners on the contract index, then drops
    * the tag key. It returns the tag's contracts, or an empty set when the tag had no entry, so
    * callers never get null.
    */
   Set removeTag(Tag tag) {
      Set subscribers = SubscriptionIndex.subscribersOf(tags, tag);
      if (subscribers != null) {
         Iterator iterator = subscribers.iterator();
         while (iterator.hasNext()) {
            jclient.ContractKey contract = (jclient.ContractKey) iterator.next();
            contracts.removeListeners(contract);
         }
      } else {
         subscribers = new HashSet();
      }
      tags.removeKey(tag);
      return subscribers;
   }

   Tag[] allTags() {
      return tags.getKeys();
   }

   Tag[] tagsOf(jclient.ContractKey contract) {
      return contracts.getListeners(contract);
   }

   Tag[] tagsOf(jclient.ContractKey[] contract) {
      return contracts.listenersOf(contract);
   }

   int tagCount() {
      return tags.keyCount();
   }

   /**
    * Returns what copySubscribers gives for the tag.
    */
   Set contractsOf(Tag tag) {
      return tags.copySubscribers(tag);
   }

   boolean hasContract(jclient.ContractKey contract) {
      return contracts.hasListeners(contract);
   }

   void dump(StringBuffer sb) {
      sb.append("map contracts to tag [" + this.contracts.keyCount() + "]\n");
      sb.append("map tags to contracts [" + this.tags.entryCount() + "]\n");
   }

   public ContractTagMap() {
      this.contracts = new ListenerRegistry();
      this.tags = new SubscriptionIndex();
   }
}
