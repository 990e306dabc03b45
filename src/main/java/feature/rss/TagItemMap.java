package feature.rss;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

// Map from each tag to the link set kept for it.
public class TagItemMap {
   private final Map map;

   public void addListener(Tag tag, TagLinkListener lis) {
      listenersFor(tag).addListener(lis);
   }

   public TagItemMap() {
      this.map = new HashMap();
   }

   /**
    * The first lookup for a tag stores an empty link set, so callers never get null. Synchronized
    * so one tag never gets two sets.
    */
   synchronized TagLinkSet listenersFor(Tag tag) {
      TagLinkSet set = get(tag);
      if (set == null) {
         set = new TagLinkSet();
         map.put(tag, set);
      }
      return set;
   }

   private TagLinkSet get(Tag tag) {
      return (TagLinkSet) map.get(tag);
   }

   // Passes every tag together with its link set to the visitor.
   public synchronized void visit(TagItemVisitor visitor) {
      // Tags arrive in HashMap order, which is not fixed.
      Iterator keyIter = map.keySet().iterator();
      while (keyIter.hasNext()) {
         Tag tag = (Tag) keyIter.next();
         visitor.visit(tag, get(tag));
      }
   }
}
