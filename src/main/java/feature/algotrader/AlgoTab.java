/*
 * A tab that hosts one algo: it holds the algo's content, builds its views, hotkeys and activity
 * log, and forwards status, clearing and contract changes to them. The constructor wires these
 * pieces in a fixed order. Work that touches Swing components is posted to the event thread with
 * invokeLater, while callbacks added through addListener are fired at once by refresh. The tab
 * registers in AlgoSummaryRegistrar.listeners when built and leaves it in onClose, which also
 * disposes its panels and popup menu. Starting first reconciles the filled amount with the
 * position, after asking the user.
 */
package feature.algotrader;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import feature.algotrader.summary.AlgoSummaryTab;
import feature.clearing.ClearingRules;
import feature.selector.MenuHelper;
import feature.selector.SelectorFeature;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import talrenex.ExecActivity;
import talrenex.LongSetFilter;

import jfix.InstrumentType;
import jfix.TrailingKey;

import jhelp.HelpTopics;

import pelbetec.HotkeyMgr;
import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.TableSelectionProvider;

import ji18n.Language;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.PanelRegistry;
import belvalio.TagRegistry;

import jtoolbar.ToolBarButton;

import jutils.AdjustmentSettings;
import jutils.ListenerList;

import trader.action.TabAction;
import trader.action.TradeAction;
import trader.common.IconCatalog;
import trader.common.TabKind;
import trader.common.activity.ActivityFilters;
import trader.common.activity.ActivityLog;
import trader.common.hotkey.HotkeyHandler;
import trader.common.order.IdSetOrderFilter;
import trader.common.order.OrderFilter;
import trader.common.tag.TagMenuItem;
import trader.common.tag.Tags;
import trader.tab.BaseTab;
import trader.tab.ComponentPage;
import trader.tab.Page;
import trader.tab.PageView;
import trader.tab.TabFrame;

public class AlgoTab extends BaseTab implements IContentProvider {

	/**
	 * A global switch shared by the algo trader classes. When it is set, the loops and checks of
	 * this package that test it stop at their first step.
	 */
	public static boolean disabled;

	public final static String TAB_NAME = Tags.ALGO_TRADER.getText();

	/**
	 * This filter and orderSettings both match the pair made of the content's trading tool id and
	 * its IOC trading tool id, read once in the constructor.
	 */
	private ExecActivity executor;
	private OrderFilter orderSettings;

	private final AlgoContent content2;

	private ActivityLog activityLog;

	private TableSelectionProvider hotkeySelection;

	private AlgoView tradeHandler;

	private AlgoHotkeys hotkeyHandler;

	private AlgoContext controlPanel;
	private JToolBar toolBar;
	private JPopupMenu popupMenu;
	private MenuHelper popupHandler;
	private String title;
	private Order parent;

	/**
	 * Callbacks fired by refresh, on whichever thread calls it.
	 */
	private final ListenerList listeners = new ListenerList(this);

	private final java.util.Map settingsStore = new java.util.HashMap();
	private final PanelRegistry panelRegistry = new PanelRegistry();
	private final TagRegistry tagRegistry = new TagRegistry();

	/**
	 * Popup entry that opens a fresh default tab through onNewTab.
	 */
	private final TagMenuItem newTabKey = new TagMenuItem("New_Tab");
	public final TradeAction summaryAction = new StartAlgoAction(this, Language.get("Create_or_View_Summary"), HelpTopics.DEFAULT);
	public final TradeAction newTabAction = new StopAlgoAction(this, Language.get("Create_New_Tab"), HelpTopics.DEFAULT);

	private final ScreenValues screenValues = new ScreenValues();

	public Instrument2 getClient() {
		return content2.getContract();
	}

	/** The algo this tab runs: the same as getContent2. */
	public AlgoContent getAlgo() {
		return content2;
	}

	public AlgoContent getContent2() {
		return content2;
	}

	public ExecActivity getExecutor() {
		return executor;
	}

	public OrderFilter getOrderSettings() {
		return orderSettings;
	}

	public ActivityLog getActivityLog() {
		return activityLog;
	}

	public SelectionModel getHotkeySelection() {
		return hotkeySelection;
	}

	public AlgoView getTradeHandler() {
		return tradeHandler;
	}

	public AlgoContext getControlPanel() {
		return controlPanel;
	}

	@Override
	public HotkeyHandler getHotkeySet() {
		return hotkeyHandler;
	}

	public TrailingKey getTrailingKey() {
		return content2.getTrailingKey();
	}

	public Order getParent() {
		return parent;
	}

	public ScreenValues onScreenValues() {
		return screenValues;
	}

	/** The state the tab's quote table and panels keep (see AlgoQuoteView). */
	public java.util.Map getSettingsStore() {
		return settingsStore;
	}

	public PanelRegistry getPanelRegistry() {
		return panelRegistry;
	}

	public TagRegistry getTagRegistry() {
		return tagRegistry;
	}

	@Override
	public TabAction createTabAction(Runnable onDispose) {
		// The tab action wraps newTabAction and runs the given runnable on dispose.
		TradeAction a = newTabAction;
		return new TabAction(onDispose, a, Tags.ALGO_TAB_ACTION, null);
	}

	@Override
	public Icon getIcon() {
		return IconCatalog.ALGO_TRADER.getIcon();
	}

	@Override
	public Icon getActiveIcon() {
		return IconCatalog.ALGO_TRADER.getActiveIcon();
	}

	public void setTrailingKey(TrailingKey k) {
		content2.setTrailingKey(k);
	}

	public AlgoConfig getConfig() {
		return AppContext.getInstance().getSettings().getTraderSettings().getAlgoConfig();
	}

	public boolean hasParent() {
		return parent != null;
	}

	public int getStatus() {
		return content2.getStatus();
	}

	public AlgoTab(AlgoContent content, Order parent, Instrument2 contract) {
		super(AppContext.getInstance(), content, TabKind.ALGO_TRADER);
		getContext().getFeatures().activate(SelectorFeature.ALGO_TAB);
		this.title = TAB_NAME;
		this.content2 = content;
		// The contract is stored here only when it has a positive id. attachClient below stores
		// any non-null contract again, and also clears the log and requests the contract's
		// details.
		if (content != null && contract != null && contract.getId() > 0)
			content2.setContract(contract);

		// The two ids are read from the content once, at this point.
		executor = new LongSetFilter(new long[] { content.getTradingToolId(), content.getTradingToolIocId() });
		orderSettings = new IdSetOrderFilter(new long[] { content.getTradingToolId(), content.getTradingToolIocId() });

		hotkeyHandler = new AlgoHotkeys(this);
		activityLog = new ActivityLog(ActivityFilters.forTab(this));

		// The view and control panel come after the hotkeys and the log. The trailing key is read
		// from the control panel's settings panel, so it can only be set once that panel exists.
		tradeHandler = new AlgoView(this);
		controlPanel = new AlgoContext(this);
		setTrailingKey(controlPanel.getSettingsPanel().getTrailingKey());
		setContent(new ComponentPage(null, getControlPanel()));

		// Hotkey selection comes last among the views because it adds the orders table and the log
		// table, which exist only now.
		hotkeySelection = new TableSelectionProvider(hotkeyHandler, HotkeyContext.ALGO_TRADER);
		hotkeySelection.addTable(controlPanel.getOrdersPanel().getTable());
		hotkeySelection.addTable(activityLog.getView().getTable());

		this.parent = parent;
		if (this.parent != null)
			parent.attach(content2);
		if (contract != null)
			attachClient(contract);

		// Paired with the removal in onClose.
		AlgoSummaryRegistrar.listeners.add(this);

		// Deferred to the event thread so the status panel is checked after construction finishes;
		// if it shows running, auto-start is turned on.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				if (controlPanel.getStatusPanel().isRunning())
					AlgoTab.this.setAutoStart(true);
			}
		});

		newTabKey.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				onNewTab();
			}
		});

		AppContext.getInstance().getFeatures().setVisible(SelectorFeature.ALGO_MENU, true);
	}

	public AlgoTab(Instrument2 contract) {
		this(AlgoContent.createDefault(), null, contract);
	}

	public AlgoTab(AlgoContent content, Order parent) {
		this(content, parent, parent.getContract());
	}

	public AlgoTab() {
		this(AlgoContent.createDefault(), null, null);
	}

	public void addListener(jutils.Callback r) {
		listeners.add(r);
	}

	public void removeListener(jutils.Callback r) {
		listeners.remove(r);
	}

	/**
	 * Fires every registered callback synchronously.
	 */
	public void refresh() {
		listeners.fire();
	}

	/**
	 * The contract is set and the log cleared before the listeners fire, so they see the new
	 * contract. Details are requested only for a non-empty contract, but the input-state task is
	 * queued on the event thread in every case, including a null client.
	 */
	public void attachClient(Instrument2 client) {
		content2.setContract(client);

		activityLog.clear();
		refresh();
		if (Instrument2.isEmpty(client) == false) {
			AppContext.getInstance().getContractDetails().request(client, new ClientDetailsCallback(this));
		}
		Runnable updateInputStatus = new ClientStateTask(this, client);
		SwingUtilities.invokeLater(updateInputStatus);
	}

	public void updateClearing(ClearingRules rules) {
		// The trade handler is updated on the calling thread, and the settings panel only later,
		// on the event thread.
		tradeHandler.updateClearing(rules);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				controlPanel.getSettingsPanel().updateFrom(rules);
			}
		});

	}

	public void updatePanel() {
		controlPanel.update();
	}

	public void setStatusTag(int status, trader.common.tag.MenuTag tag) {
		setStatus(status, tag.getText());
	}

	public void setStatus(int status, String statusMsg2) {
		// Nothing happens when both the status and the message are unchanged, and a debug line is
		// logged only when the status number changes. The message is compared with equals, so it
		// must not be null. The content is updated and listeners fire right away, while the tab
		// and status panel repaint later on the event thread.
		if ((status == content2.getStatus()) && statusMsg2.equals(content2.getStatusMessage()))
			return;
		if (status != content2.getStatus())
			getContent2().logDebug("Setting status to " + status + " " + statusMsg2);
		content2.setStatus(status);
		content2.setStatusMessage(statusMsg2);
		Runnable refresher = new Runnable() {
			public void run() {
				refreshTab();
				controlPanel.getStatusPanel().setStatus(status);
			}
		};
		SwingUtilities.invokeLater(refresher);
		refresh();
	}

	public void setActive(boolean flag) {
		// This is a no-op until the control panel has been built.
		if (controlPanel == null)
			return;
		controlPanel.setActive(flag);
	}

	public void showMessage(final String text) {
		AdjustmentSettings.runOnEdt(new Runnable() {
			public void run() {
				controlPanel.getStatusPanel().showMessage(text);
			}
		});
	}

	public void setAutoStart(boolean flag) {
		// Same guard as setActive.
		if (controlPanel == null)
			return;
		controlPanel.setAutoStart(flag);
	}

	public boolean isTrading() {
		// Reports the status panel's running state, or false before the control panel exists.
		return controlPanel == null ? false
				: controlPanel.getStatusPanel().isRunning();
	}

	public void startAlgo() {
		// The filled amount is reconciled before the trade handler starts, and that step may wait
		// on a confirmation dialog.
		resetFilledAmount();

		showMessage(Language.get("Started"));

		tradeHandler.start();

		refreshTab();
	}

	public void stopAlgo() {
		showMessage(Language.get("Stopped"));
		tradeHandler.reset(true);
	}

	public static String getClientState(Instrument2 client) {
		// The checks run in order: null or inactive gives INACTIVE, and a supported client gives
		// READY. A type other than SUPPORTED then gives UNSUPPORTED_TYPE, and anything left gives
		// READY.
		if (client == null)
			return Tags.INACTIVE.getText();
		if (client.isInactive())
			return Tags.INACTIVE.getText();
		if (client.isSupported())
			return Tags.READY.getText();
		if (client.getType() != InstrumentType.SUPPORTED)
			return Tags.UNSUPPORTED_TYPE.getText();
		return Tags.READY.getText();
	}

	public void refreshTab() {
		Runnable refresher = new AlgoRefreshTask(this);
		SwingUtilities.invokeLater(refresher);
	}

	/**
	 * Side '1' counts as buying and any other char as selling. For buying, the user is asked only
	 * when the position is zero or more and the filled size exceeds it, e.g. position 300 and
	 * filled 500. For selling, the position must be zero or less and the filled size must exceed
	 * its magnitude: position -300 and filled 500 give -500 < -300. On confirmation the filled
	 * size becomes 300 in both cases; otherwise nothing changes.
	 */
	private void resetFilledAmount() {
		double totalAmount = getContent2().getPosition();
		int filledAmount = getContent2().getFilledSize();
		char b = getContent2().getOrderSide();
		String buy = (b == '1' ? "bought" : "sold");
		String buyMaybe = Language.get(buy);
		String greaterMaybe = Language.get(b == '1' ? "greater" : "less");
		if (b == '1') {
			if (totalAmount >= 0 && filledAmount > totalAmount) {
				if (AdjustmentSettings.confirm((Component) AlgoTab.this.getFrame(), Language.format("Reset_Filled_Amount_To_Position", new String[] { buyMaybe, greaterMaybe, "" + (int) totalAmount, buyMaybe, "" + (int) Math.abs(totalAmount) })) == false)
					return;
			} else
				return;
		} else if (totalAmount <= 0 && -filledAmount < totalAmount) {
			if (AdjustmentSettings.confirm((Component) AlgoTab.this.getFrame(), Language.format("Reset_Filled_Amount_To_Position", new String[] { buyMaybe, greaterMaybe, "" + (int) totalAmount, buyMaybe, "" + (int) Math.abs(totalAmount) })) == false)
				return;
		} else
			return;
		// The cast truncates before abs, so a position of -300.7 gives 300.
		getContent2().setFilledSize(Math.abs((int) totalAmount));
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getTypeName() {
		return Tags.ALGO_TRADER.getText();
	}

	@Override
	public JMenuBar getMenuBar() {
		return null;
	}

	public AlgoContext getContentPanel() {
		return getControlPanel();
	}

	@Override
	public boolean isEditable() {
		// Editing is allowed only while the algo's status is not active.
		return AlgoState.isActive(content2.getStatus()) == false;
	}

	@Override
	public boolean isClosable() {
		return true;
	}

	@Override
	public boolean isDetachable() {
		return false;
	}

	@Override
	public boolean isRenamable() {
		return false;
	}

	@Override
	public boolean isReady() {
		return !jclient.Instrument2.isEmpty(content2.getContract());
	}

	@Override
	public JToolBar getToolBar() {
		if (toolBar == null) {
			toolBar = new JToolBar();
			toolBar.add(new ToolBarButton(summaryAction, IconCatalog.SUMMARY.getIcon(), Language.get("Create_or_View_Summary"), null));
			toolBar.add(new ToolBarButton(newTabAction, IconCatalog.NEW_TAB.getIcon(), Language.get("Create_New_Tab"), null));
		}
		return toolBar;
	}

	@Override
	public void setFocused(boolean focus) {
		getControlPanel().setFocused(focus);
	}

	@Override
	public boolean isInputLocked() {
		// Input stays locked without a contract or while the status is 2; otherwise the base class
		// decides.
		if (!jclient.Instrument2.isEmpty(getClient()))
			if (getContent2().getStatus() != 2)
				return super.isInputLocked();
		return true;
	}

	@Override
	public void onActivated(boolean active) {
		// This acts only when the application context has focus and the algo is active. In that
		// case prices and orders are refreshed, the contract is replaced by a copy of itself, and
		// the handler is reset with false, unlike the reset(true) in stopAlgo.
		if (!getContext().isFocused())
			return;
		if (AlgoState.isActive(getContent2().getStatus()) == false) {
			return;
		} else {
			getTradeHandler().updatePrices(true);
			getTradeHandler().updateOrders(true);
		}
		if (jclient.Instrument2.isEmpty(getClient()) == false)
			getContent2().setContract(getClient().copy());
		
		getTradeHandler().reset(false);
	}

	@Override
	public HotkeyMgr getHotkeyManager() {
		return getConfig().getHotkeyMgr();
	}

	@Override
	public JPopupMenu getPopupMenu() {
		// The menu is built and installed with its helper only once, but the action states are
		// updated on every call, so its items reflect the tab as it is now.
		if (popupMenu == null) {
			popupMenu = new JPopupMenu();
			popupMenu.add(newTabKey);
			popupMenu.add(summaryAction);
			popupMenu.add(settings.getActions().getRenameAction());
			popupMenu.addSeparator();
			popupMenu.add(settings.getActions().getMoveLeftAction());
			popupMenu.add(settings.getActions().getMoveRightAction());
			popupMenu.add(settings.getActions().getCloseAction());
			popupHandler = new MenuHelper();
			AppContext.getInstance().getFeatures().getMenus().install(popupMenu, popupHandler);
		}
		settings.getActions().updateActions();
		return popupMenu;
	}

	@Override
	public AbstractContent getContentSettings() {
		return getContent2();
	}

	public void setTitle(String name) {
		title = name;
		// Without a frame, only the field changes.
		TabFrame a = getFrame();
		if (a != null)
			a.refreshTitles(false);
	}

	public String getCurrentSideLabel() {
		char side = getContent2().getOrderCreator().getSide();
		return describeSide(side);
	}

	/**
	 * Uses the same rule as resetFilledAmount: '1' is bought, any other char is sold.
	 */
	public static String describeSide(char side) {
		return Language.get(side == '1' ? "bought" : "sold");
	}

	@Override
	public PageView getView() {
		return getContentPanel();
	}

	@Override
	public void applyLayout() {
	}

	void onShowSummary() {
		TabFrame frame = getFrame();
		openSummary(frame);
	}

	public static void openSummary(TabFrame frame) {
		// Selects the first existing summary tab if there is one. Otherwise a new one is inserted
		// at index 0 of the given frame and selected, so each call creates at most one.
		Page[] summaries = getContext().getTabs().pagesOf(AlgoSummaryTab.class);
		if (summaries.length > 0) {
			summaries[0].select();
			return;
		}
		AlgoSummaryTab summary = new AlgoSummaryTab();
		frame.insertTab(summary, 0);
		frame.selectTab(summary);
	}

	public boolean hasTimeLimit() {
		// Any blotter order id other than Long.MAX_VALUE counts as a time limit.
		return getContent2().getBlotterOrderId() != Long.MAX_VALUE;
	}

	void onNewTab() {
		// Opens a default tab with no contract in this tab's frame.
		TabFrame frame = getFrame();
		frame.addTab(new AlgoTab());
	}

	@Override
	public void setTabFont(Font font) {
	}

	public void closeTab() {
		// The algo is stopped first, so it is not left trading once the tab is gone.
		stopAlgo();
		getFrame().removeTab(this);
	}

	@Override
	public void onClose(TabFrame parent) {
		// Base cleanup runs first. Then the tab leaves the summary registry, and its panels,
		// handler and log are disposed. The lazily built popup and its helper are released and
		// nulled, and the content's prices are reset.
		super.onClose(parent);
		AlgoSummaryRegistrar.listeners.remove(this);
		controlPanel.dispose();
		tradeHandler.dispose();
		activityLog.dispose();
		if (popupHandler != null) {
			popupHandler.dispose();
			popupHandler = null;
		}
		if (popupMenu != null) {
			popupMenu.removeAll();
			popupMenu = null;
		}
		content2.resetPrices();
	}

}
