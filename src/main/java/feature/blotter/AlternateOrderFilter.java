package feature.blotter;

import jclient.RowType;

/**
 * Accepts the rows whose ticket can still be submitted (see Order.isSubmittable). Null rows and rows without a ticket are
 * rejected.
 */
class AlternateOrderFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType row) {
    return row != null && row.getSecurity() != null && row.getSecurity().isSubmittable();
  }
}
