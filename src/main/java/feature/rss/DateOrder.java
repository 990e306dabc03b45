package feature.rss;

import java.util.Comparator;
import java.util.Date;

// Orders links newest first; links without a date go last. Links of the same time are ordered by
// title and then address, so only the same item compares equal.
class DateOrder implements Comparator {

   public int compare(Object o1, Object o2) {
      Link a = (Link) o1;
      Link b = (Link) o2;
      Date da = a.isValid() ? a.getDate() : null;
      Date db = b.isValid() ? b.getDate() : null;
      if (da == null || db == null) {
         if (da != db) {
            return da == null ? 1 : -1;
         }
      } else {
         int c = db.compareTo(da);
         if (c != 0) {
            return c;
         }
      }
      int c = compareText(a.getTitle(), b.getTitle());
      return c != 0 ? c : compareText(a.getLink(), b.getLink());
   }

   private static int compareText(String a, String b) {
      if (a == null || b == null) {
         return a == b ? 0 : (a == null ? 1 : -1);
      }
      return a.compareTo(b);
   }
}
