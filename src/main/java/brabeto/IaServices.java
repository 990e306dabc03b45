/*
 * Process-wide holder of the analysis session's services and caches. connect binds them to an
 * AppContext, creating a Controller, a CovarianceCache over it and a SessionTimer, and does
 * nothing while already connected. disconnect interrupts the controller, cancels the timer, stops
 * the SubscriptionManager and the VaR controller, empties the caches and nulls the session fields.
 * The caches and factories are final and live for the whole process, so between sessions they are
 * emptied, not replaced.
 */
package brabeto;

import app.dependency.ConfidenceLevelFactory;
import app.dependency.ContractFactory;
import app.dependency.ListExCache;
import app.dependency.PrimaryUnderlyingFactory;
import app.dependency.SettlementCache;
import app.dependency.TpsChannelFactory;
import app.dependency.TpsMarkPriceFactory;
import ia.var.ScalingRuleRegistry;
import ia.var.CovarianceCache;

import jclient.AppContext;

import jutils.AdjustmentSettings;

public class IaServices {

	/**
	 * Created when the class loads, so getInstance needs no lock.
	 */
	private static final IaServices INSTANCE = new IaServices();

	/**
	 * Non-null exactly while connected; isConnected, connect and disconnect read and write it
	 * under the instance lock.
	 */
	private AppContext connection = null;

	private Controller controller = null;

	private CovarianceCache varContext = null;

	private SessionTimer timer = null;

	private final ScalingRuleRegistry scalingRules = new ScalingRuleRegistry();

	private final ContractFactory contractFactory = new ContractFactory();

	private final ConfidenceLevelFactory confidenceLevelFactory = new ConfidenceLevelFactory();

	private final TpsChannelFactory tpsChannelFactory = new TpsChannelFactory();

	private final TpsMarkPriceFactory tpsMarkPriceFactory = new TpsMarkPriceFactory();

	private final PrimaryUnderlyingFactory primaryUnderlyingFactory = new PrimaryUnderlyingFactory();

	private final ListExCache listExCache = new ListExCache();

	private final SettlementCache settlementCache = new SettlementCache();

	private final PositionIndex positions = new PositionIndex();

	/**
	 * The scaling rules of the contracts, from the ListEx answers and the covariance entries.
	 */
	public ScalingRuleRegistry getScalingRules() {
		return scalingRules;
	}

	/**
	 * Another name for getScalingRules, returning the same registry.
	 */
	public ScalingRuleRegistry getVarR() {
		return scalingRules;
	}

	/**
	 * The positions of the risk analysis by id.
	 */
	public PositionIndex getPositions() {
		return positions;
	}

	public ContractFactory getContractFactory() {
		return contractFactory;
	}

	public ConfidenceLevelFactory getConfidenceLevelFactory() {
		return confidenceLevelFactory;
	}

	public TpsChannelFactory getTpsChannelFactory() {
		return tpsChannelFactory;
	}

	public TpsMarkPriceFactory getTpsMarkPriceFactory() {
		return tpsMarkPriceFactory;
	}

	/**
	 * The primary underlying of each contract: what must be known before the contract's risk,
	 * through its scaling rule.
	 */
	public PrimaryUnderlyingFactory getPrimaryUnderlyingFactory() {
		return primaryUnderlyingFactory;
	}

	/** The ListEx answers by conid, which give the scaling rules */
	public ListExCache getListExCache() {
		return listExCache;
	}

	/** The settlement methods of the contracts */
	public SettlementCache getSettlementCache() {
		return settlementCache;
	}

	public AppContext getConnection() {
		return connection;
	}

	public Controller getController() {
		return controller;
	}

	public CovarianceCache getVarContext() {
		return varContext;
	}

	public SessionTimer getTimer() {
		return timer;
	}

	public static IaServices getInstance() {
		return INSTANCE;
	}

	private IaServices() {
	}

	public synchronized boolean isConnected() {
		return connection != null;
	}

	public synchronized void connect(AppContext context) {
		// A second connect is ignored, even with another context, until disconnect has run.
		if (isConnected())
			return;
		connection = context;
		controller = new Controller(context);
		varContext = new CovarianceCache(controller);
		timer = new SessionTimer();
		return;
	}

	public synchronized void disconnect() {
		if (!isConnected())
			return;
		// An exception is only logged, and the steps after it, clearing the caches included, are
		// skipped; the finally block still nulls the fields, so isConnected turns false and a
		// later connect rebuilds the session services.
		try {
			if (controller != null)
				controller.interrupt();
			if (timer != null)
				timer.cancel();

			jalvatra.SubscriptionManager.getInstance().stop();
			var.VarController.getInstance().shutdown();

			clearDependencies();
		} catch (Exception ex) {
			AdjustmentSettings.logException(ex);
		} finally {
			controller = null;
			timer = null;
			varContext = null;
			connection = null;
		}

		return;
	}

	public var.VarController getPortfolioController() {
		return var.VarController.getInstance();
	}

	public BrabeToController getVarDirectory() {
		return BrabeToController.getInstance();
	}

	public Message getMessage() {
		return Message.getInstance();
	}

	public optionmodel.OptionModelRegistry getOptionModel() {
		return optionmodel.OptionModelRegistry.getInstance();
	}

	/**
	 * True when connected; otherwise true only if the BrabeToController has a trader name, reached
	 * through getInstance, which on first use runs init and so connects this object.
	 */
	public boolean hasConnection() {
		boolean flag = false;
		if (isConnected()) {
			flag = true;
		} else {
			flag = getVarDirectory().getTraderName() != null;
		}
		return flag;
	}

	private void clearDependencies() {
		scalingRules.clear();
		contractFactory.clearAll();
		confidenceLevelFactory.clearAll();
		tpsChannelFactory.clearAll();
		tpsMarkPriceFactory.clearAll();
		primaryUnderlyingFactory.clearAll();
		listExCache.clearAll();
		settlementCache.clearAll();
		positions.clear();
	}
}
