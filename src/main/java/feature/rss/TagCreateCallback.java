/*
 * Does the same as adding a tag but touches only the handler's tag set, leaving the manager's
 * contract records unchanged.
 */
package feature.rss;

class TagCreateCallback implements jutils.StringCallback {
   final ContractTagListener listener;

   TagCreateCallback(ContractTagListener listener) {
      this.listener = listener;
   }

   public void call(String tagName) {
      Tag tag = TagManager.registryOf(listener.handler.manager).create(tagName);
      tag.attach(listener.handler.tagSet);
      listener.handler.tagSet.addTag(listener.handler.contract, tag);
   }
}
