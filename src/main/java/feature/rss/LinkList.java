package feature.rss;

import java.util.Iterator;

import jutils.AddResult;
import jutils.IndexedList;
import jutils.SortedList;

// Sorted list of links; adding reports whether a link was newly inserted.
public class LinkList {
   private final SortedList links;

   IndexedList backing() {
      return links;
   }

   public int size() {
      return links.size();
   }

   public Link at(int index) {
      return (Link) links.get(index);
   }

   LinkList() {
      // Links stay sorted by NewsUtils.DATE_ORDER, so index 0 follows that order.
      this.links = new SortedList(NewsUtils.DATE_ORDER);
   }

   // Adds every link from a tag's link set, returning the count actually inserted.
   int addAll(TagLinkSet lm) {
      int count = 0;
      Iterator it = lm.links.iterator();
      while (it.hasNext()) {
         Link l = (Link) it.next();
         if (add(l) == AddResult.INSERT) {
            ++count;
         }
      }
      return count;
   }

   int addAll(LinkList newLinks) {
      int count = 0;
      for (int i = 0; i < newLinks.size(); ++i) {
         Link l = newLinks.at(i);
         if (add(l) == AddResult.INSERT) {
            ++count;
         }
      }
      return count;
   }

   AddResult add(Link link) {
      // Inserts lock on the list itself, so concurrent addAll calls cannot interleave inside an
      // insert.
      synchronized (links) {
         return links.insert(link);
      }
   }

   // Two link lists are equal when they have the same size and equal links at every index.
   @Override
   public boolean equals(Object obj) {
      if (obj == this) {
         return true;
      }
      if (!(obj instanceof LinkList)) {
         return false;
      }
      boolean result = true;
      LinkList other = (LinkList) obj;
      int size = other.size();
      int i = 0;
      // Differing sizes skip the element loop.
      if (size != size()) {
         result = false;
      }
      while (result && i < size()) {
         result = this.at(i).equals(other.at(i));
         ++i;
      }
      return result;
   }

   // Adds one news entry.
   public AddResult addListener(TagLinkListener entry) {
      return add(entry);
   }

   // Adds every link of the tag's set, returning the count actually inserted.
   public int addMatches(TagLinkSet matches) {
      return addAll(matches);
   }

   // A copy of the links in list order; changing it leaves this list as it is.
   public java.util.List snapshot() {
      synchronized (links) {
         return new java.util.ArrayList(links.toList());
      }
   }

   public Link first() {
      // An empty list yields NewsUtils.NULL_ENTRY, never null.
      return (size() > 0) ? this.at(0) : NewsUtils.NULL_ENTRY;
   }

}
