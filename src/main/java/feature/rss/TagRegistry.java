package feature.rss;

import java.util.HashMap;
import java.util.Map;

// Registry holding one tag instance per tag name; a tag is created on its first lookup.
public class TagRegistry {
   private final Map tags;

   public synchronized Tag find(String tagName) {
      return lookup(tagName, false);
   }

   public synchronized Tag create(String tagName) {
      return lookup(tagName, true);
   }

   // The literal tag of a ticker symbol.
   public Tag symbolTag(String symbol) {
      return create(symbol);
   }

   // The tag of a contract id; not literal, so it is matched as a number.
   public Tag idTag(String id) {
      return find(id);
   }

   /**
    * A missing name is stored even on find, so the first lookup's flag stays with the tag and
    * later create calls return that same instance.
    */
   private synchronized Tag lookup(String tagName, boolean create) {
      Tag tag = (Tag) tags.get(tagName);
      if (tag == null) {
         tag = new Tag(tagName, create);
         tags.put(tagName, tag);
      }
      return tag;
   }

   public TagRegistry() {
      this.tags = new HashMap();
   }

   public int size() {
      return tags.size();
   }
}
