/*
 * Keeps the analysis state of the session: one BrabeToModel per AccountPortfolio, created on
 * demand, a composite JalvaTra feed over the default, secondary and tertiary models, and the
 * single background load thread. getInstance runs init once, which reads the trader name and
 * trader map, puts the IA adapter in the Directory and connects IaServices to the AppContext.
 * Position updates and the dividend-annotation position listener pass through here; shutdown2
 * shuts every model down, disconnects IaServices and drops the singleton. The static helpers at
 * the end let the package's task classes reach private state.
 */
package brabeto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.AppContext;

import talrenex.Contract;

import belvalio.IniFile;

import jutils.AdjustmentSettings;
import jutils.NamedThread;

import portfolio.PortfolioUpdateListener;

import riskenv.Directory;
import riskenv.IaAdapterIf;
import riskenv.RiskNavAdapterIf;
import riskenv.ia.BrabeToIf;

import jalvatra.JalvaTra;
import jalvatra.JalvaTraAdapter;
import jalvatra.JalvaTraComposite;
import jalvatra.SubscriptionManager;

import jalvatra.api.RiskPositionObserverITF;

import var.ScanResult;
import var.TpsManager;

/**
 * Singleton that keeps one BrabeToModel per account, the shared composite risk feed and
 * the background loader thread. Portfolio updates reach the default model only while state equals
 * STATE_READY.
 */
public class BrabeToController implements PortfolioUpdateListener {
	/**
	 * Values compared with state; handlePortfolioUpdate acts only on STATE_READY.
	 */
	public static final int STATE_IDLE = 0;

	public static final int STATE_LOADING = 1;

	public static final int STATE_READY = 2;

	private static final String LOGON_SECTION = "Logon";

	private static final String TRADER_NAME_KEY = "Trader_Name";

	private static final String TRADER_MAP_FILE = "traderMap.txt";

	private static BrabeToController instance;

	private AppContext connection;

	/**
	 * Raw map from AccountPortfolio to its BrabeToModel, so values are cast on read; filled lazily
	 * by getController and emptied by shutdown2.
	 */
	private final Map accountControllers = new HashMap();

	private BrabeToIf brabeTo = null;

	private JalvaTraComposite compositeFeed = null;

	private int state = STATE_IDLE;

	private boolean initialized;

	/**
	 * Non-null while a load thread is running; startThread refuses a second start until
	 * ControllerShutdownTask sets this back to null.
	 */
	private NamedThread initThread = null;

	private RiskPositionObserverITF riskPositionObserver;

	private final IaAdapterIf iaAdapter = new JalvaTraAdapter();

	/**
	 * Whether the dividend annotation's position listener is registered with the position service;
	 * keeps updateListening from adding or removing it twice.
	 */
	private boolean listening = false;

	private String traderName;

	/**
	 * Stays null when no trader name is found or the traderMap.txt file does not exist.
	 */
	private SymbolExchangeMap traderMap;

	public IaAdapterIf getIaAdapter() {
		return iaAdapter;
	}

	public String getTraderName() {
		return traderName;
	}

	public SymbolExchangeMap getTraderMap() {
		return traderMap;
	}

	private BrabeToController() {
	}

	/**
	 * The first call creates the controller and runs init, which connects IaServices; after
	 * shutdown2 clears the instance, the next call builds and initializes a new one.
	 */
	public static BrabeToController getInstance() {
		if (instance == null) {
			instance = new BrabeToController();
			instance.init();
		}

		return instance;
	}

	public static boolean isCreated() {
		return instance != null;
	}

	/**
	 * Built once from the models of the three account types, creating any model not yet in the
	 * map; shutdown2 drops it so it is rebuilt afterwards.
	 */
	public JalvaTra getCompositeFeed() {
		if (compositeFeed == null) {
			compositeFeed = new JalvaTraComposite(new JalvaTra[] { getDefaultController().getJalvaTra(),
					getSecondaryController().getJalvaTra(), getTertiaryController().getJalvaTra() });
		}
		return compositeFeed;
	}

	public BrabeToModel getDefaultController() {
		return getController(Message.getInstance().getDefaultAccount());
	}

	public BrabeToModel getSecondaryController() {
		return getController(jalrotor.AccountType.SECONDARY.getAccount());
	}

	public BrabeToModel getTertiaryController() {
		return getController(jalrotor.AccountType.TERTIARY.getAccount());
	}

	public BrabeToIf getBrabeTo() {
		// The SessionAnalysis is made on the first call that finds the dividend annotation
		// enabled; until then the result stays null and each call checks again.
		if (brabeTo == null && Message.getInstance().getDividendAnnotation().isEnabled()) {
			brabeTo = new SessionAnalysis(this);
		}
		return brabeTo;
	}

	public BrabeToModel getController(AccountPortfolio account) {
		// Repeated calls for one account share one model, since a new one is registered only when
		// the map has none.
		BrabeToModel controller = (BrabeToModel) accountControllers.get(account);
		if (controller == null) {
			controller = new BrabeToModel(account);
			accountControllers.put(account, controller);
		}

		return controller;
	}

	void removeController(AccountPortfolio account) {
		accountControllers.remove(account);
		return;
	}

	/**
	 * Drops the model that analyses the portfolio, whatever account it was registered under.
	 */
	void removePortfolio(PortfolioBase portfolio) {
		// Removing through the iterator keeps the loop valid; the match is by identity, so every
		// entry holding that very portfolio object goes.
		for (Iterator it = accountControllers.values().iterator(); it.hasNext();) {
			if (((BrabeToModel) it.next()).getPortfolioObject() == portfolio) {
				it.remove();
			}
		}
	}

	public void init() {
		// The body runs only while initialized is false, which shutdown2 restores.
		if (!initialized) {
			AdjustmentSettings.info("Initializing BrabeToController");
			// The trader name comes from the Logon section of the ini file, else from the
			// session's user name; with neither, no trader map is loaded.
			traderName = IniFile.getString(LOGON_SECTION, TRADER_NAME_KEY,
					null);
			if (traderName == null) {
				traderName = AppContext.getInstance().getUserName();
			}

			if (traderName != null) {
				String mapPath = AppContext.getInstance().getSettingsDirectory();
				// Without a settings directory the file is looked up by its bare name
				// traderMap.txt, otherwise as that directory plus "/traderMap.txt".
				String mapFile = (mapPath == null) ? TRADER_MAP_FILE : mapPath + "/"
						+ TRADER_MAP_FILE;
				String message = mapFile;
				if (jutils.FileUtil.exists(mapFile)) {
					traderMap = new SymbolExchangeMap(mapFile, traderName);
					message = traderName + " manages " + traderMap.getEntries() + " defined in "
							+ mapFile;
				} else {
					message += " does not exist";
				}

				AdjustmentSettings.info(message);
			}

			Directory.getInstance().setIaAdapter(iaAdapter);

			connection = AppContext.getInstance();
			// the analysis' services (queries, covariances, timer) are those of this session
			IaServices.getInstance().connect(connection);
			int mode = connection.getMode();
			AccountPortfolio account = Message.getInstance().getDefaultAccount();
			assert account == Message.getInstance().getDefaultAccount();
			// makes sure the option model singleton exists
			optionmodel.OptionModelRegistry.getInstance();
			state = mode;
			account = Message.getInstance().getDefaultAccount();

			// The default account gets the connection's mode before the connection initializes its
			// account.
			account.setMode(mode);
			connection.initAccount();

			// Set only after every step above, so an exception leaves initialized false and a
			// later init call runs the steps again.
			initialized = true;

			return;
		}
	}

	public void start() {
		startThread(null);
	}

	/**
	 * Like start, but the ControllerInitTask is handed to the load thread as its callback, so the
	 * frame shows these containers and accounts once it is visible.
	 */
	public void startWith(int[] containers, int[] accountIds, String selectedAccount,
			boolean showFrame) {
		startThread(new ControllerInitTask(this, containers, accountIds, selectedAccount,
				showFrame));
	}

	/**
	 * Synchronized so two callers can't both start a thread; while initThread is set, further
	 * starts are only logged. The daemon flag keeps the thread from holding the JVM open.
	 */
	private synchronized void startThread(Runnable callback) {
		if (initThread != null) {
			AdjustmentSettings.info("IAFrame initialization is already in progress");
			return;
		}

		AdjustmentSettings.info("Start IAFrame initialization");
		initThread = new PortfolioLoadThread(this, "IA-Initializer", callback);
		initThread.setDaemon(true);
		initThread.start();

	}

	public void onEvent(AnalysisEvent event) {
		return;
	}

	public void handlePortfolioUpdate(Contract contract) {
		// Ignored unless state is STATE_READY; an exception from the default model is logged
		// rather than thrown to the caller.
		if (state != STATE_READY)
			return;
		try {
			getDefaultController().updatePosition(contract);
		} catch (Exception error) {
			AdjustmentSettings.error("BrabeToController.handlePortfolioUpdate:", error);
		}
		return;
	}

	public void shutdown2() {

		MarketDepthHotkey frame = getFrame();
		if (frame != null)
			frame.dispose();

		if (initialized) {
			// Iterates a copy of the key set, so changes to the map during a model's shutdown
			// don't disturb the loop; the order follows the HashMap's own iteration order.
			List accounts = new ArrayList(accountControllers.keySet());
			for (int i = accounts.size() - 1; i >= 0; i--) {
				Object account = accounts.get(i);
				BrabeToModel controller = (BrabeToModel) accountControllers
						.get(account);
				controller.shutdown();
			}

			accountControllers.clear();
			IaServices.getInstance().disconnect();
			connection = null;
			instance = null;
			compositeFeed = null;
			initialized = false;
		}

		return;
	}

	/**
	 * The scan result (TPS) of the contract, or null while none is known.
	 */
	public ScanResult getScanResult(int conid) {
		return TpsManager.getInstance().getTps(conid);
	}

	/**
	 * The analysis made earlier, or null if none was made yet.
	 */
	public BrabeToIf getExistingAnalysis() {
		return brabeTo;
	}

	/**
	 * Makes the analysis; null while the dividend annotation is disabled.
	 */
	public BrabeToIf createAnalysis() {
		return getBrabeTo();
	}

	/**
	 * Feeds a newly made analysis: the positions of the session are replayed to it, and it hears
	 * of their changes from then on.
	 */
	public void showAnalysis() {
		updateListening(true);
	}

	public Collection getControllers() {
		return accountControllers.values();
	}

	public void setListening(boolean value) {
		updateListening(value);
	}

	private void updateListening(boolean value) {
		// Does nothing when the requested value is already in effect or the dividend annotation is
		// disabled; listening changes only together with the actual add or remove.
		if (listening == value) {
			return;
		}

		AnalysisSwitch note = Message.getInstance().getDividendAnnotation();
		if (!note.isEnabled()) {
			return;
		} else {
			listening = value;
			PositionListener listener = Message.getInstance().getDividendAnnotation().getPositionListener();
			if (value) {
				AdjustmentSettings.info("Register Position Listener of RiskNav");
				// Registration precedes the replay, so the listener is already subscribed when it
				// receives the current positions.
				connection.getPositionService().getListeners().add(listener);
				connection.getPositionService().getListeners().replay(listener);
			} else {
				AdjustmentSettings.info("Remove Position Listener of RiskNav");
				connection.getPositionService().getListeners().remove(listener);
			}

			return;
		}
	}

	/**
	 * When no Risk Navigator adapter loads, only a warning is logged and no observer is
	 * subscribed; otherwise the adapter goes into the Directory and its risk position observer
	 * joins the SubscriptionManager.
	 */
	private void registerRiskFeeder() {

		RiskNavAdapterIf adapter = RiskNavLoader.loadAdapter();
		if (adapter == null) {
			AdjustmentSettings.warn("Risk Navigator is missing, risk feeder won't start");
			return;
		}

		Directory.getInstance().setRiskNavAdapter(adapter);

		riskPositionObserver = Directory.getInstance()
				.getRiskNavAdapter().getRiskPositionObserver();

		SubscriptionManager.getInstance().addRiskPositionObserver(riskPositionObserver);
		return;
	}

	private MarketDepthHotkey getFrame() {
		// Goes through connection, so it needs init to have run and shutdown2 not yet to have
		// cleared it.
		return connection.getMainFrame().getPortfolioFrameHolder().getFrame();
	}

    /**
     * Package accessors for the task classes; setInitThreadOf with null is how
     * ControllerShutdownTask frees the start lock, and it returns the thread it stored.
     */
    static void setListeningOf(BrabeToController controller, boolean listening) {
        controller.updateListening(listening);
    }

    static void registerRiskFeederOf(BrabeToController controller) {
        controller.registerRiskFeeder();
    }

    static AppContext connectionOf(BrabeToController controller) {
        return controller.connection;
    }

    static MarketDepthHotkey frameOf(BrabeToController controller) {
        return controller.getFrame();
    }

    static NamedThread setInitThreadOf(BrabeToController controller, NamedThread thread) {
        controller.initThread = thread;
        return thread;
    }
}
