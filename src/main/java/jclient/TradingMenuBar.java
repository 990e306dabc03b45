/*
 * Builds the main trading window's menu bar once, in the constructor, and adds the menus left to
 * right in the order they are created. Items run their work in one of three ways: registry
 * commands go through the owner's action dispatcher, Job items pick a task by an integer code, and
 * anonymous listeners act directly. The Trade and Window menus are kept as fields so that
 * refreshItems and updateShowMenu can empty and refill them later. syncItems copies the window's
 * lock state and the display and volatility settings into the check and radio items; refreshItems
 * calls it after each rebuild.
 */
package jclient;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import feature.selector.MenuHelper;
import feature.selector.SelectorMenuBuilder;

import ji18n.Language;

import jclient.page.ActionMenuItem;
import jclient.page.ActionRegistry;
import jclient.page.HotkeyPageAction;

import jfix.VolType;

import pelbetec.HotkeyAction;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The menu bar of the main window. Trade (the trade actions, rebuilt each time it opens),
 * Trading, Market data, Account, Tools, View, Settings, Log (and the audit trail), Page, Window (the open windows,
 * rebuilt each time it opens), Select (the pages) and Help. The items that the selector menu
 * builder names are filled in through its populate methods; the commands of the action registry
 * run on the window's pages through its dispatcher.
 */
public class TradingMenuBar extends JMenuBar {
    /**
     * Every item reaches the window through this owner: its controller, its dispatcher and its
     * trade actions. Several places cast its window to trader.tab.TabFrame, so that window must be
     * one.
     */
    private final TradingMenu owner;
    /**
     * One helper is passed to every populate call of the selector menu builder.
     */
    private final MenuHelper helper = new MenuHelper();
    /**
     * Package-visible. refreshItems empties and refills it, so the constructor only adds it empty.
     */
    final JMenu tradeMenu = new JMenu(Language.get("Trade"));
    final JMenu selectMenu = new JMenu(Language.get("Select"));
    /**
     * updateShowMenu rebuilds it from the frames of the tab factory; the constructor fills it once
     * before adding it.
     */
    final JMenu showMenu = new JMenu(Language.get("Window"));
    private final JMenu pageMenu = new JMenu(feature.selector.MenuConfig.PAGE.getTag().getText());
    /**
     * Reflects and sets the lock of the owner's TabFrame; syncItems reads the lock back into it.
     */
    private final JCheckBoxMenuItem lockItem = new JCheckBoxMenuItem(Language.get("Lock_Layout"));
    /**
     * Labelled with the View tag's text; it switches the toolbar visibility in the display
     * settings.
     */
    private final JCheckBoxMenuItem toolbarItem = new JCheckBoxMenuItem(Tags.VIEW.getText());
    /**
     * A lone radio item in no button group. It is selected while the volatility type is ANNUAL,
     * and VolTypeListener handles its clicks.
     */
    private final JRadioButtonMenuItem annualItem = new JRadioButtonMenuItem(VolType.ANNUAL.toString());
    /**
     * Kept as fields so that updateShowMenu can add the same two items again after each removeAll.
     * Job reads owner only when it runs, so it can be created before the constructor assigns
     * owner.
     */
    private final JMenuItem windowNewItem = new Job(Tags.WINDOW_NEW, Job.WINDOW_NEW).getMenuItem();
    private final JMenuItem windowLayoutItem = new Job(Tags.WINDOW_LAYOUT, Job.WINDOW_LAYOUT).getMenuItem();
    /**
     * Made once; refreshItems asks it for a fresh menu item on each rebuild, because removeAll
     * dropped the previous one.
     */
    private final UpdatePricesAction updatePricesAction;
    /**
     * Told about each frame the user picks from the Window menu.
     */
    private final TabRefreshListener tabRefresh;

    public TradingMenuBar(TradingMenu owner, PageActions pageActions) {
        this.owner = owner;
        updatePricesAction = new UpdatePricesAction(owner, Tags.UPDATE_PRICES);
        tabRefresh = new TabRefreshListener(owner);
        // The builder's populate calls append their feature items after the fixed items of the
        // menu they are given.
        SelectorMenuBuilder menus = AppContext.getInstance().getFeatures().getMenus();
        tradeMenu.addMenuListener(new MenuSelectListener(owner));
        selectMenu.addMenuListener(new SelectMenuUpdater(owner));
        showMenu.addMenuListener(new MenuShowListener(owner));
        // The Window menu has two listeners: one for showing it and one that syncs the checked
        // items.
        showMenu.addMenuListener(new ItemSyncListener(owner));
        annualItem.addActionListener(new VolTypeListener(owner));
        // The cast fails with a ClassCastException if the owner's window is not a TabFrame.
        lockItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((trader.tab.TabFrame) TradingMenuBar.this.owner.getWindow()).setLocked(lockItem.isSelected());
            }
        });
        add(tradeMenu);

        JMenu trading = new JMenu(Tags.TRADING.getText());
        trading.add(command(ActionRegistry.TRANSMIT));
        trading.add(command(ActionRegistry.SHOW_RAPID_ORDER_ENTRY));
        trading.add(command(ActionRegistry.TOGGLE_ORDER_WIZARD));
        trading.add(command(ActionRegistry.OPEN_COMBO_DIALOG));
        // The two combo items differ only in the ascending flag they pass to RowComboListener.
        trading.add(rowItem("Combo_ascending", true));
        trading.add(rowItem("Combo_descending", false));
        trading.add(command(ActionRegistry.OPEN_ARBITRAGE_COMBO));
        trading.add(command(ActionRegistry.SHOW_BASKET));
        trading.add(command(ActionRegistry.SHOW_FX_TRADER));
        trading.add(command(ActionRegistry.SHOW_PENNY));
        trading.add(command(ActionRegistry.SHOW_TREASURIES));
        trading.add(command(ActionRegistry.SHOW_MUTUAL_FUNDS));
        trading.add(command("Allow_short_sales", ActionRegistry.TOGGLE_ALLOW_SHORT));
        trading.add(command("Securities_lending", ActionRegistry.SLB));
        JMenu quick = new JMenu(Tags.QUICK_TRADE.getText());
        quick.add(new ActionMenuItem(Tags.QUICK_ENTRY, ActionRegistry.SHOW_RAPID_ORDER_ENTRY, owner.getActionDispatcher()));
        quick.add(new Job("QuickStockEntryExchanges", Job.SETTINGS).getMenuItem());
        quick.add(new Job(Tags.QUICK_ENTRY_SETTINGS, Job.SETTINGS).getMenuItem());
        trading.add(quick);
        // Called after the fixed quick-trade items are added, so the builder's items follow them.
        menus.populateMenu(quick, helper);
        add(trading);

        JMenu marketData = new JMenu(Tags.MARKET_DATA.getText());
        marketData.add(command(ActionRegistry.CONTRACT_SEARCH));
        marketData.add(command(ActionRegistry.marketScanner));
        marketData.add(command(ActionRegistry.alerts));
        marketData.add(command(ActionRegistry.showIndex));
        marketData.add(command(ActionRegistry.ADD_FUNDAMENTALS));
        marketData.add(command(ActionRegistry.SHOW_NEWS_PANEL));
        marketData.add(command("Header_row", ActionRegistry.HEADER_ROW));
        marketData.add(command("Reload_feed", ActionRegistry.FEED));
        marketData.add(command("Request_queue", ActionRegistry.QUEUE));
        marketData.add(command("Trader_messages", ActionRegistry.SHOW_TRADER));
        // Uses an explicit tag instead of command(), so the title comes from REFRESH rather than
        // from a hotkey action.
        marketData.add(new ActionMenuItem(Tags.REFRESH, ActionRegistry.REFRESH, owner.getActionDispatcher()));
        add(marketData);

        JMenu account = new JMenu(Tags.ACCOUNT.getText());
        account.add(new Job(Tags.POSITIONS, Job.POSITIONS).getMenuItem());
        // The Account summary and Account window items both run SHOW_ACCOUNT; only their titles
        // differ.
        account.add(new ActionMenuItem(Tags.ACCOUNT_SUMMARY, ActionRegistry.SHOW_ACCOUNT, owner.getActionDispatcher()));
        account.add(new Job(Tags.FILTER_ALL, Job.FILTER_ALL).getMenuItem());
        account.add(new Job(Tags.ORDERS, Job.ORDERS).getMenuItem());
        account.add(new ActionMenuItem(Tags.ACCOUNT_WINDOW, ActionRegistry.SHOW_ACCOUNT, owner.getActionDispatcher()));
        account.add(new Job(Tags.ACCOUNT_GENERAL, Job.ACCOUNT_GENERAL).getMenuItem());
        account.add(new ActionMenuItem(Tags.ACCOUNT, ActionRegistry.ACCOUNT_MGMT, owner.getActionDispatcher()));
        menus.populateAccountMenu(account, helper);
        account.addSeparator();
        JMenuItem rebalance = new JMenuItem(Tags.REBALANCE.getText());
        // A single ClickListener serves the rebalance item. It receives the menu item that fired,
        // as a Component.
        final ClickListener clicks = new ClickListener(owner);
        rebalance.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clicks.onClick((java.awt.Component) e.getSource());
            }
        });
        account.add(rebalance);
        JMenuItem exercise = new JMenuItem(Language.get("Option_Exercise"));
        exercise.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The dialog is owned by the application's main frame, not by this owner's window.
                new trader.exercise.OptionExerciseDialog(AppContext.getMainFrame()).setVisible(true);
            }
        });
        account.add(exercise);
        account.add(command(ActionRegistry.OPEN_PORTFOLIO_ENHANCER));
        account.add(command(ActionRegistry.SHOW_OATS_REPORTS));
        account.add(command("Statements", ActionRegistry.STATEMENTS));
        account.add(command("Profile", ActionRegistry.PROFILE));
        add(account);

        JMenu tools = new JMenu(Tags.TOOLS.getText());
        tools.add(new Job(Tags.TOOLS_PORTFOLIO, Job.TOOLS_PORTFOLIO).getMenuItem());
        tools.add(new Job(Tags.TOOLS_EXPORT, Job.TOOLS_EXPORT).getMenuItem());
        tools.add(new Job(Tags.TOOLS_IMPORT, Job.TOOLS_IMPORT).getMenuItem());
        tools.add(new ActionMenuItem(Tags.TOOLS_GENERAL, ActionRegistry.TOOLS, owner.getActionDispatcher()));
        menus.populateToolsMenu(tools, helper);
        tools.addSeparator();
        tools.add(command("Technical_analysis", ActionRegistry.TA));
        tools.add(command("Clear_cache", ActionRegistry.CLEAR_CACHE));
        add(tools);

        JMenu view = new JMenu(Tags.VIEW.getText());
        // its tool bar item shows the display settings as they are when it opens
        view.addMenuListener(new ItemSyncListener(owner));
        view.add(new Job(Tags.VIEW_OPTIONS, Job.VIEW_OPTIONS).getMenuItem());
        toolbarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AppContext.getInstance().getDisplaySettings().setToolbarVisible(toolbarItem.isSelected());
                // each frame follows (its toolbar listener): a hidden toolbar is in no window for refreshWindows to find
                AppContext.getInstance().getToolbarManager().fireUpdate();
            }
        });
        view.add(toolbarItem);
        // Its initial check comes from the settings at construction time. syncItems does not touch
        // it, so later changes come only from its own clicks.
        final JCheckBoxMenuItem customerItem = new JCheckBoxMenuItem(Language.get("Customer_Panel"),
                AppContext.getInstance().getSettings().isShowCustomerPanel());
        customerItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                AppContext.getMainWindow().showCustomerPanel(customerItem.isSelected());
            }
        });
        view.add(customerItem);
        view.add(new Job(Tags.VIEW_MODE, Job.VIEW_MODE).getMenuItem());
        view.add(new Job(Tags.VIEW_RESET, Job.VIEW_RESET).getMenuItem());
        menus.populateViewMenu(view, helper);
        add(view);

        JMenu settings = new JMenu(Tags.SETTINGS.getText());
        settings.add(new Job(Tags.SETTINGS, Job.SETTINGS).getMenuItem());
        menus.populateSettingsMenu(settings, helper);
        add(settings);

        JMenu log = new JMenu(Tags.LOG.getText());
        log.add(new Job(Tags.LOG, Job.LOG).getMenuItem());
        JMenuItem auditItem = new JMenuItem(Language.get("View_Audit_Trail"));
        auditItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new AuditTrailDialog(AppContext.getMainWindow()).setVisible(true);
            }
        });
        log.add(auditItem);
        menus.populateLogMenu(log, helper);
        add(log);

        // PageActions fills the Page menu's popup directly instead of the constructor adding items
        // one by one.
        pageActions.fill(pageMenu.getPopupMenu());
        add(pageMenu);

        // Filled here before the What-if items are appended, so those items come after the lock
        // item.
        updateShowMenu();
        menus.populateWhatIfMenu(showMenu, helper);
        add(showMenu);
        add(selectMenu);

        JMenu help = new JMenu(Tags.HELP.getText());
        help.add(new Job(Tags.HELP_CONTENTS, Job.HELP_CONTENTS).getMenuItem());
        help.add(new Job(Tags.HELP_ABOUT, Job.HELP_ABOUT).getMenuItem());
        menus.populateHelpMenu(help, helper);
        help.addSeparator();
        help.add(command("Chat", ActionRegistry.CHAT));
        help.add(command("Web_ticket", ActionRegistry.WEB_TICKET));
        help.add(command("Trade_cancel", ActionRegistry.TRADE_CANCEL));
        add(help);
    }

    /** An item of the registry command, titled by the hotkey action it runs. */
    private JMenuItem command(ActionRegistry registry) {
        // Every registry passed here must be a HotkeyPageAction, or the cast throws. The title is
        // the action's menu tag, or a MenuTag made from the action's name when it has no tag.
        HotkeyAction action = ((HotkeyPageAction) registry).getHotkeyAction();
        MenuTag tag = action.getMenuTag() != null ? action.getMenuTag() : new MenuTag(action.getName());
        return new ActionMenuItem(tag, registry, owner.getActionDispatcher());
    }

    /** An item of the registry command under the key. */
    private JMenuItem command(String key, ActionRegistry registry) {
        // The key itself becomes the MenuTag; no hotkey action is consulted.
        return new ActionMenuItem(new MenuTag(key), registry, owner.getActionDispatcher());
    }

    /** An item that opens a combo for the row selected on the window's current page (RowComboListener). */
    private JMenuItem rowItem(String key, boolean ascending) {
        // Each item gets its own listener, carrying that item's ascending flag.
        final RowComboListener rows = new RowComboListener(owner, ascending);
        JMenuItem item = new JMenuItem(Language.get(key));
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OrderData page = owner.getController().getCurrentPage();
                // With no current page the selection counts as empty, so the same message is shown
                // as when no row is selected.
                RowType[] selected = page == null ? new RowType[0] : page.getSelectedRows();
                if (selected.length == 0) {
                    jutils.AdjustmentSettings.showMessage(owner.getWindow(), Language.get("Select_a_row"));
                    return;
                }
                // Only the first selected row is used. For example, with rows r5 and r8 selected,
                // the row index comes from page.indexOf(r5) and the page index from the ticker
                // model.
                int index = page.indexOf(selected[0]);
                Locator at = new Locator(owner.getController().getTickerModel().indexOf(page), index);
                // The instrument is null when the row's order is not an Instrument2; the listener
                // still receives the locator and the row.
                Instrument2 instrument = selected[0].getOrder() instanceof Instrument2 ? (Instrument2) selected[0].getOrder() : null;
                rows.onRow(instrument, at, selected[0]);
            }
        });
        return item;
    }

    /** Rebuilds the trade menu: the trade actions, update prices and the volatility type. */
    public void refreshItems() {
        // Emptying the menu first keeps repeated calls from stacking duplicate items.
        tradeMenu.removeAll();
        owner.getTradeActions().addToMenu(tradeMenu);
        tradeMenu.addSeparator();
        tradeMenu.add(updatePricesAction.createMenuItem());
        tradeMenu.addSeparator();
        tradeMenu.add(annualItem);
        // Runs last so that the annual item just re-added shows the current volatility type.
        syncItems();
    }

    public void updateSelectMenu() {
        // The dispatcher's market watch decides the items of the Select menu.
        owner.getActionDispatcher().getMarketWatch().fillMenu(selectMenu);
    }

    /** New window and layout, then one item per window of the layout and the layout lock. */
    public void updateShowMenu() {
        // removeAll clears everything, including the two window items, which are re-added as the
        // same instances.
        showMenu.removeAll();
        showMenu.add(windowNewItem);
        showMenu.add(windowLayoutItem);
        showMenu.addSeparator();
        // Each entry is cast to UpdateContext, and one item is made per frame in list order.
        java.util.List frames = AppContext.getInstance().getTabFactory().getQuery().getFrames();
        for (int i = 0; i < frames.size(); i++) {
            // A final local, so that each listener acts on its own frame and not on the loop's
            // last one.
            final UpdateContext frame = (UpdateContext) frames.get(i);
            JMenuItem item = new JMenuItem(frame.getTitle());
            item.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // The frame is shown and raised before tabRefresh handles it.
                    frame.setVisible(true);
                    frame.toFront();
                    tabRefresh.handle(frame);
                }
            });
            showMenu.add(item);
        }
        showMenu.addSeparator();
        showMenu.add(lockItem);
    }

    /** Brings the checked items in line with the window and the settings. */
    public void syncItems() {
        AppContext context = owner.getController();
        // The same TabFrame cast as the lock listener; a different window type throws here.
        lockItem.setSelected(((trader.tab.TabFrame) owner.getWindow()).isLocked());
        toolbarItem.setSelected(context.getDisplaySettings().isToolbarVisible());
        // Selected only for ANNUAL. Any other type clears the radio item, since no group switches
        // it.
        annualItem.setSelected(context.getSettings().getVolatilitySettings().getVolType() == VolType.ANNUAL);
    }

    /** A command of the menus named by the selector menu builder's tags. */
    private final class Job extends TradeAction {
        static final int WINDOW_NEW = 0;
        static final int WINDOW_LAYOUT = 1;
        static final int POSITIONS = 2;
        static final int FILTER_ALL = 3;
        static final int ORDERS = 4;
        static final int ACCOUNT_GENERAL = 5;
        static final int TOOLS_PORTFOLIO = 6;
        static final int TOOLS_EXPORT = 7;
        static final int TOOLS_IMPORT = 8;
        static final int SETTINGS = 9;
        static final int VIEW_MODE = 10;
        static final int VIEW_RESET = 11;
        static final int LOG = 12;
        static final int HELP_CONTENTS = 13;
        static final int HELP_ABOUT = 14;
        static final int VIEW_OPTIONS = 15;

        private final int job;

        /**
         * The key is looked up through Language, while the Tags constructor hands the tag to
         * TradeAction as it is.
         */
        Job(String key, int job) {
            super(Language.get(key));
            this.job = job;
        }

        Job(Tags tag, int job) {
            super(tag);
            this.job = job;
        }

        @Override
        public void performAction(ActionEvent e) {
            AppContext context = owner.getController();
            JFrame window = owner.getWindow();
            // The cast happens before the switch, so every job, even one that never uses frame,
            // requires a TabFrame window.
            trader.tab.TabFrame frame = (trader.tab.TabFrame) window;
            switch (job) {
                case WINDOW_NEW:
                    newWindow(context);
                    break;
                case WINDOW_LAYOUT:
                    ((MainFrameTab) window).getMenuBar().getSortAction().actionPerformed(new ActionEvent(window, 0, "ALL"));
                    break;
                case POSITIONS:
                    frame.getPageActions().addPage(PageActions.PORTFOLIO);
                    break;
                case ORDERS:
                    frame.getPageActions().addPage(PageActions.ORDERS);
                    break;
                case FILTER_ALL:
                    // Clears the account filter of the selected page by setting it to null, then
                    // refreshes the frame. Nothing happens when no page is selected.
                    OrderData page = frame.getSelectedContent();
                    if (page != null) {
                        page.setAccount(null);
                        frame.refresh();
                    }
                    break;
                case ACCOUNT_GENERAL:
                    jalrotor.AccountSettingsPanel.showSettings(window, context.getSettings().getMiscSettings().getExchangeAccountsMap());
                    break;
                case TOOLS_PORTFOLIO:
                    // Starts the portfolio tool with two empty int arrays, the selected account
                    // and true.
                    brabeto.BrabeToController.getInstance().startWith(new int[0], new int[0], context.getSelectedAccount(), true);
                    break;
                case TOOLS_EXPORT:
                    // the trades are exported from the trades window, opened for it
                    context.getExecutionWindowFactory().openWindow();
                    context.getExecutionWindowFactory().getWindow().onExport();
                    break;
                case TOOLS_IMPORT:
                    // The chooser opens in the settings directory, and only an approved choice is
                    // imported.
                    veldaren.JtsFileChooser chooser = new veldaren.JtsFileChooser(context.getSettingsDir());
                    if (chooser.showOpenDialog(window) == javax.swing.JFileChooser.APPROVE_OPTION) {
                        try {
                            new ConfigUtil().importFile(chooser.getSelectedFile().getPath());
                        } catch (java.io.IOException ex) {
                            // A failed import shows the exception's message over the window
                            // instead of propagating.
                            jutils.AdjustmentSettings.showError(window, ex.getMessage());
                        }
                    }
                    break;
                case SETTINGS:
                    new ConfigUtil().show();
                    break;
                case VIEW_OPTIONS:
                    // Opens the configuration window at its View Options section instead of its
                    // default view.
                    ConfigUtil.getWindow().showSection(feature.configure.ConfigureWindow.VIEW_OPTIONS);
                    break;
                case VIEW_MODE:
                    java.util.List palettes = veldaren.plaf.Theme.PALETTES;
                    // Steps to the next palette and wraps at the end. With three palettes and the
                    // current one at index 2, (2 + 1) % 3 gives 0. A current palette missing from
                    // the list gives -1, which becomes index 0.
                    int next = (palettes.indexOf(veldaren.plaf.Theme.getCurrentPalette()) + 1) % palettes.size();
                    veldaren.plaf.PaletteSwitcher.apply(window, (String) palettes.get(next));
                    break;
                case VIEW_RESET:
                    // Always returns to the classic palette, whatever the current one is.
                    veldaren.plaf.PaletteSwitcher.apply(window, veldaren.plaf.Theme.CLASSIC);
                    break;
                case LOG:
                    // Constructing the reporter with the window as its parent is the whole action.
                    new feature.error.ErrorReporter(window);
                    break;
                case HELP_CONTENTS:
                    // Opens the default help topic, passing the menu's event through.
                    new trader.action.HelpAction(jhelp.HelpTopics.DEFAULT).performAction(e);
                    break;
                case HELP_ABOUT:
                    // The About item opens the diagnostics center.
                    feature.diagnostics.DiagnosticsCenter.show();
                    break;
                default:
                    break;
            }
        }
    }

    /** A new window of the layout, holding a new page of tickers. */
    static void newWindow(AppContext context) {
        // Without a free slot an error is shown and no window is created.
        trader.common.Slot slot = context.getTabFactory().getSlotState();
        if (slot == null) {
            jutils.ToolbarSettings.showError(trader.common.tag.Tags.NO_SLOTS.getText());
            return;
        }
        MainFrameTab frame = new MainFrameTab(context, slot);
        // The new frame starts with a tickers page and is shown at 800 by 500 pixels.
        frame.getPageActions().newPage(PageActions.TICKERS);
        frame.setSize(800, 500);
        frame.setVisible(true);
    }
}
