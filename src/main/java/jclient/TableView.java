package jclient;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.Box;
import javax.swing.Timer;

import feature.bulletin.BulletinBlinkSourceType;
import jclient.page.ActionDispatcher;
import trader.action.ActionProvider;
import trader.common.IconCatalog;
import trader.tab.FrameQuery;
import trader.tab.Page;

/**
 * The main window of the client. It lives beside the tab frames of the layout, not in a slot, and
 * holds the trading menus: the trade actions, the pages of the window and the open windows. The
 * menus are rebuilt each time they open.
 */
public class TableView extends MainFrameTab implements TradingMenu, ActionProvider {
    public static final String MAIN_WINDOW_KEY = "Main Window";

    /** Milliseconds between two steps of the title blink. */
    private static final int BLINK_DELAY = 500;

    private final FrameQuery layout;
    private final ActionDispatcher dispatcher = new ActionDispatcher();
    private final TradeActions tradeActions = new TradeActions();
    private TradingMenuBar menuBar;
    private final JLabel alertLabel = new JLabel();
    private final ClockIcon clockIcon = new ClockIcon();
    private Timer blinkTimer;
    private final BulletinListener bulletinListener = new BulletinListener(this);
    /** Each bulletin that arrives starts or stops the blink of the window on the event thread. */
    private final java.util.Observer bulletinObserver = new java.util.Observer() {
        public void update(java.util.Observable o, Object arg) {
            javax.swing.SwingUtilities.invokeLater(new BulletinBlinkTask(TableView.this));
        }
    };
    private boolean initialized;
    private boolean workspaceEnabled;

    public TableView(AppContext context, FrameQuery layout) {
        super(context, null, MAIN_WINDOW_KEY);
        this.layout = layout;
        layout.add(this);
        // The default gesture of the window's pages (and the slots that forward to it) opens the
        // order ticket of the selection.
        dispatcher.setPrimaryAction(jclient.page.ActionMenuItem.createAction(
                new trader.common.tag.MenuTag("Order_Ticket"), false, jclient.page.ActionRegistry.ORDER_TICKET, dispatcher));
    }

    /**
     * Builds the menus once; a second call changes nothing.
     */
    public void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        // The trade actions follow the selection of the window's tables.
        getProvider().addListener(new MenuSelectionListener(this));
        menuBar = new TradingMenuBar(this, getPageActions());
        JMenuBar bar = menuBar;
        bar.add(Box.createHorizontalGlue());
        // The bulletin display waits hidden in the menu bar until bulletins are shown.
        feature.bulletin.ChartState bulletins = controller.getBulletinManager();
        bulletins.getBulletin().setVisible(false);
        bar.add(bulletins.getBulletin());
        bulletins.addHandler(bulletinListener);
        bulletins.addObserver(bulletinObserver);
        if (bulletins.getBulletin().getCount() > 0) {
            // bulletins that came before the window are shown, and blink, at once
            showBulletins();
            bulletinObserver.update(bulletins, null);
        }
        bar.add(alertLabel);
        bar.add(clockIcon);
        setJMenuBar(bar);
        // Each alert of the session that shows nowhere else shows its state on the window.
        controller.getAlertFrameFactory().getRepository().addListener(alertListener);
        showCustomerPanel(controller.getSettings().isShowCustomerPanel());
    }

    private feature.customerpanel.CustomerPanel customerPanel;

    /**
     * Shows the customer panel (the strip of the user's tickers and account values) above the
     * status bar, or hides it; its items are subscribed only while it shows. The choice is kept in
     * the settings.
     */
    public void showCustomerPanel(boolean show) {
        controller.getSettings().setShowCustomerPanel(show);
        if (customerPanel == null && !show) {
            return;
        }
        if (customerPanel == null) {
            customerPanel = new feature.customerpanel.CustomerPanel(controller);
        }
        if (show) {
            getStatusArea().add(customerPanel.getTable(), java.awt.BorderLayout.NORTH);
        } else {
            getStatusArea().remove(customerPanel.getTable());
        }
        customerPanel.setActive(show);
        getContentPane().validate();
        repaint();
    }

    /**
     * Closing the main window ends the client: the windows open now are kept in the settings
     * for the next start, before the frames close their pages.
     */
    @Override
    protected void processWindowEvent(java.awt.event.WindowEvent e) {
        boolean closing = initialized && e.getID() == java.awt.event.WindowEvent.WINDOW_CLOSING;
        if (closing) {
            controller.saveSettings();
        }
        super.processWindowEvent(e);
        if (closing) {
            controller.shutdown(true);
        }
    }

    private final trader.alert.data.AlertCollectionListener alertListener = new trader.alert.data.AlertCollectionListener() {
        public void onAlertAdded(trader.alert.data.Alert alert) {
            if (alert.getTriggerable() == null) {
                new MainWinTriggerable(alert);
            }
        }
    };

    public AppContext getController() {
        return controller;
    }

    public AppContext getAppContext() {
        return controller;
    }

    /** The context of the window once it has one; the window is restored only then. */
    public AppContext getClient() {
        return controller;
    }

    public JFrame getWindow() {
        return this;
    }

    /** The session's order entry window; null until one has been opened. */
    public trader.order.entry.OrderEntryWindow orderEntryWindow() {
        return AppContext.getInstance().getTabFactory().getOrderWindows().getWindow();
    }

    /** The window as the owner of messages and dialogs. */
    public JFrame getFrame() {
        return this;
    }

    /** Shows the window in front of the others, restored when it was minimized. */
    public void bringToFront() {
        if ((getExtendedState() & ICONIFIED) != 0) {
            setExtendedState(getExtendedState() & ~ICONIFIED);
        }
        setVisible(true);
        toFront();
    }

    /** The pages of the window take the font, and the window is laid out again. */
    public void updateFont(java.awt.Font font) {
        trader.tab.PageList pages = getPages();
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setTabFont(font);
        }
        refreshLayout();
    }

    /**
     * The window's dispatcher holds the views of its pages, each named by its page's title, and
     * the view of the selected page is its current page.
     */
    @Override
    protected void onPagesChanged() {
        java.util.List views = new java.util.ArrayList();
        trader.tab.PageList pages = getPages();
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).getView() instanceof Component) {
                Component view = (Component) pages.get(i).getView();
                view.setName(pages.get(i).getTitle());
                views.add(view);
                dispatcher.addPage(view);
            }
        }
        java.util.List held = dispatcher.getPages();
        for (int i = 0; i < held.size(); i++) {
            if (!views.contains(held.get(i))) {
                dispatcher.removePage((Component) held.get(i));
            }
        }
        Page selected = getSelectedPage();
        if (selected != null && selected.getView() instanceof Component) {
            dispatcher.selectPage((Component) selected.getView());
        }
    }

    /** The pages of the window are laid out again, as after a change of their configuration. */
    public void onLayout() {
        refreshLayout();
    }

    public FrameQuery getFrameQuery() {
        return layout;
    }

    public ActionDispatcher getActionDispatcher() {
        return dispatcher;
    }

    public ActionDispatcher.ActionSet getActionSet() {
        return dispatcher.getActionSet();
    }

    private final PageClipboard clipboard = new PageClipboard();

    /**
     * The options that the orders of the window's algos start with: the user's algo settings,
     * whose outside-regular-hours choice a new algo takes.
     */
    public feature.algotrader.AlgoConfig getOrderOptions() {
        return AppContext.getInstance().getSettings().getTraderSettings().getAlgoConfig();
    }

    /** The options that the conditions of the window's algos start with: the same algo settings. */
    public feature.algotrader.AlgoConfig getConditionOptions() {
        return getOrderOptions();
    }

    /**
     * Sends the basket of the window's current page: each order staged there goes out, at market
     * when isMarket, else at the price it holds.
     */
    public void transmitStagedOrders(boolean isMarket) {
        OrderData page = getSelectedContent();
        if (page == null) {
            return;
        }
        Object[] orders = page.getOrders().toArray();
        for (int i = 0; i < orders.length; i++) {
            Order order = (Order) orders[i];
            if (order.isStaged()) {
                if (isMarket) {
                    order.setOrderType(syvivio.OrderTypes.MARKET);
                }
                AppContext.getInstance().orders().transmit(order);
            }
        }
    }

    /** The clipboard that the pages of the window paste from. */
    public PageClipboard getClipboard() {
        return clipboard;
    }

    public TradeActions getTradeActions() {
        return tradeActions;
    }

    /** The actions of the tab popup menus: rename, move, detach and close the selected page. */
    public TabActions getActions() {
        return getTabActions();
    }

    /** The order ticket of the current page, null when the page has none. */
    public OrderTicket getOrderTicket() {
        Component page = dispatcher.getCurrentPage();
        return page instanceof BasePage ? ((BasePage) page).getSummaryPanel() : null;
    }

    public boolean isWorkspaceEnabled() {
        return workspaceEnabled;
    }

    public void onWorkspaceEnable() {
        workspaceEnabled = true;
        refreshTitles(true);
    }

    public void onWorkspaceDisable() {
        workspaceEnabled = false;
    }

    /** After the frames of the layout were restored, they are brought up to date and shown. */
    public void completeRestore() {
        // The main window always shows a page: a first start gets a new page of tickers.
        if (getContentCount() == 0) {
            getPageActions().addPage(PageActions.TICKERS);
        }
        layout.refreshAll();
        refreshTitles(true);
        setVisible(true);
    }

    public void refreshItems() {
        menuBar.refreshItems();
    }

    /**
     * The bulletin display of the menu bar shows and cycles the bulletins, on the event thread:
     * bulletins come on the connection's, which holds the session.
     */
    public void showBulletins() {
        final feature.bulletin.AccountCellEditor display = controller.getBulletinManager().getBulletin();
        javax.swing.SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                display.setVisible(true);
                display.start();
            }
        });
    }

    public void updateSelectMenu() {
        menuBar.updateSelectMenu();
    }

    public void updateShowMenu() {
        menuBar.updateShowMenu();
    }

    public void syncItems() {
        menuBar.syncItems();
    }

    /** Updates the prices of the current page's orders, by the hotkeys' bulk price dialog. */
    public void onUpdatePrices() {
        getHotkeyHandler().onUpdatePrices();
    }

    public void setAlertIcon(IconCatalog icon) {
        alertLabel.setIcon(icon.icon());
    }

    /** Makes the title blink while bulletins of the type wait. */
    public void startBlink(BulletinBlinkSourceType type) {
        stopBlink();
        final String title = getTitle();
        blinkTimer = new Timer(BLINK_DELAY, new java.awt.event.ActionListener() {
            private boolean on;

            public void actionPerformed(java.awt.event.ActionEvent e) {
                on = !on;
                setTitle(on ? "* " + title + " *" : title);
            }
        });
        blinkTimer.setRepeats(true);
        blinkTimer.start();
    }

    public void stopBlink() {
        if (blinkTimer != null) {
            blinkTimer.stop();
            blinkTimer = null;
            updateTitle();
        }
    }

    /** Told of each batch of instruments restored for the pages: the window shows its pages again. */
    private final java.util.Observer instrumentPanel = new java.util.Observer() {
        public void update(java.util.Observable o, Object instruments) {
            refresh();
        }
    };

    public java.util.Observer getInstrumentPanel() {
        return instrumentPanel;
    }

    /** The instruments of the session, which the window's pages show. */
    public InstrumentStore getInstrumentStore() {
        return controller.getInstruments();
    }

    /** Adds a row of the contract to the page shown now; no contract adds a blank row. */
    public void showContract(Instrument2 instrument) {
        OrderData page = controller.getCurrentPage();
        if (page == null) {
            return;
        }
        if (instrument == null) {
            page.appendRow();
            return;
        }
        TickerRow row = new TickerRow(page);
        row.attachEc(instrument);
        page.addRow(row);
    }

    private WorkspaceSidePanel sidebar;

    /**
     * Shows the window's pages through its side bar (page navigator beside the page shown) in
     * place of its tabs, or the tabs again, each holding its page's view.
     */
    public void toggleSidebar() {
        javax.swing.JTabbedPane tabs = getTabbedPane(this);
        if (sidebar == null) {
            sidebar = new WorkspaceSidePanel(this);
        }
        if (sidebar.getParent() == getContentPane()) {
            getContentPane().remove(sidebar);
            for (int i = 0; i < getPages().size() && i < tabs.getTabCount(); i++) {
                if (getPages().get(i).getView() instanceof Component) {
                    tabs.setComponentAt(i, (Component) getPages().get(i).getView());
                }
            }
            getContentPane().add(tabs, java.awt.BorderLayout.CENTER);
        } else {
            getContentPane().remove(tabs);
            getContentPane().add(sidebar, java.awt.BorderLayout.CENTER);
        }
        getContentPane().validate();
        repaint();
    }

    /** The clock mark beside the alert mark, which glows while a time condition is met. */
    public ClockIcon getClockIcon() {
        return clockIcon;
    }

    private final Quotes quotes = new Quotes();

    /** The window's quote table: its pages, as rows of contracts are put into them. */
    public Quotes getQuoteTable() {
        return quotes;
    }

    /** The pages of the window as a table of quotes: a contract goes in as a ticker row. */
    public class Quotes {
        /**
         * Puts a ticker row of the contract at the row of the place; a null page is the page
         * shown now, and a place past the rows adds it last.
         */
        public void insert(TableRowKey position, elrelin.Contract contract, OrderData page) {
            OrderData target = page != null ? page : controller.getCurrentPage();
            if (target != null) {
                target.insertTicker(position.row, controller.getInstruments().lookup(contract));
            }
        }
    }

    /** Lets the user close positions of every account (see the account form). */
    public static void showCloseDialog(JFrame frame, trader.order.OrderSource2 source) {
        showCloseDialog(frame, null, source);
    }

    /**
     * Lists the positions held in the account (in every account where none is given), all
     * checked; each position that stays checked is closed in full by an order of the source.
     */
    public static void showCloseDialog(JFrame frame, final String account, final trader.order.OrderSource2 source) {
        final AppContext context = AppContext.getInstance();
        java.util.List held = new java.util.ArrayList();
        for (java.util.Iterator it = context.getInstruments().getAll().iterator(); it.hasNext(); ) {
            Instrument2 instrument = (Instrument2) it.next();
            // the account of a position is the one its portfolio holds it in
            brabeto.ExpandRequest position = instrument.getPortfolio() == null ? null : instrument.getPortfolio().getPosition(instrument.getConid());
            if (instrument.getCurrentPosition() != 0 && (account == null || position != null && account.equals(position.getAccountName()))) {
                held.add(instrument);
            }
        }
        new portfolio.ClosePositionsDialog(frame, (Instrument2[]) held.toArray(new Instrument2[held.size()]),
            new portfolio.PortfolioListener() {
                public void onStart() {
                }

                /** Made once the contracts have the market data that prices them, or the wait ran out (as TransmitCallback). */
                public void onClose(final Instrument2[] instruments, final ClosePosition closePosition) {
                    MarketDataWaiter.whenPriced(java.util.Arrays.asList(instruments), new Runnable() {
                        public void run() {
                            for (int i = 0; i < instruments.length; i++) {
                                close(instruments[i], closePosition);
                            }
                        }
                    });
                }

                public void onClose(Instrument2 instrument, ClosePosition closePosition) {
                    onClose(new Instrument2[] { instrument }, closePosition);
                }

                private void close(Instrument2 instrument, ClosePosition closePosition) {
                    OrderCreator creator = OrderCreator.createCloseOrder(instrument, account,
                        instrument.getCurrentPosition(), 100, source, closePosition);
                    if (creator != null) {
                        context.getOrderService().submit(instrument, creator, trader.order.TransmitKey.DEFAULT);
                    }
                }
            }).open(account, true);
    }

    @Override
    public void onCloseFrame() {
        if (initialized) {
            controller.getBulletinManager().removeHandler(bulletinListener);
            controller.getBulletinManager().deleteObserver(bulletinObserver);
            controller.getAlertFrameFactory().getRepository().removeListener(alertListener);
        }
        stopBlink();
        layout.remove(this);
        super.onCloseFrame();
    }
}
