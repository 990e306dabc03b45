/*
 * Accepts a row only when it has an order that is submitted and that OmsCrossType reports as a
 * cross. While FieldSource.flag is 0, null rows and rows without an order are rejected.
 */
package feature.blotter;

import norrivio.attribs.blotter.OmsCrossType;

import jclient.RowType;

class CrossTypeFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType row) {
    if (FieldSource.flag != 0 || row != null) {
      if (FieldSource.flag != 0 || row.getSecurity() != null) {
        if (FieldSource.flag != 0) {
          return row.getSecurity().isSubmitted();
        }
        if (row.getSecurity().isSubmitted() && 
            OmsCrossType.isCross(row.getSecurity())) {
          return true;
        }
      }
    }
    return false;
  }
}
