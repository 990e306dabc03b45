package ia.var;

import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

import jclient.AppContext;
import jclient.StatusCallback;

import jutils.AdjustmentSettings;

/**
 * Takes the answers to the covariance queries of a cache. An answer holds one record a line, its
 * kind first and then its numbers, separated by blanks:
 * <pre>
 *   C id1 id2 covariance
 *   V id value1 value2 value3
 *   S id value
 *   L id masterId
 *   E id masterId value1 value2
 * </pre>
 * The values are stored in the cache, then the caller of the query is answered: with the
 * records it asked for when all now have their covariance, else with those still missing.
 */
class CvQueryCallback implements StatusCallback {

  final CovarianceCache cache;

  CvQueryCallback(CovarianceCache cache) {
    this.cache = cache;
  }

  public void onStatus(String reqId, String data, AppContext ctx) {
    if (data != null) {
      StringTokenizer lines = new StringTokenizer(data, "\r\n");
      while (lines.hasMoreTokens()) {
        String line = lines.nextToken().trim();
        try {
          store(line);
        } catch (RuntimeException ex) {
          AdjustmentSettings.warn("Bad covariance record: " + line);
        }
      }
    }
    Object[] params;
    HashMap pending = CovarianceCache.getPending(cache);
    synchronized (cache) {
      params = (Object[]) pending.remove(reqId);
    }
    if (params == null)
      return;
    CovarianceQueryListener caller = (CovarianceQueryListener) params[0];
    Set requested = (Set) params[1];
    Set failed = CovarianceCache.resolveIdsOf(cache, requested);
    if (failed.isEmpty())
      caller.onQueryResult(cache, requested);
    else
      caller.onQueryFailed(cache, requested, failed);
  }

  private void store(String line) {
    StringTokenizer t = new StringTokenizer(line);
    if (!t.hasMoreTokens())
      return;
    String kind = t.nextToken();
    if ("C".equals(kind)) {
      cache.putCovariance(nextInt(t), nextInt(t), nextDouble(t));
    } else if ("V".equals(kind)) {
      int id = nextInt(t);
      cache.putVector(id, (float) nextDouble(t), (float) nextDouble(t), (float) nextDouble(t));
    } else if ("S".equals(kind)) {
      int id = nextInt(t);
      cache.putScalar(id, (float) nextDouble(t));
    } else if ("L".equals(kind)) {
      cache.putLink(nextInt(t), nextInt(t));
    } else if ("E".equals(kind)) {
      int id = nextInt(t);
      int master = nextInt(t);
      cache.putEntry(id, master, nextDouble(t), nextDouble(t));
    } else {
      AdjustmentSettings.warn("Unknown covariance record: " + line);
    }
  }

  private static int nextInt(StringTokenizer t) {
    return Integer.parseInt(t.nextToken());
  }

  /** A value of "NaN" stands for no value */
  private static double nextDouble(StringTokenizer t) {
    return Double.parseDouble(t.nextToken());
  }
}
