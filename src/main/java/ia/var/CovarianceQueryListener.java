package ia.var;

import java.util.Set;

/**
 * Answered when a covariance query of Integer record ids completes.
 */
public interface CovarianceQueryListener {

  /** The records in updated now have their values in the source. */
  void onQueryResult(CovarianceCache source, Set updated);

  /** The records in failed, out of the requested ones, got no values. */
  void onQueryFailed(CovarianceCache source, Set requested, Set failed);
}
