package torbenex;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The rows of the index meter, in insertion order.
 */
class IndexRowList extends ArrayList {
   /** A list holding the given rows; null gives an empty list. */
   IndexRowList(Collection rows) {
      if (rows != null) {
         this.addAll(rows);
      }
   }

   static IndexRow rowAt(IndexRowList list, int index) {
      return (IndexRow)list.get(index);
   }

   static IndexRow removeAt(IndexRowList list, int index) {
      return (IndexRow)list.remove(index);
   }
}
