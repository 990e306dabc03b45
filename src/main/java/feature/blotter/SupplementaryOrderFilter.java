package feature.blotter;

import jclient.RowType;

/**
 * Accepts the rows whose ticket is done, filled or cancelled (see Order.isDone). Null rows and
 * rows without a ticket are rejected.
 */
class SupplementaryOrderFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType row) {
    return row != null && row.getSecurity() != null && row.getSecurity().isDone();
  }
}
