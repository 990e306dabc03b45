/*
 * Supplies a P&L value for a table row and uses Double.MAX_VALUE for rows it does not compute.
 */
package jclient;

import jcolumn.summary.PnLColumn;
import talrenex.ValueExtractor;
import talrenex.ValueProvider;

class PnLValueProvider implements ValueProvider, ValueExtractor {

   PnLValueProvider() {}

   public void setFlagA( boolean flagA) {
      this.flagA = flagA;
   }

   public void setFlagB( boolean flagB) {
      this.flagB = flagB;
   }

   private boolean flagA;
   private boolean flagB = false;

   /**
    * Excluded rows give Double.MAX_VALUE, and so does every row while flagB is set and
    * AppContext.flag is clear. Otherwise the row's calculator works from its position, its ticker
    * price and flagA.
    */
   public double getValue( RowType row) {
            return PnLColumn.isExcluded( row)
                   ? Double.MAX_VALUE
                   : !AppContext.flag && flagB
                     ? Double.MAX_VALUE
                     : row.getPnLCalculator().calculate( row.getPosition(), row.getTicker().getPrice(), flagA);
   }
}
