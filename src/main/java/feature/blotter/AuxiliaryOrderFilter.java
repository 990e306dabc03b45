package feature.blotter;

import jclient.RowType;

/**
 * Accepts the rows whose ticket may be modified (see Order.isModifiable). Null rows and rows without a ticket are
 * rejected.
 */
class AuxiliaryOrderFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType row) {
    return row != null && row.getSecurity() != null && row.getSecurity().isModifiable();
  }
}
