package ia.var;

/**
 * What the covariance answer tells of one record that follows a master record: the master and
 * the record's two values against it. The cache keeps it under the record's id.
 */
public class CovarianceEntry {

  final CovarianceCache owner;

  final int masterId;

  final double value1, value2;

  /** Constructor. */
  public CovarianceEntry(CovarianceCache owner, int masterId, double value1, double value2) {
    this.owner = owner;
    this.masterId = masterId;
    this.value1 = value1;
    this.value2 = value2;
  }
}
