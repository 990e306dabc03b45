package jclient;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import feature.configure.ConfigureWindow;
import feature.configure.panels.custom.CustomPage;
import feature.selector.MenuHelper;

import ji18n.Language;

import jclient.page.ActionMenuItem;
import jclient.page.ActionRegistry;
import jclient.page.AllOrdersPage;
import jclient.page.PortfolioPage;

import trader.action.TradeAction;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;
import trader.tab.Page;
import trader.tab.TabFrame;
import trader.tab.TabLayoutStrategy;

/**
 * The page commands of a window (the layout popup of its tabs, and the Page menu of the main
 * window): a new page of tickers, portfolio or orders, which opens in the page editor; the page
 * editor of the selected page; save, rename, delete, lock and reset of the selected page.
 */
public class PageActions {
    /** The kinds of a new page. */
    public static final int TICKERS = 0;
    public static final int PORTFOLIO = 1;
    public static final int ORDERS = 2;
    /** A page of the scale orders, with their positions by scale order (the scale summary). */
    public static final int SCALE = 7;

    private static final String[] KINDS = { "Tickers", "Portfolio", "Orders" };

    private final TabFrame frame;
    private final TabActions tabActions;
    private final MenuHelper helper = new MenuHelper();

    public PageActions(TabFrame frame, TabActions tabActions) {
        this.frame = frame;
        this.tabActions = tabActions;
    }

    /**
     * Adds the page items to the popup (the layout popup of a tab, or the popup of a Page menu),
     * in the order of the layout popup, and registers them with the selector menus.
     */
    public void fill(JPopupMenu popup) {
        JMenu newPage = new JMenu(Tags.PAGE_NEW.getText());
        for (int i = 0; i < KINDS.length; i++) {
            newPage.add(new JobItem(KINDS[i], i).getMenuItem());
        }
        newPage.add(new JobItem("Scale", SCALE).getMenuItem());
        popup.add(newPage);
        popup.add(new JobItem(Tags.PAGE_OPEN, 3).getMenuItem());
        popup.add(new JobItem(Tags.PAGE_SAVE, 4).getMenuItem());
        popup.add(tabActions.getRenameAction().createMenuItem()).setText(Tags.PAGE_RENAME.getText());
        popup.add(new JobItem(Tags.PAGE_DELETE, 5).getMenuItem());
        final JCheckBoxMenuItem lockItem = new JCheckBoxMenuItem(Tags.PAGE_LOCK.getText());
        lockItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                OrderData page = frame.getSelectedContent();
                if (page != null) {
                    page.setLocked(lockItem.isSelected());
                    frame.markChanged(true);
                }
            }
        });
        popup.add(lockItem);
        popup.add(new JobItem(Tags.PAGE_RESET, 6).getMenuItem());
        popup.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                // the rename action and the lock mark follow the selected page
                tabActions.updateActions();
                OrderData page = frame.getSelectedContent();
                lockItem.setEnabled(page != null);
                lockItem.setSelected(page != null && page.isLocked());
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        AppContext.getInstance().getFeatures().getMenus().populateLayoutPopup(popup, helper);
    }

    /**
     * The grid popup of a page's table, shown off its rows: a new row, the layout editor of the
     * columns, the summary panel and the total row shown or not. The items are registered with
     * the selector menus.
     */
    public static JPopupMenu createGridPopup(final CustomTable table) {
        JPopupMenu popup = new JPopupMenu();
        final Tags[] tags = { Tags.GRID_ROWS, Tags.GRID_COLUMNS, Tags.GRID_SUMMARY, Tags.GRID_TOTALS };
        for (int i = 0; i < tags.length; i++) {
            final int job = i;
            popup.add(new TradeAction(tags[i]) {
                @Override
                public void performAction(ActionEvent e) {
                    OrderData page = (OrderData) table.getSession();
                    jcolumn.Layout layout = table.getCurrentLayout();
                    if (job == 0) {
                        page.appendRow();
                    } else if (job == 1) {
                        table.onLayout();
                    } else if (job == 2) {
                        layout.getSpeedSettings().setShowSpeedPanel(!layout.getSpeedSettings().isVisible());
                        layout.fireLayoutChanged();
                    } else {
                        layout.setTotalRowShown(!layout.isTotalRowShown());
                        if (layout.isTotalRowShown()) {
                            page.refreshRows();
                        } else {
                            page.removeEmptyRows();
                        }
                    }
                }
            }.getMenuItem());
        }
        AppContext.getInstance().getFeatures().getMenus().populateGridElement(popup, new MenuHelper());
        return popup;
    }

    /**
     * Makes a new page of the kind in the frame, selects it and opens it in the page editor.
     *
     * @return the new page; null where the frame's pages may not change
     */
    public OrderData newPage(int kind) {
        OrderData page = addPage(kind);
        if (page != null) {
            openEditor(page);
        }
        return page;
    }

    /**
     * Makes a new page of the kind, under a name no page of the session has, in the frame and
     * selects it.
     *
     * @return the new page; null where the frame's pages may not change
     */
    public OrderData addPage(int kind) {
        if (frame.isLocked()) {
            return null;
        }
        AppContext context = AppContext.getInstance();
        OrderData page;
        if (kind == SCALE) {
            page = new jclient.scale.ScaleOrderTable(jcolumn.ColumnCodec.SCALE_ORDERS.getLayout(),
                    jtable.layout.ColumnAlignment.DEFAULT, false);
        } else if (kind == PORTFOLIO || kind == ORDERS) {
            page = kind == PORTFOLIO ? PortfolioPage.createPage(null, null, 0, false, belvalio.ShowOrderType.SHOW_ALL_ORDERS)
                    : new AllOrdersPage(jcolumn.ColumnCodec.DEFAULT.createLayout());
            // the columns of the page's layout are laid out for the session
            page.getLayout().initialize(context);
        } else {
            page = OrderData.create(null, null, null, null, null, null, null, null, null, null);
        }
        page.setPageName(freeName(context, Language.get(kind == SCALE ? "Scale" : KINDS[kind])));
        context.getPageManager().addPage(page, frame, null, TabLayoutStrategy.topPlacement);
        if (kind == ORDERS) {
            // a page of orders lists the orders that the session made before it opened, too
            for (Iterator it = context.getOrderManager().getOrders().iterator(); it.hasNext();) {
                page.addOrder((Order) it.next());
            }
        }
        Page tab = context.getTabManager().findPageOf(page);
        if (tab != null) {
            frame.showPage(tab);
        }
        frame.markChanged(true);
        return page;
    }

    /** The name, or the name followed by the first number no page of the session has. */
    static String freeName(AppContext context, String name) {
        OrderDataList pages = context.getOrderDataList();
        String free = name;
        for (int i = 2; pages.findIndex(free, -1) != -1; i++) {
            free = name + " " + i;
        }
        return free;
    }

    /** Opens the page editor of the configuration window on the page. */
    public void openEditor(OrderData page) {
        AppContext context = AppContext.getInstance();
        int index = context.getOrderDataList().indexOf(page);
        if (index < 0) {
            return;
        }
        CustomPage editor = new CustomPage(context, ActionMenuItem.createAction(new MenuTag("Page_show"), false,
                ActionRegistry.PANEL_SHOW, context.getActionDispatcher()), index);
        ConfigureWindow window = ConfigUtil.getWindow();
        window.addPage(editor.getName(), editor);
        window.open(editor, frame, false);
    }

    /** A page command of the popup, on the page selected when it runs. */
    private final class JobItem extends TradeAction {
        private final int job;

        JobItem(String key, int job) {
            super(Language.get(key));
            this.job = job;
        }

        JobItem(Tags tag, int job) {
            super(tag);
            this.job = job;
        }

        @Override
        public void performAction(ActionEvent e) {
            if (job <= ORDERS || job == SCALE) {
                newPage(job);
                return;
            }
            Page tab = frame.getSelectedPage();
            OrderData page = frame.getSelectedContent();
            switch (job) {
                case 3:
                    if (page != null) {
                        openEditor(page);
                    }
                    break;
                case 4:
                    AppContext.getInstance().saveSettings();
                    frame.markSaved();
                    break;
                case 5:
                    if (tab != null && tab.isClosable() && !frame.isLocked()) {
                        frame.removePage(tab);
                        frame.markChanged(true);
                    }
                    break;
                case 6:
                    if (page != null && !page.isLocked()) {
                        page.reset();
                        frame.refresh();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
