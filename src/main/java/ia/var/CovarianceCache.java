package ia.var;

import brabeto.Controller;
import brabeto.IaServices;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jutils.AdjustmentSettings;

/**
 * Cache for local calculations. 
 * This class is a central communication point for the VaR calculation.
 */
public class CovarianceCache {

  /** The host sends the queries; the request id it returns keys the pending query. */
  private Controller host;
  
  /** When a query is pending, a key will reference the calling instance.  */
  private HashMap pendingQueries;
  
  /** Caches for the lookup tables. */
  private Map covariances, links, entries, vectors, scalars;
  
  /** Constructor. */
  public CovarianceCache(Controller host) {
    this.host = host;
    pendingQueries = new HashMap();
    covariances = Collections.synchronizedMap(new HashMap());
    links = Collections.synchronizedMap(new HashMap());
    entries = Collections.synchronizedMap(new HashMap());
    sums = new CvQueryCallback(this);
    vectors = Collections.synchronizedMap(new HashMap());
    scalars = Collections.synchronizedMap(new HashMap());
  }
    
  /** Answers the caller at once if all covariances are cached, otherwise registers a query. */
  public void query(Set indices, CovarianceQueryListener caller) {
    // Only records lacking a stored covariance with the anchor are queried, but the caller is
    // answered with the full original set.
    Set missing = filterMissing(indices);
    if (missing.isEmpty())
      caller.onQueryResult(this, indices);
    else
      registerQuery(missing, caller);
  }
  
  /** Removing a query will prevent answering the specified calling object. */
  public synchronized void removeQuery(CovarianceQueryListener caller) {
    // Matching is by identity, and every pending query of that caller is removed, not only the
    // first.
    Iterator iterator = pendingQueries.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry) iterator.next();
      Object[] params = (Object[]) entry.getValue();
      if (params[0] == caller)
        iterator.remove();
    }
  }
  
  /** Returns the STDDEV metric to the given position.
   * This is the square root of the variance (self-covariance). */
  public double getStdDev(int record) {
    PairKey key = new PairKey(this, record, record);
    Double stdev = (Double)covariances.get(key);
    if (stdev == null)
      return Double.NaN;
    // The cache stores variances, so the root is taken on read; an absent entry yields NaN.
    return Math.sqrt(stdev.doubleValue());
  }
  
  /* ----- Link Methods -----*/
  
  /** Returns the master record linked to the given record, or the anchor ID if no link is stored. */
  public int getLink(int recordId) {
    Integer key = new Integer(recordId);
    Integer link = (Integer)links.get(key);
    // Unlinked records report the anchor ID rather than a sentinel.
    if (link == null)
      return anchorId.intValue();
    return link.intValue();
  }
  
  /**
   * Returns the link of the first record, in the collection's iteration order, whose link is
   * positive, not the smallest link. An empty collection, or one with no positive link, gives -1.
   */
  public int minLink(Collection recordIds) {
    int ref = -1;
    for (Iterator l = recordIds.iterator(); l.hasNext(); ) {
      Integer key = (Integer)l.next();
      int ref2 = getLink(key.intValue());
      if (ref2 > 0) {
        ref = ref2;
        break;
      }
    }
    return ref;
  }
  
  public void putLink(int recordId, int masterId) {
    links.put(new Integer(recordId), new Integer(masterId));
  }
  
  /* ----- Covariance Methods -----*/
  
  public double getCorrelation(int tradingObject, int master) {
    Double v1 = (Double)covariances.get(new PairKey(this, tradingObject, tradingObject));
    Double cv = (Double)covariances.get(new PairKey(this, tradingObject, master));
    Double v2 = (Double)covariances.get(new PairKey(this, master, master));
    if (v1 == null || cv == null || v2 == null)
      return Double.NaN;
    // Example: variances 4 and 9 with covariance 3 give 3 / sqrt(36) = 0.5. NaN if any of the
    // three values is absent.
    return cv.doubleValue() / Math.sqrt(v1.doubleValue() * v2.doubleValue());
  }
  
  public double getCovariance(int record1, int record2) {
    Double value = (Double)covariances.get(new PairKey(this, record1, record2));
    if (value == null)
      return Double.NaN;
    return value.doubleValue();
  }
  
  public void putCovariance(int record1, int record2, double value) {
    // PairKey orders the two IDs, so (a, b) and (b, a) share one entry.
    covariances.put(new PairKey(this, record1, record2), new Double(value));
  }
  
  /** Stores an entry for a record and registers the matching scaling rule. */
  public void putEntry(int refId, int masterId, double value1, double value2) {
    CovarianceEntry entry = new CovarianceEntry(this, masterId, value1, value2);
    Integer key = new Integer(refId);
    entries.put(key, entry);
    LinkedScalingRule rule = new LinkedScalingRule(refId, masterId, value1, value2);
    // The same ID gets a scaling rule, which getWeight uses when the record has no vector of its
    // own.
    IaServices.getInstance().getVarR().putRule(key, rule);
  }
  
  private CvQueryCallback sums;
  
  public boolean hasCovariance(int key1, int key2) {
    Double value = (Double)covariances.get(new PairKey(this, key1, key2));
    if (value == null)
      return false;
    // A stored NaN counts as no covariance.
    return (Double.isNaN(value.doubleValue()) == false);
  }
    
  private Set resolveIds(Set ids) {
    HashSet references = new HashSet();
    for (Iterator i = ids.iterator(); i.hasNext(); ) {
      Integer key = (Integer)i.next();
      // A known position is replaced by its reference ID; unknown IDs are kept as given.
      int id = getPosition(key.intValue());
      if (id > 0)
        references.add(new Integer(id));
      else
        references.add(new Integer(key.intValue()));
    }
    Set missing = filterMissing(references);
    return missing;
  }
  
  private Set filterMissing(Set indices) {
    Set missing = new HashSet();
    Integer[] array = (Integer[])indices.toArray(new Integer[indices.size()]);
    Integer anchor = anchorId;
    for (int i = 0; i < array.length; i++) {
      // Both keys normalise to the same pair, so a record is missing only when no covariance with
      // the anchor is stored.
      PairKey key1 = new PairKey(this, array[i].intValue(), anchor.intValue());
      PairKey key2 = new PairKey(this, anchor.intValue(), array[i].intValue());
      if (!covariances.containsKey(key1) && !covariances.containsKey(key2))
        missing.add(array[i]);
    }
    return missing;
  }
    
  /* ----- Query Methods -----*/
  
  public void registerQuery(Set indices, CovarianceQueryListener caller) {
    String keyValue = buildKey(indices);
    // Queries whose derived keys coincide replace one another in pendingQueries.
    String key = host.sendQuery(keyValue, sums, keyLength);
    // pendingQueries is a plain HashMap and is only touched under this lock in this class.
    synchronized (this) {
      AdjustmentSettings.log("Covariance Query " + key + ": " + keyValue);
      pendingQueries.put(key, new Object[] {caller, indices});
    }
  }
  
  private String buildKey(Collection indices) {
    // The capacity is only a starting size. Example: indices 5 and 7 give "<anchor>  5 7", with
    // two spaces after the anchor.
    StringBuffer b2 = new StringBuffer(indices.size() * 8);
    b2.append(anchorId).append(" ");
    Iterator i = indices.iterator();
    while (i.hasNext()) {
      Integer key = (Integer)i.next();
      b2.append(" ").append(key);
    }
    return b2.toString();
  }
  
  /** Returns the reference ID of the given position, or -1 if the position is unknown. */
  private int getPosition(int id) {
    var.Position position = IaServices.getInstance().getPositions().find(id);
    if (position == null)
      return -1;
    return position.getReferenceId();
  }
    
  public CovarianceEntry getEntry(Integer refId) {
    return (CovarianceEntry)entries.get(refId);
  }
      
  public Double[] getVector(int id) {
    return (Double[])vectors.get(new Integer(id));
  }
  
  /** Stores a weight vector. */
  protected void putVector(int id, float v1, float v2, float v3) {
    Double[] values = new Double[3];
    // NaN components are stored as null, which getWeight reports as NaN.
    if (!Float.isNaN(v1))
      values[0] = new Double(v1);
    if (!Float.isNaN(v2))
      values[1] = new Double(v2);
    if (!Float.isNaN(v3))
      values[2] = new Double(v3);
    vectors.put(new Integer(id), values);
  }
    
  /** Returns the scalar value to the referenced object. */
  public Double getScalar(int id) {
    return (Double)scalars.get(new Integer(id));
  }
  
  /** Stores a simple scalar value. */
  protected void putScalar(int id, float value) {
    // A NaN is not stored, so getScalar then returns null.
    if (!Float.isNaN(value))
      scalars.put(new Integer(id), new Double(value));
  }
  
  /**
   * Selects which vector component getWeight returns; it applies to all records.
   */
  int column = 2;
    
  public double getWeight(int id) {
    Double[] weights = getVector(id);
    if (weights == null) {
      // A record without a vector of its own uses its master's vector, scaled by the rule's factor.
      Integer key = new Integer(id);
      ScalingRuleRegistry rules = IaServices.getInstance().getVarR();
      if (rules.contains(key)) {
        ScalingRule rule = rules.getRule(key);
        weights = getVector(rule.getMasterId());
        if (weights != null) {
          double factor = rule.getFactor();
          Double[] scaled = new Double[weights.length];
          for (int i = 0; i < scaled.length; i++)
            if (weights[i] != null)
              scaled[i] = new Double(weights[i].doubleValue() * factor);
          // The scaled vector is cached under this record, so later changes to the master vector
          // or rule are not seen. Example: master [1, 2, 4] with factor 0.5 gives [0.5, 1, 2];
          // null components stay null.
          vectors.put(key, scaled);
          weights = scaled;
        }
      }
    }
    if (weights == null)
      return Double.NaN;
    if (weights.length <= column)
      return Double.NaN; // Index beyond limits
    if (weights[column] == null)
      return Double.NaN; // No value available
    return weights[column].doubleValue();
  }
  
  public void setColumn(int column) {
    this.column = column;
  }
  
  private static final int keyLength = 40;
  
  private static final Integer anchorId = new Integer(416904);
  
  /* Support for inner class */
  static HashMap getPending(CovarianceCache base) {
    // Returns the live map, not a copy.
    return base.pendingQueries;
  }
  
  static Set resolveIdsOf(CovarianceCache base, Set ids) {
    return base.resolveIds(ids);
  }
  
}
