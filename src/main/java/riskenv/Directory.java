package riskenv;

/**
 * Where the risk tools find each other: the adapter to the portfolio analysis and the adapter to
 * the Risk Navigator, once they are loaded.
 */
public class Directory {
	private static final Directory instance = new Directory();

	private IaAdapterIf iaAdapter;
	private RiskNavAdapterIf riskNavAdapter;

	public static Directory getInstance() {
		return instance;
	}

	private Directory() {
	}

	public synchronized IaAdapterIf getIaAdapter() {
		return iaAdapter;
	}

	public synchronized void setIaAdapter(IaAdapterIf iaAdapter) {
		this.iaAdapter = iaAdapter;
	}

	/** Null while the Risk Navigator is not loaded. */
	public synchronized RiskNavAdapterIf getRiskNavAdapter() {
		return riskNavAdapter;
	}

	public synchronized void setRiskNavAdapter(RiskNavAdapterIf riskNavAdapter) {
		this.riskNavAdapter = riskNavAdapter;
	}
}
