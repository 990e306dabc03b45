/*
 * Unordered pair of record IDs used as a map key, so (a, b) and (b, a) find the same covariance.
 */
package ia.var;

class PairKey {
  
  int low, high;
  
  final CovarianceCache owner;
  
  /** Constructor. */
  public PairKey(CovarianceCache owner, int ref1, int ref2) {
    this.owner = owner;
    // Sorting the pair keeps equals and hashCode order-free.
    low = Math.min(ref1, ref2);
    high = Math.max(ref1, ref2);
  }
  
  @Override
  public int hashCode() {
    return low * 53 + high;
  }
  
  @Override
  public boolean equals(Object refCand) {
    PairKey cand = (PairKey)refCand;
    return (cand.low == low) && (cand.high == high);
  }
  
}
