package feature.company.ratios;

import java.util.HashMap;
import java.util.Map;

import jutils.AdjustmentSettings;

/**
 * The fundamental ratios received in the session, one set a contract id. A contract whose ratios
 * could not be had keeps an empty set, so it is not asked for again.
 */
public class CompanyRatios {

	private static final CompanyRatios INSTANCE = new CompanyRatios();

	private final Map sets = new HashMap();
	private RatioSet latest;

	/** The session's ratios. */
	public static CompanyRatios getInstance() {
		return INSTANCE;
	}

	public synchronized void put(RatioSet set) {
		sets.put(Integer.valueOf(set.getConid()), set);
		latest = set;
	}

	/** Keeps an empty set for the contract, for the reason given. */
	public synchronized void putError(int conid, String error) {
		AdjustmentSettings.info("No fundamentals for conid " + conid + ": " + error);
		sets.put(Integer.valueOf(conid), new RatioSet(conid));
	}

	/** The set of the contract, null when none has come. */
	public synchronized RatioSet get(int conid) {
		return (RatioSet) sets.get(Integer.valueOf(conid));
	}

	/** The set that came last, null before any. */
	public synchronized RatioSet getLatest() {
		return latest;
	}
}
