package jclient;

import java.awt.BorderLayout;
import java.awt.event.ComponentListener;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowStateListener;

import javax.swing.JToolBar;

import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProviderSource;
import jtoolbar.JtsToolbar;
import jtoolbar.ToolbarListener;
import jtoolbar.ToolbarRegistry;
import trader.common.FrameConfig;
import trader.common.hotkey.HotkeyHandler;
import trader.tab.Page;
import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;

public class MainFrameTab extends TabFrame implements SelectionProviderSource {
    public static final String MAIN_FRAME_KEY = "MainFrame";
    
    /**
     * Always false here, so the toolbar code runs unless a subclass overrides this.
     */
    public boolean isToolbarSuppressed() {
        return false;
    }
    
    private JtsToolbar toolbar;
    
    private final ToolbarListener toolbarListener = new ToolbarUpdateListener(this);

    /**
     * The frames of the client share one toolbar manager, so the main frame's manager is the one
     * every frame follows, also while no frame has become the main frame yet.
     */
    private static final ToolbarManager toolbarManager = new ToolbarManager();

    /** The status bar at the bottom of the frame. */
    private final StatusArea statusArea = new StatusArea();
    
    public MainFrameTab(AppContext controller, FrameConfig config) {
        this(controller, config, MAIN_FRAME_KEY);
    }
    
    /**
     * The toolbar is set up after initFrame. It registers with the toolbar manager of the main
     * frame, which all frames share.
     */
    public MainFrameTab(AppContext controller, FrameConfig config, String type) {
        super(controller, config, type);
        initFrame();
        getContentPane().add(statusArea, BorderLayout.SOUTH);
        initToolbar();
    }

    /** Opens the client's configuration window (show()) over this session. */
    public ConfigUtil getConfigManager() {
        return new ConfigUtil();
    }

    /** The toolbar of the main window, which the other frames follow. */
    public ToolbarManager getToolbarManager() {
        return toolbarManager;
    }

    /** The toolbar manager that every frame shares, there before any frame is. */
    static ToolbarManager getSharedToolbarManager() {
        return toolbarManager;
    }

    /**
     * The hotkeys of the frame: those of its current page, or the client's default ones while it
     * shows none.
     */
    public HotkeyHandler getHotkeyHandler() {
        Page page = getCurrentPage();
        HotkeyHandler handler = page == null ? null : page.getHotkeyHandler();
        return handler != null ? handler : HotkeyHandler.defaultHandler;
    }

    /** The status bar of the frame. */
    private MainMenuBar menuBar;

    /** The menu bar as the settings reach it; made on first use, as JFrame's constructor may ask before. */
    @Override
    public synchronized MainMenuBar getMenuBar() {
        if (menuBar == null) {
            menuBar = new MainMenuBar(this);
        }
        return menuBar;
    }

    private final brabeto.PortfolioFrameHolder portfolioFrameHolder = new brabeto.PortfolioFrameHolder();

    /** Keeps the portfolio analysis window of this frame. */
    public brabeto.PortfolioFrameHolder getPortfolioFrameHolder() { return portfolioFrameHolder; }

    /** The session's order entry window, which opens the orders chosen in this frame. */
    public trader.order.entry.OrderWindowManager getOrderDialog() {
        return AppContext.getInstance().getTabFactory().getOrderWindows();
    }

    public StatusArea getStatusArea() {
        return statusArea;
    }

    public StatusArea getStatusBar() {
        return statusArea;
    }

    /**
     * Registers a listener for the frame being shown, focused or changing its state.
     */
    public <L extends ComponentListener & WindowStateListener & WindowFocusListener> void addListener(L listener) {
        addComponentListener(listener);
        addWindowStateListener(listener);
        addWindowFocusListener(listener);
    }
    
    @Override
    protected boolean isPrimary() {
        return true;
    }

    /**
     * Takes over as main frame only when it is not already the main frame.
     */
    @Override
    protected void onActivated() {
        super.onActivated();
        
        MainFrameTab activeTab = controller.getMainFrame();
        if (activeTab == this) {
            return;
        }
        becomeMainFrame();
    }
    
    private void initToolbar() {
        if (!isToolbarSuppressed()) {
            // The toolbar and its listener registration are created once, together.
            if (toolbar == null) {
                toolbar = ToolbarRegistry.createToolbar();
                toolbar.setFloatable(false);
                toolbar.setVisible(false);
                toolbarManager.addListener(toolbarListener);
            }
            updateToolbarVisibility();
        }
    }
    
    public void updateToolbarVisibility() {
        if (!isToolbarSuppressed()) {
	        boolean shouldShow = shouldShowToolbar();
	        // Acts only on a change, so the toolbar is never added to the content pane twice.
	        if (toolbar.isVisible() != shouldShow) {
	            toolbar.setVisible(shouldShow);
	            Page tab = getCurrentPage();
	            // The content pane is changed only when the current page has no toolbar of its own
	            // or uses a JtsToolbar.
	            if ((tab == null) || (tab.getToolbar() == null) || (tab.getToolbar() instanceof JtsToolbar)) {
		            if (shouldShow) {
		                getContentPane().add(toolbar, BorderLayout.NORTH);
		            } else {
		                getContentPane().remove(toolbar);
		            }
		            getContentPane().invalidate();
	            }
	        }
        }
    }
    
    private static boolean shouldShowToolbar() {
        return toolbarManager.isToolbarEnabled() && AppContext.getInstance().getConfig().getDisplaySettings().isToolbarVisible();
    }
    
    @Override
    protected JToolBar getToolbarFor(Page tab) {
        // TradingMenu frames never hand out the shared toolbar.
        return (tab.usesMainToolbar() && !(this instanceof TradingMenu)) ? toolbar : tab.getToolbar();
    }
    
    @Override
    public void removePage(Page tab) {
        // Pages using the main toolbar are assumed to be ToolbarPage. They are detached before
        // removal and attached before adding.
        if (tab.usesMainToolbar()) {
            ((ToolbarPage) tab).setToolbar((JToolBar) null);
        }
        super.removePage(tab);
    }
    
    @Override
    public void addPage(Page tab, TabLayoutStrategy layout) {
        if (tab.usesMainToolbar()) {
          ((ToolbarPage) tab).setToolbar(toolbar);
        }
        super.addPage(tab, layout);
    }
    
    @Override
    protected void onClosing(boolean windowClosing, boolean appClosing) {
        // The toolbar is destroyed, unregistered and nulled together. initToolbar would build a
        // new one.
        if (!isToolbarSuppressed()) {
	        ToolbarRegistry.destroyToolbar(toolbar);
	        toolbarManager.removeListener(toolbarListener);
	        toolbar = null;
        }
        super.onClosing(windowClosing, appClosing);
    }

	public SelectionModel getProvider() {
		return controller.tickerModel.getSelectionModel();
	}

	/** The selection of the frame's tabs, which the frame provides. */
	public SelectionModel getTabSelectionSource() {
		return getProvider();
	}

	/**
	 * Shows the market rule of the contract selected in the frame: its id, the price increment
	 * at the last price, the multiplier and the lot size.
	 */
	public void onShowMarketRule() {
		Instrument2 instrument = getProvider().getInstrument();
		if (Instrument2.isEmpty(instrument)) {
			jutils.AdjustmentSettings.log("select contract first");
			return;
		}
		jmarketrules.MarketRules rules = instrument.getPriceFormat();
		StringBuffer text = new StringBuffer(Instrument2.describe(instrument));
		text.append(": market rule ").append(rules.getRule() == null ? "default" : String.valueOf(rules.getRule().getId()));
		text.append(", increment ").append(rules.getPriceIncrements().getIncrement(instrument.getPrice()));
		text.append(", multiplier ").append(rules.getMultiplier()).append(", lot size ").append(rules.getLotSize());
		jutils.AdjustmentSettings.showMessage(this, text.toString());
	}

	/** The frame becomes the current main frame of the client. */
	protected void becomeMainFrame() {
		boolean first = AppContext.getMainFrame() == null;
		AppContext.setMainFrame(this);
		if (first) {
			// the trades entry blinks on each new trade, once there is a main frame to watch
			new talrenex.trigger.ToolbarBlinkingMgr(AppContext.getInstance());
		}
	}
}
