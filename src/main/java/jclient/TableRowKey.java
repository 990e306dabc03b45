package jclient;

import jutils.AppUtil;

/**
 * Key for a table cell. Equality and hash use only row and column, so do not change them while the
 * key sits in a hashed collection.
 */
public class TableRowKey {
   public int row;
   public int column;
   /** transient property - do not include in equals/hashcode */
   private boolean selected;
   
   public int getColumn() {
      return column;
   }

   public boolean isSelected() {
      return selected;
   }

   public void setSelected(boolean b) {
      this.selected = b;
   }

   /** Moves this key to the row and column of the other one. */
   public void set(TableRowKey other) {
      this.row = other.row;
      this.column = other.column;
   }

   /** The page whose id the key names (row); null where the session has none. */
   public OrderData getPanel() {
      return AppContext.getInstance().getOrderRegistry().findOrder(row);
   }

   /**
    * Puts a ticker row of each contract of the definition at the key's place (column) of its page,
    * each below the one before; the key moves past them. A price given (not 0) is the price the
    * next order of each contract starts from.
    */
   public void addSecurity(elrelin.SecurityDefinition security, double price) {
      OrderData page = getPanel();
      if (page == null) {
         return;
      }
      // below the rows put there before, the import's header rows among them
      column = Math.max(column, page.getRowCount());
      for (int i = 0; i < security.getContracts().size(); i++) {
         Instrument2 instrument = AppContext.getInstance().getInstruments().lookup((elrelin.Contract) security.getContracts().get(i));
         if (price != 0) {
            instrument.getPriceAnchor().setPrice(price);
         }
         page.insertTicker(column++, instrument);
      }
   }

   public TableRowKey(int _row, int _column) {
	   this.selected = false;
       this.row = _row;
       this.column = _column;
       // -1 is only logged. The key is still built.
       if (row == -1) {
          AppUtil.logWarning("Warning: TableRow created with -1");
       }
   }
   @Override
   public boolean equals(Object o) {
       if (! (o instanceof TableRowKey))
           return false;
       TableRowKey r = (TableRowKey) o;
       return r.row == row && r.column == column;
   }
   @Override
   public int hashCode() {
       // Example: (2, 5) gives 2005. Columns of 1000 or more share hashes with other rows, and
       // equals still separates them.
       return row * 1000 + column;
   }
   @Override
   public String toString() {
       // Formats as "row|column", e.g. "2|5".
       StringBuffer sb = new StringBuffer(Integer.toString(row));
       sb.append('|');
       sb.append(Integer.toString(column));
       return sb.toString();
   }

}
