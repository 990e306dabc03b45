/*
 * Serves confidence vectors, arrays of Double keyed by Integer, from the shared var context. Keys
 * are queried through the PeriodicQueryManager base, with a 2000 ms interval and a batch limit of
 * 10. Answers arrive through the CovarianceQueryListener callbacks, which notify each updated or
 * failed key. Keys whose query failed or returned a null vector are kept in failedKeys, and
 * isCached reports them as cached.
 */
package app.dependency;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;

import brabeto.IaServices;
import ia.var.CovarianceCache;
import ia.var.CovarianceQueryListener;

import jutils.AdjustmentSettings;

public class ConfidenceLevelFactory extends PeriodicQueryManager implements CovarianceQueryListener {
	private static final int MAX_BATCH = 10;
	private static final String FACTORY_NAME = "CfLevelFactory";
	
	/**
	 * The set is wrapped so that each add, remove and contains call from the query callbacks and
	 * from isCached is synchronized.
	 */
	private final Set failedKeys = Collections.synchronizedSet(new HashSet());
	
	@Override
	public Object loadValue(Object target) { 
		return getConfidence((Integer) target);
	}
	
	@Override
	protected String getName() {
		return FACTORY_NAME;
	}
	
	public ConfidenceLevelFactory() {
		// PeriodicQueryManager uses 2000 ms as both the first delay and the period of its timer
		// task.
		super(2000);
	}
	
	public Double[] getConfidence(Integer target) { 
		return IaServices.getInstance().getVarContext().getVector(target.intValue());
	}
	
	public boolean isCached(Integer target) {
		// A key that has failed is reported as cached without looking it up. Any other key is
		// reported as cached only if the context holds a non-null vector for it.
		boolean cached = failedKeys.contains(target);
		if (!cached) {
			Double[] v = IaServices.getInstance().getVarContext().getVector(target.intValue());
			cached = v != null;
		}		
		return cached;
	}
	
	protected void bufferKey(Integer target) {
		AdjustmentSettings.log("CovarianceQueryFactory: Buffer " + target);
		// This reaches PeriodicQueryManager.requery, which marks the key active and starts the
		// timer if needed. The requery override below routes here, so every requery is logged
		// first.
		super.requery(target);
	}

	@Override
	protected Timer getTimer() {
		return IaServices.getInstance().getTimer();
	}

	@Override
	protected void query(Set queryable) {
		AdjustmentSettings.log("CovarianceFactory: Query covariance " + queryable);
		IaServices.getInstance().getVarContext().query(queryable, this);
	}

	@Override
	protected int getBatchLimit() { return MAX_BATCH; }

	@Override
	protected void onBatchDone(Set objs) { }



	@Override
	protected void requery(Object target) {
		bufferKey((Integer) target);
	}

	public void onQueryResult(CovarianceCache source, Set updated) { 
		
		for (Integer o : (Set <Integer>) updated) {
			// Listeners still receive onValue with the null vector, and the key's state becomes
			// resolved rather than failed.
			if (getConfidence(o) == null){
				//Treat null value for confidence levels as error result
				AdjustmentSettings.warn(o + " ConfidenceQuery Failed (1)");
				failedKeys.add(o);
				notifyValue(o, getConfidence(o));
			}
			else {
				// A non-null vector clears any earlier failure mark, so isCached again depends on
				// the vector itself.
				failedKeys.remove(o);
				notifyValue(o, getConfidence(o));
			}
		}
	}
	
	public void onQueryFailed(CovarianceCache source, Set requested, Set failed) { 
		// Each failed key is marked in failedKeys and reaches listeners through onValue with null,
		// not through notifyError.
		for (Integer o : (Set <Integer>) failed) {
			AdjustmentSettings.warn(o + " ConfidenceQuery Failed");
			failedKeys.add(o);
			notifyValue(o, null);
		}
	}
}
