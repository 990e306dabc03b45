/*
 * Supplies the numeric position-percent sort key for PositionPercentColumn. In mode 0, a row with
 * no order gets Double.MAX_VALUE, the same key an unset percent carries.
 */
package jcolumn.portfolio;

import jclient.Instrument2;
import jclient.RowType;

import jcolumn.sort.NumericRowComparator;

class PositionPercentSorter extends NumericRowComparator {

    @Override
    public double numericKey(RowType rowtype) {
      Instrument2 instrument2 = rowtype.getOrder();
      
      if (PositionValueColumn.valueMode == 0) {
    	  if (instrument2 == null)
    		  return Double.MAX_VALUE;
    	  instrument2 = rowtype.getOrder();
      }
        return instrument2.getPositionPercent();
    }
    PositionPercentSorter() {
    	
    }
}
