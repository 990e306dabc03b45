package feature.rss;

import jutils.StringSet;

// Registers the tag names received for a contract; while the tag set is active the tags are also added to the manager and a fetch is requested.
class ContractTagListener implements jutils.StringSetListener {
   final TagRejectHandler handler;

   ContractTagListener(TagRejectHandler handler) {
      this.handler = handler;
   }

   public void onChange(StringSet tags) {
      // Only an active, undisposed tag set also registers the tags with the manager and asks for a
      // fetch. Otherwise tags are only attached.
      if (handler.tagSet.isActive() && !handler.tagSet.isDisposed()) {
         // An empty change triggers no fetch.
         if (tags.size() <= 0) {
            return;
         }
         tags.forEachItem(new TagAddCallback(this));
         TagManager.hostOf(handler.manager).getFeedManager().onContractAdded();
      } else {
         tags.forEachItem(new TagCreateCallback(this));
      }
   }
}
