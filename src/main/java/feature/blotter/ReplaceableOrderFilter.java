/*
 * Accepts a row when its order reports itself replaceable. While FieldSource.flag is 0, null rows
 * and rows without an order are rejected.
 */
package feature.blotter;

import jclient.RowType;

class ReplaceableOrderFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType row) {
    if (FieldSource.flag != 0 || row != null) {
      if (FieldSource.flag != 0 || row.getSecurity() != null) {
        if (row.getSecurity().isReplaceable()) {
          return true;
        }
      }
    }
    return false;
  }
}
