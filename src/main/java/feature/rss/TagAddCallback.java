/*
 * For one tag name, gets or creates the registry tag, attaches it to the handler's tag set, adds
 * it for the handler's contract, and records it against the contract key in the manager.
 */
package feature.rss;

class TagAddCallback implements jutils.StringCallback {
   final ContractTagListener listener;

   TagAddCallback(ContractTagListener listener) {
      this.listener = listener;
   }

   public void call(String tagName) {
      Tag tag = TagManager.registryOf(listener.handler.manager).create(tagName);
      tag.attach(listener.handler.tagSet);
      listener.handler.tagSet.addTag(listener.handler.contract, tag);
      TagManager.addTagTo(listener.handler.manager, listener.handler.contract.getKey(), tag);
   }
}
