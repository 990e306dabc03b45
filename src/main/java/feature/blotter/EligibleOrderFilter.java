/*
 * An order filter that leaves each decision to FieldSource.isEligible.
 */
package feature.blotter;

import jclient.RowType;

class EligibleOrderFilter implements OrderFilter {
  @Override
  public boolean accepts(RowType row) {
    return FieldSource.isEligible(row);
  }
}
