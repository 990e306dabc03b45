package feature.blotter;

import jclient.RowType;

/**
 * Defers entirely to FieldSource.isCancelable for each row.
 */
class CancelableOrderFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType r) {
    return FieldSource.isCancelable(r);
  }
}
