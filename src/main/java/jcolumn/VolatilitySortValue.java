/*
 * Gives sort keys for the volatility column. Rows without volatility data get Double.MAX_VALUE,
 * and other rows get the column's numeric value.
 */
package jcolumn;

import jclient.Instrument2;
import jclient.RowType;
import jcolumn.sort.NumericRowComparator;

/**
 * Sorting implementation
 */
class VolatilitySortValue extends NumericRowComparator {

  VolatilitySortValue( VolatilitySensitiveTickerColumn col) {
    column = col;
  }

  @Override
  public double numericKey( RowType row) {
    Instrument2 contract = row.getOrder();
    // In mode 0 a row with no contract also gets Double.MAX_VALUE.
    if( Column.mode == 0){
      if( contract == null) {
        return Double.MAX_VALUE;
      }
      contract = row.getOrder();
    }
    if( contract.getVolatilityData() == null) {
      return Double.MAX_VALUE;
    }
    return column.getNumericValue( row);
  }

  final VolatilitySensitiveTickerColumn column;
}
