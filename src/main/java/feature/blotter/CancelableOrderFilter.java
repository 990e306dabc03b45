package feature.blotter;

import jclient.RowType;

/**
 * Accepts the rows whose order the blotter controller lets cancel (see
 * BlotterController.isCancelable). Null rows and rows without an order are rejected.
 */
class CancelableOrderFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType r) {
    return r != null && r.getSecurity() != null && BlotterController.isCancelable(r.getSecurity());
  }
}
