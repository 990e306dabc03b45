/*
 * Wraps an instrument, or the order taken from a table row, so it can be matched against an order
 * page. A row's security is stored as a link, which flushLinks later re-adds to a page if the
 * order manager still finds its id.
 */
package jclient;

import java.util.Iterator;
import java.util.Vector;

class ItemLink {
   private final Instrument2 item;
   private String label;
   private final Vector links = new Vector();
   private boolean active;

   public boolean hasItem() {
      return item != null;
   }

   public String getLabel() {
      return label;
   }
   
   public Instrument2 getItem() {
      // When active (pinned) and the item is linked, this resolves to the link's instrument;
      // otherwise it is the wrapped item itself, which may be null.
      return (active && item.isLinked()) ? item.getLink().getInstrument() : item;
   }

   public boolean isItem(Instrument2 item) {
      return this.item == null
         ? false
         : this.item == item;
   }

   public boolean isActive() {
      return active;
   }
   
   public ItemLink(RowType rowType) {
      item = rowType.getOrder();
      active = rowType.isPinned();
      label = rowType.getTooltip();
      if (rowType.getSecurity() != null) {
         links.add(rowType.getSecurity());
      }
   }

   public ItemLink(Instrument2 item) {
      this.item = item;
      this.label = "";
   }

   public boolean matchesFilter(OrderData dr) {
      Instrument2 optimalOption = getItem();
      return optimalOption != null
         ? dr.matches(optimalOption)
         : false;
   }

   public void flushLinks(OrderData dr) {
      // add back all linked orders that still exist
      OrderManager anr = AppContext.getInstance().getOrderManager();

      for (Order linkedOrder : (Vector<Order>) links) {
         boolean ok = linkedOrder != null;
         if (ok) {
            Order liveOrder = anr.findOrder(linkedOrder.getId());
            ok = liveOrder != null;
         }
         if (ok) {
            dr.addOrder(linkedOrder);
         }
      }
      
      // Clearing afterwards means each stored link is re-added at most once, even if flushLinks is
      // called again.
      links.clear();
   }

   public boolean anyLinkMatches(OrderData dr) {
      Iterator i = links.iterator();
      
      // An empty link list gives false; otherwise the first stored link decides, by whether the
      // page has a row for its id.
      if (i.hasNext()) {
         Order linkedOrder = (Order) i.next();
         int row = dr.findRow(linkedOrder.getId());
         return row != -1;
      }

      return false;
   }

}
