package ia.var;

/**
 * Scaling rule of a record that the covariance answer links to a master record: the record is
 * grouped under the master, and the master's values are scaled to it by the first value; the
 * second is the master's reference price, which both shocks start from.
 */
class LinkedScalingRule extends ScalingRule {

  LinkedScalingRule(int refId, int masterId, double value1, double value2) {
    super(refId, masterId);
    setScale(value1);
    setUpper(value2);
    setLower(value2);
  }
}
