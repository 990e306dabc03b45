/*
 * Creates, finds and opens the session's tab frames and pages. Most lookups and broadcasts go to
 * the FrameQuery held as factory state. A new frame takes a free slot from that query, and a
 * frame-creating call fails or reports an error when no slot is free. The lazily built main window
 * anchors persistence: restoreFromHibernation rebuilds the frames of each kind after creating it,
 * and storeFrames writes them back. The feature openers (quote, greeks, blotter, spread, FX) reuse
 * an existing page or frame of their class before making one, and several bring the frame to the
 * front on a later event.
 */
package trader.tab;

import feature.algotrader.AlgoTab;
import feature.blotter.BlotterContent;
import feature.blotter.BlotterPage;
import feature.fx.FxConfig;
import feature.fx.FxWindow;
import feature.fx.gui.FxPage;
import feature.greekportfolio.GreekPortfolio;
import feature.selector.SelectorFeature;
import feature.spread.SpreadPage;

import torlerel.TorleRelRegistry;

import java.awt.Dimension;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.MainFrameTab;
import jclient.TableView;
import jclient.OrderData;
import jclient.Session;
import jclient.Instrument2;
import jclient.KeyTable;
import jclient.MainWindowBatchProcessor;
import jclient.login.LoginTypes;
import jclient.page.ActionDispatcher;

import jcolumn.Layout;

import jfix.ExchangePairList;

import belvalio.AbstractContent;
import belvalio.FxContent;
import belvalio.SpreadFlavor;
import belvalio.WindowConfiguration;

import jutils.ToolbarSettings;

import talrenex.ContractPosition;

import trader.common.Slot;
import trader.common.factory.FactoryBase;
import trader.common.quote.QuotePanel;
import trader.common.tag.Tags;
import trader.option.OptionPanel;
import trader.order.entry.OrderWindowManager;
import trader.option.gui.OptionView;

public class TabbedWindowFactory extends FactoryBase {
    private final ActionDispatcher actionDispatcher;
    private final MainWindowBatchProcessor batchProcessor;
    /**
     * Returned by getLayoutHub; changeLayout refreshes it after a page's layout changes.
     */
    private final MainWindowRefresher accountHandler;
    private final OrderWindowManager orderWindows = new OrderWindowManager();
    /**
     * getHistory hands out this same set, so callers add to it and read it directly.
     */
    private final Set history = Collections.newSetFromMap(new WeakHashMap());
    /**
     * Stays null until getMainWindow or restoreFromHibernation first calls createMainWindow.
     */
    private TableView mainWindow;
    /**
     * Set only at the end of restoreFromHibernation; nothing in this class clears it.
     */
    private boolean restoring;

    public ActionDispatcher getPageSet() {
        return this.actionDispatcher;
    }

    public MainWindowBatchProcessor getPageSetHub() {
        return this.batchProcessor;
    }

    public MainWindowRefresher getLayoutHub() {
        return this.accountHandler;
    }

    /**
     * The windows whose contract the user switched after confirming it, as they stood before the
     * switch; a window that is no longer used drops out.
     */
    public Set getHistory() {
        return this.history;
    }

    /** The session's order entry window, which shows one order at a time. */
    public OrderWindowManager getOrderWindows() {
        return this.orderWindows;
    }

    public String getTitle() {
        return "Tabbed Window";
    }

    /**
     * A null main window is logged as an error and then built on the spot, so callers get a window
     * that createMainWindow has also made visible.
     */
    public TableView getMainWindow() {
        if (this.mainWindow == null) {
            ToolbarSettings.logError("main win is null");
            this.createMainWindow();
        }

        return this.mainWindow;
    }

    /**
     * The constructor passes a new FrameQuery to the superclass as factory state; this cast reads
     * it back for the lookups below.
     */
    public FrameQuery getQuery() {
        return (FrameQuery) this.getFactoryState();
    }

    /** The frames of the session and the tabs they hold. */
    public TabTree getTabTree() {
        // Builds a new TabTree over the query on every call.
        return new TabTree(this.getQuery());
    }

    public void applyCallback(PageCallback callback) {
        this.getQuery().apply(callback);
    }

    public void attachOrder(OrderData order) {
        this.getQuery().attachOrder(order);
    }

    public void detachOrder(OrderData order) {
        this.getQuery().detachOrder(order);
    }

    public void updateOrder(OrderData order) {
        this.getQuery().updateOrder(order);
    }

    public void closeAll() {
        this.getQuery().closeAll();
    }

    public void reloadAll() {
        this.getQuery().reloadAll();
    }

    public Page findPage(PageFilter2 filter) {
        return this.getQuery().findPage(filter);
    }

    /** The first page the filter accepts, shown in its frame with the frame in front; null where none. */
    public Page open(PageFilter2 filter) {
        Page page = this.findPage(filter);
        // frameOf is asked only for a page that was found; a page whose frame is not found is
        // still returned, just not shown.
        TabFrame frame = page != null ? this.frameOf(page) : null;
        if (frame != null) {
            frame.showPage(page);
            frame.toFront();
        }
        return page;
    }

    public Page[] findPages(PageFilter2 filter) {
        return this.getQuery().findPages(filter);
    }

    public TabFrame findFrameFor(OrderData order) {
        return this.getQuery().findFrameFor(order);
    }

    public TabFrame frameOf(Page page) {
        return this.getQuery().frameOf(page);
    }

    public TabFrame frameOfClass(Class klass) {
        return this.getQuery().frameOfClass(klass);
    }

    public Page findPageOf(OrderData order) {
        return this.getQuery().findPageOf(order);
    }

    /**
     * The frame that shows the session's page; null for a session that is no page of a frame.
     */
    public TabFrame findTab(Session session) {
        return session instanceof OrderData ? this.findFrameFor((OrderData) session) : null;
    }

    /**
     * Opens the content as a new page of the main window, where the placement puts it. With select
     * the new page is shown; otherwise the page shown before stays selected.
     */
    public void openTab(boolean select, AbstractContent content, TabLayoutStrategy placement) {
        TabFrame frame = this.getMainWindow();
        Page previous = frame.getSelectedPage();
        // The content count is taken before restoring, so a restore that adds no page is noticed
        // and nothing gets placed.
        int count = frame.getContentCount();
        content.restoreInto(this.getContext(), frame);
        // The content adds its page as the frame's selected tab.
        Page page = frame.getContentCount() > count ? frame.getSelectedPage() : null;
        if (page == null) {
            return;
        }
        frame.placePage(page, placement);
        if (select) {
            frame.showPage(page);
        } else if (previous != null) {
            frame.selectTab(previous);
        }
    }

    /** The name of the page that holds a ticker for each position of the current account. */
    private static final String PORTFOLIO_PAGE = "Portfolio";

    /**
     * Opens the portfolio page: a page of the main window, where the placement puts it, with a
     * ticker row for each open position of the current account; with select it is shown. An open
     * portfolio page is brought to the front instead.
     */
    public void open(boolean select, TabLayoutStrategy placement) {
        AppContext context = this.getContext();
        int index = context.getOrderDataList().findIndex(PORTFOLIO_PAGE, -1);
        // An existing portfolio page is only shown, so its tickers are not rebuilt from the
        // current positions.
        if (index >= 0) {
            this.showPage(context.getOrderDataList().get(index));
            return;
        }
        String account = context.getCurrentAccount();
        OrderData page = OrderData.create(PORTFOLIO_PAGE, null, null, null, null, null, null, null, null, null);
        page.setAccount(account);
        // A result of -1 means the page was not added; the method then adds no tickers and shows
        // nothing.
        if (context.getPageManager().addPage(page, this.getMainWindow(), null, placement) == -1) {
            return;
        }
        for (Iterator it = context.getRefreshOwner().getPositions(account).iterator(); it.hasNext();) {
            ContractPosition position = (ContractPosition) it.next();
            // Positions with a total of 0 get no ticker; long and short positions both get one.
            if (position.getTotalPosition() != 0) {
                page.addTicker(position.getConid(), null, false);
            }
        }
        if (select) {
            this.showPage(page);
        }
    }

    /** Shows the page of the order data as the selected tab of its frame, the frame in front. */
    private void showPage(OrderData data) {
        Page page = this.findPageOf(data);
        if (page != null && page.getFrame() != null) {
            page.select();
            // The frame is made visible now, but it is brought to the front only after the current
            // Swing event through invokeLater.
            page.getFrame().setVisible(true);
            SwingUtilities.invokeLater(new FrameToFrontTask(this, page.getFrame()));
        }
    }

    /**
     * Refreshes every page that shows the orders of the account; with select the first of them is
     * shown too.
     */
    public void updateAccount(boolean select, String account) {
        // selected starts true when select is false, so no page gets selected. When select is
        // true, only the first matching page is selected. A one-element array is used because the
        // lambda cannot assign a local variable.
        boolean[] selected = { !select };
        this.applyCallback(page -> {
            OrderData data = page.getOrderData();
            // A null account matches no page.
            if (data != null && account != null && account.equals(data.getAccountInfo().getAccount())) {
                page.refreshView();
                if (!selected[0]) {
                    selected[0] = true;
                    page.select();
                }
            }
        });
    }

    /** The open market depth and book trader windows, found by type and instrument. */
    public RestrictedWindows getRestrictedWindows() {
        return restrictedWindows;
    }

    public Slot getSlotState() {
        return this.getQuery().getSlotState();
    }

    private final RestrictedWindows restrictedWindows = new RestrictedWindows();

    /**
     * A fresh FrameQuery becomes the factory state that getQuery reads. The batch processor gets a
     * new key table from the data center's subscriptions.
     */
    public TabbedWindowFactory(AppContext context) {
        super(context, new FrameQuery());
        this.batchProcessor = new MainWindowBatchProcessor(context, context.getDataCenter().getSubscriptions().createKeyTable());
        this.accountHandler = new MainWindowRefresher(context);
        this.actionDispatcher = new ActionDispatcher();
    }

    /**
     * An empty slot gets an OptionPanel rather than a plain TabFrame; a slot that already holds a
     * frame is reused as it is.
     */
    private TabFrame createOptionFrame(Class klass) throws SlotUnavailableException {
        Slot slot = this.findSlot(klass);
        if (slot.isEmpty()) {
            new OptionPanel(this.getContext(), slot);
        }

        return (TabFrame) slot.getFrame();
    }

    /**
     * OptionView is the only class sent to createOptionFrame; any other class gets a plain
     * TabFrame when its slot is empty. Both branches get the slot from findSlot, which throws
     * SlotUnavailableException when no slot is available.
     */
    public TabFrame openFrame(Class klass) throws SlotUnavailableException {
        if (klass == OptionView.class) {
            return this.createOptionFrame(klass);
        } else {
            Slot slot = this.findSlot(klass);
            if (slot.isEmpty()) {
                new TabFrame(this.getContext(), slot);
            }

            return (TabFrame) slot.getFrame();
        }
    }

    /**
     * Works like openFrame's plain branch, but looks the frame up through ClassFilter, which
     * passes over TableView frames such as the main window.
     */
    public TabFrame openFrameOf(Class klass) throws SlotUnavailableException {
        Slot slot = this.findSlotFor(klass);
        if (slot.isEmpty()) {
            new TabFrame(this.getContext(), slot);
        }

        return (TabFrame) slot.getFrame();
    }

    /**
     * An existing frame of the class gives its own slot; otherwise the query's slot state is used.
     * Example: with no frame of the class and a null slot state, this throws with the NO_SLOTS
     * text.
     */
    private Slot findSlot(Class klass) throws SlotUnavailableException {
        TabFrame frame = this.getQuery().frameOfClass(klass);
        Slot slot = frame == null ? this.getQuery().getSlotState() : frame.getSlot();
        if (slot == null) {
            throw new SlotUnavailableException(Tags.NO_SLOTS.getText());
        } else {
            return slot;
        }
    }

    /**
     * Differs from findSlot only in the lookup, which is findFrame with a ClassFilter instead of
     * frameOfClass.
     */
    private Slot findSlotFor(Class klass) throws SlotUnavailableException {
        TabFrame frame = (TabFrame) this.getQuery().findFrame(new ClassFilter(this.getQuery(), klass));
        Slot slot = frame == null ? this.getQuery().getSlotState() : frame.getSlot();
        if (slot == null) {
            throw new SlotUnavailableException(Tags.NO_SLOTS.getText());
        } else {
            return slot;
        }
    }

    /**
     * True only after restoreFromHibernation has finished, and only while the main window exists
     * and has a client.
     */
    public boolean isRestoring() {
        return this.restoring && this.mainWindow != null && this.mainWindow.getClient() != null;
    }

    /**
     * With no main window, builds one from the query's layout state, initializes it and shows it;
     * when one already exists, it is added to the layout state again instead.
     */
    private void createMainWindow() {
        if (this.mainWindow == null) {
            this.mainWindow = new TableView(this.getContext(), this.getQuery().getLayoutState());
            this.mainWindow.initialize();
            // getMainWindow already sees the new window here, so it does not call createMainWindow
            // again.
            this.getMainWindow().setVisible(true);
        } else {
            this.getQuery().getLayoutState().add(this.mainWindow);
        }

    }

    /**
     * The main window is created and its workspace disabled before any frame is restored. The
     * kinds then restore in a fixed order: main window, main frames, option trader, and other
     * tabbed windows. Keys, layout strategy and defaults follow, and the main window's restore is
     * completed last.
     */
    public void restoreFromHibernation() {
        ToolbarSettings.logInfo("Restoring tab frames from hibernation");
        this.createMainWindow();
        this.getMainWindow().onWorkspaceDisable();
        ToolbarSettings.logInfo("  restoring mainwin");
        this.restoreFrames("Main Window", new MainWinRestore(this));
        ToolbarSettings.logInfo("  restoring mainframes");
        this.restoreFrames("MainFrame", new MainFrameRestore(this));
        this.restoreFrames("OptionTrader", new OptionRestore(this));
        ToolbarSettings.logInfo("  restoring other tab frames");
        this.restoreFrames("Tabbed Window", new WindowFactoryCallback(this));
        ToolbarSettings.logInfo("  tab frames restored");
        // The pending map is snapshotted after all frames are restored and replayed into the key
        // state through the batch processor.
        ExchangePairList list = this.batchProcessor.getPendingMap().toSnapshot();
        this.getContext().getKeyState().restore(list, this.batchProcessor);
        // After a restore, the layout keys use top placement.
        this.getContext().getLayoutKeys().setStrategy(TabLayoutStrategy.topPlacement);
        ToolbarSettings.logInfo("Filling pending page");
        this.getContext().getDefaults().fill(this.getContext());
        this.mainWindow.completeRestore();
        // Set after completeRestore, so isRestoring stays false while frames are being rebuilt.
        this.restoring = true;
        this.getContext().getRollover().start();
        String instrument = this.getContext().getStartupInstrument();
        // For an FX startup instrument the FX trader opens on a later Swing event; the instrument
        // variable is reused only to hold the log text.
        if (LoginTypes.isFx(instrument)) {
            instrument = "Opening fx trader later";
            ToolbarSettings.logInfo(instrument);
            SwingUtilities.invokeLater(new FxOpenRunnable(this));
        }
    }

    /**
     * Keeps the tab frames of the layout in the settings, for restoreFromHibernation: each frame
     * as a window configuration of its pages' contents, under its kind (the second frame of a
     * kind under "kind 2", and so on). A ticker page without saved content gets one; pages of
     * other kinds keep the content they were made from.
     */
    public void storeFrames() {
        // Before a main window exists nothing is stored, and the existing settings stay as they
        // are.
        if (this.mainWindow == null) {
            return;
        }
        belvalio.WindowsSettings settings = this.getContext().getWindowsSettings();
        String[] kinds = { TableView.MAIN_WINDOW_KEY, MainFrameTab.MAIN_FRAME_KEY, "OptionTrader", "Tabbed Window" };
        for (int k = 0; k < kinds.length; k++) {
            // Removes the entries numbered 1, 2 and so on for each kind, stopping at the first
            // number not in the settings.
            for (int i = 1; settings.contains(frameName(kinds[k], i)); i++) {
                settings.remove(frameName(kinds[k], i));
            }
        }
        // Numbering is kept per frame type, so three frames of one type are stored under the
        // numbers 1, 2 and 3.
        java.util.Map counts = new java.util.HashMap();
        for (Iterator it = this.getQuery().getFrames().iterator(); it.hasNext();) {
            Object frame = it.next();
            if (!(frame instanceof TabFrame)) {
                continue;
            }
            TabFrame tabFrame = (TabFrame) frame;
            WindowConfiguration configuration = new WindowConfiguration();
            for (int i = 0; i < tabFrame.getPages().size(); i++) {
                Page page = tabFrame.getPages().get(i);
                AbstractContent content = page.getContentSettings();
                if (content == null && page instanceof BaseTab) {
                    // a scale page is made again as one (with its scale summary) by its own content
                    content = ((BaseTab) page).getContent() instanceof jclient.scale.ScaleOrderTable
                            ? new jclient.scale.ScaleContent() : new belvalio.MainContent();
                }
                if (content != null) {
                    content.store(page);
                    configuration.addContent(content);
                }
            }
            if (!configuration.hasContent() && tabFrame != this.mainWindow) {
                // its pages keep nothing (news), and restoreFrame takes no frame without content
                continue;
            }
            // Each stored frame is marked open and keeps its current bounds, which restoreFrame
            // sets again.
            configuration.setOpen(true);
            configuration.setBounds(tabFrame.getBounds());
            Integer count = (Integer) counts.get(tabFrame.getFrameType());
            int n = count == null ? 1 : count.intValue() + 1;
            counts.put(tabFrame.getFrameType(), Integer.valueOf(n));
            settings.put(frameName(tabFrame.getFrameType(), n), configuration);
        }
    }

    /**
     * Brings the open spread trader of the flavor on the contract's base symbol to the front, or
     * opens a new one (Instrument2.NONE: on no contract), as openFxTrader does for the FX trader.
     */
    public void openSpreadTrader(final SpreadFlavor flavor, final Instrument2 instrument) {
        // The SpreadPage itself decides whether it matches the flavor and instrument; the
        // anonymous filter captures both parameters, so they are final.
        Page open = this.findPage(new PageFilter2() {
            public boolean accept(Page page) {
                return page instanceof SpreadPage && ((SpreadPage) page).matches(flavor, instrument);
            }
        });
        // A found page whose frame is null falls through, and a new page is created.
        if (open != null && open.getFrame() != null) {
            open.getFrame().showPage(open);
            open.getFrame().setVisible(true);
            SwingUtilities.invokeLater(new FrameToFrontTask(this, open.getFrame()));
            return;
        }
        TabFrame frame = this.getOrCreateFrame(SpreadPage.class);
        // Null means getFrame found no slot and has already shown its own error, so a second error
        // follows.
        if (frame == null) {
            ToolbarSettings.showError("Error: could not create spread trader frame");
            return;
        }
        if (frame.getContentCount() == 0) {
            // an empty frame opens at the algo trader's size, where its content shows
            frame.setPreferredSize(new Dimension(1040, 865));
        }
        SpreadPage page = new SpreadPage(this.getContext(), flavor, instrument);
        frame.addPage(page);
        frame.showPage(page);
        frame.setVisible(true);
        SwingUtilities.invokeLater(new FrameToFrontTask(this, frame));
    }

    /**
     * A frame with no content gets an FxWindow built from the saved FX configuration, and the
     * method returns there. A frame that already has content is made visible and brought to the
     * front on a later event.
     */
    public void openFxTrader() {
        TabFrame frame = this.getOrCreateFrame(FxPage.class);
        if (frame == null) {
            ToolbarSettings.showError("Error: could not create fxtrader frame");
        } else {
            if (frame.getContentCount() == 0) {
                ToolbarSettings.logInfo("Creating fx trader");
                frame.setPreferredSize(new Dimension(1040, 865));
                FxConfig config = AppContext.getInstance().getSettings().getSettings().getFxConfig();
                new FxWindow(null, frame, FxContent.from(config));
                return;
            }

            frame.setVisible(true);
            SwingUtilities.invokeLater(new FrameToFrontTask(this, frame));
        }
    }

    private void restoreFrame(TabFrame frame, WindowConfiguration configuration) {
        // only the main window may be restored from a configuration without content
        if (!configuration.hasContent() && frame != this.mainWindow) {
            ToolbarSettings.showError("Error: attempt to restore tab frame without content, configuration [" + configuration + "], tab frame [" + frame + "]");
            // The frame is disposed on a later run, not inside this call.
            ToolbarSettings.runLater(new FrameDisposeTask(this, frame));
            return;
        }

        frame.setLocked(false);

        for (int i = 0; i < configuration.getContentCount(); ++i) {
            AbstractContent content = configuration.getContent(i);
            // Contents already marked restored are skipped, so only the rest are restored into the
            // frame.
            if (!content.isRestored()) {
                content.restoreInto(this.getContext(), frame);
            }
        }

        // Bounds are set after the contents, and only when the configuration holds them.
        if (configuration.getBounds() != null) {
            frame.setBounds(configuration.getBounds());
        }
        frame.updateTitle();
        frame.arrangeTabs();
        // An already visible frame is only revalidated and repainted; a hidden frame is made
        // visible instead.
        if (frame.isVisible()) {
            frame.validate();
            frame.repaint();
        } else {
            frame.setVisible(true);
        }
    }

    public void setTabsEnabled(boolean enabled) {
        super.setTabsEnabled(enabled);
        this.getContext().getNotifier().select(-1);
    }

    public void refreshState() {
        super.refreshState();
    }

    /**
     * Besides returning the order at the index, attaches it through the query, so a read here has
     * that side effect.
     */
    public OrderData orderAt(int index) {
        OrderData order = this.getContext().orderList.get(index);
        this.attachOrder(order);
        return order;
    }

    /**
     * Unlike orderAt, this does not attach the order.
     */
    public TabFrame frameAt(int index) {
        return this.findFrameFor(this.getContext().orderList.get(index));
    }

    public void setInstrumentVisible(Instrument2 instrument, boolean visible) {
        this.getQuery().setInstrumentVisible(instrument, visible);
    }

    public void clearInstrument(Instrument2 instrument, boolean clear) {
        this.getQuery().clearInstrument(instrument, clear);
    }

    public void refreshAll() {
        this.getQuery().refreshAll();
    }

    public void clearAll() {
        this.getQuery().clearAll();
    }

    /**
     * Returns the new frame at once, but the page appears in it only when the FrameShowTask runs
     * later. When no slot is free, shows an error and returns null.
     */
    public MainFrameTab createFrame(Page page, Dimension size) {
        Slot slot = this.getSlotState();
        MainFrameTab frame = null;
        if (slot != null) {
            frame = new MainFrameTab(this.getContext(), slot);
            ToolbarSettings.runLater(new FrameShowTask(this, frame, page, size));
        } else {
            ToolbarSettings.showError("Error: no available slots");
        }

        return frame;
    }

    /**
     * Opens the page in a new main frame of the size at once, so the page has its frame when this
     * returns (createFrame shows it only after the current event). Returns null when no slot is
     * free.
     */
    public MainFrameTab openInFrame(Page page, Dimension size) {
        Slot slot = this.getSlotState();
        if (slot == null) {
            ToolbarSettings.showError("Error: no available slots");
            return null;
        }
        MainFrameTab frame = new MainFrameTab(this.getContext(), slot);
        new FrameShowTask(this, frame, page, size).run();
        return frame;
    }

    public void changeLayout(Layout layout) {
        OrderData order = this.getContext().getNotifier().getSelected();
        // A selected order already on this layout is left alone; a null selection still goes on to
        // findPageOf with null.
        if (order == null || order.getLayout() != layout) {
            Page page = this.findPageOf(order);
            if (page == null) {
                ToolbarSettings.showError("Error, can't find tabable for page");
            } else {
                page.setLayout(layout);
                this.getLayoutHub().refresh(0);
            }
        }
    }

    /**
     * Always asks getFrame for a plain TabFrame, never a MainFrameTab.
     */
    private TabFrame getOrCreateFrame(Class klass) {
        return this.getFrame(klass, false);
    }

    /**
     * An existing frame of the class is returned as it is, whatever main says; main only picks the
     * class of a newly made frame. When no slot is free, shows an error and returns null.
     */
    public TabFrame getFrame(Class klass, boolean main) {
        TabFrame frame = this.frameOfClass(klass);
        if (frame == null) {
            Slot slot = this.getSlotState();
            if (slot != null) {
                frame = main ? new MainFrameTab(AppContext.getInstance(), slot) : new TabFrame(AppContext.getInstance(), slot);
            } else {
                ToolbarSettings.showError("Error: no available slots");
            }
        }

        return frame;
    }

    /** The blotter page of the session: the open one, else one opened in the blotter frame. */
    public Page getBlotter() {
        Page page = this.findPage(new ClassPageFilter(this, BlotterPage.class));
        if (page == null) {
            // The same search runs again after openBlotter, and null is returned if it still finds
            // no blotter page.
            this.openBlotter(false, null);
            page = this.findPage(new ClassPageFilter(this, BlotterPage.class));
        }
        return page;
    }

    /**
     * A page named by the id is selected in its own frame. Otherwise the blotter frame, a
     * MainFrameTab when new, gets a BlotterPage only while it is empty, keyed by the id when valid
     * and by the startup instrument otherwise. sameId clears the new page's filter.
     */
    public TabFrame openBlotter(boolean sameId, String id) {
        Page page = this.findPageByName(id);
        if (page == null) {
            TabFrame frame = this.getFrame(BlotterPage.class, true);
            if (frame.getContentCount() == 0) {
                BlotterContent content = new BlotterContent(ToolbarSettings.isValid(id) ? id : this.getContext().getStartupInstrument());
                BlotterPage blotter = new BlotterPage(content);
                frame.addPage(blotter);
                if (sameId) {
                    blotter.getModel().getFilter().clear();
                }

                frame.setVisible(true);
                frame.toFront();
            } else {
                frame.setVisible(true);
                frame.toFront();
            }

            return frame;
        } else {
            page.select();
            return page.getFrame();
        }
    }

    public TabFrame openQuoteFrame(Instrument2 instrument) {
        TabFrame frame = this.getFrame(AlgoTab.class, true);
        Instrument2 quote;
        // Null and special instruments both map to the default quote.
        if (instrument == null || instrument.isSpecial()) {
            quote = QuotePanel.defaultQuote;
        } else {
            quote = instrument;
        }

        AlgoTab defaultTab = null;
        AlgoTab instrumentTab = null;
        AlgoTabFilter algoFilter = new AlgoTabFilter(this);
        if (frame.getContentCount() == 0) {
            // The preferred size is set only while the frame is still empty, before its first tab.
            frame.setPreferredSize(new Dimension(1040, 865));
        }

        if (quote == QuotePanel.defaultQuote) {
            defaultTab = (AlgoTab) this.findPage(algoFilter);
        } else {
            instrumentTab = (AlgoTab) this.findPage(new InstrumentFilter(this, quote));
        }

        // With the default quote, an existing default tab is attached, or else a new default tab
        // is added. For another instrument with no tab, a tab on it is added. If that instrument
        // already has a tab, the default tab is attached, or one is added. Example: asking twice
        // for the same instrument adds its tab the first time and a default tab the second time,
        // when none exists.
        if (defaultTab != null) {
            this.attachOrder(defaultTab.getOrderData());
        } else if (instrumentTab == null) {
            frame.addPage(new AlgoTab(quote));
        } else {
            defaultTab = (AlgoTab) this.findPage(algoFilter);
            if (defaultTab != null) {
                this.attachOrder(defaultTab.getOrderData());
            } else {
                frame.addPage(new AlgoTab(QuotePanel.defaultQuote));
            }
        }

        // Every path refreshes the layout and shows the frame, then brings it to the front on a
        // later event.
        frame.refreshLayout();
        frame.setVisible(true);
        SwingUtilities.invokeLater(new FrameToFrontTask(this, frame));
        return frame;
    }

    public synchronized void openGreeks(Instrument2 instrument) {
        // Only instruments supported by TorleRelRegistry.DEFAULT are allowed. Null falls back
        // to the default quote.
        if (instrument != null && !TorleRelRegistry.DEFAULT.supports(instrument)) {
            AppContext.getInstance().getMessages().show("Greek_portfolio_for_us_stock_index_only");
        } else {
            Instrument2 target = instrument != null ? instrument : QuotePanel.defaultQuote;
            // The selector feature is activated before the frame lookup, even when no frame can be
            // made.
            this.getContext().getSelectors().activate(SelectorFeature.GREEK_PORTFOLIO);
            TabFrame frame = this.getOrCreateFrame(GreekPortfolio.class);
            if (frame != null) {
                // An existing portfolio page for the target is reused by attaching its order;
                // otherwise a new page is added and only then given the instrument.
                GreekPortfolio page = (GreekPortfolio) this.findPage(new InstrumentPageFilter(this, target));
                if (page != null) {
                    this.attachOrder(page.getOrderData());
                } else {
                    page = new GreekPortfolio();
                    frame.addPage(page);
                    page.setInstrument(target);
                }

                frame.refreshLayout();
                frame.setVisible(true);
            }

        }
    }

    /**
     * True when any page accepted by the NamePageFilter for the type is open.
     */
    public boolean isGreeksOpen(String type) {
        return (GreekPortfolio) this.findPage(new NamePageFilter(this, type)) != null;
    }

    /**
     * Brings the open page of the given name to the front for the window that asks for it: the
     * page becomes the selected tab of its frame. Returns the page, or null when no page of that
     * name is open.
     */
    public Page open(String name, java.awt.Component owner) {
        Page page = this.findPageByName(name);
        if (page != null && page.getFrame() != null) {
            page.select();
            page.getFrame().setVisible(true);
            SwingUtilities.invokeLater(new FrameToFrontTask(this, page.getFrame()));
        }
        return page;
    }

    public boolean hasPage(String name) {
        return this.findPageByName(name) != null;
    }

    /**
     * Pages are matched by name through NameFilter, and the first match found is returned.
     */
    public Page findPageByName(String name) {
        return this.findPage(new NameFilter(this, name));
    }

    /**
     * Counts by collecting every page that ClassPageFilter accepts.
     */
    public int countOf(Class klass) {
        return this.pagesOf(klass).length;
    }

    public Page[] pagesOf(Class klass) {
        return this.findPages(new ClassPageFilter(this, klass));
    }

    /**
     * Reads the field directly, so it skips getMainWindow's lazy creation and can return null.
     */
    static TableView getMainWindowOf(TabbedWindowFactory factory) {
        return factory.mainWindow;
    }

    /**
     * Lets other classes of the package run the private restoreFrame.
     */
    static void restoreFrame(TabbedWindowFactory factory, TabFrame frame, WindowConfiguration configuration) {
        factory.restoreFrame(frame, configuration);
    }
}
