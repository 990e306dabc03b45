/*
 * Fills Swing menus, popup menus and menu elements with feature items: each populate method adds a
 * fixed set of tag or named items through one MenuHost, then hands the element to finishPopulate.
 * With MenuConfig.skip off, a shared list of populated elements makes the populate methods return
 * early on an element they have already filled. The same list gates releaseElement, which forgets
 * the element, detaches it from the host, removes PopupCleanupListener instances from popups and
 * clears Actions through the whole item tree. finishPopulate attaches the element and registers a
 * MenuCleanupTask with the caller's callback, so an element is populated before it is released.
 * Some entry points fan out: populateMultiPopup fills six submenus before the popup itself, and
 * install and addCommonItems both route to the context-popup items.
 */
package feature.selector;

import solleza.indicator.ArIndicatorDescriptor;
import solleza.indicator.IndicatorDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.event.PopupMenuListener;

import feature.selector.menu.MenuHost;
import feature.selector.menu.PopupCleanupListener;
import jclient.AppContext;
import jclient.HostPopupMenu;
import jclient.popup.BasePopupMenu3;
import jclient.popup.TradePopupMenu;
import jplugin.indicator.IndicatorRegistry;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * SelectorMenuBuilder — builds and populates menus and popup menus for the feature selector.
 */
public class SelectorMenuBuilder {

    /**
     * Every item add, attach, detach, registration and text lookup in this builder goes through
     * this one host. Elements are therefore attached to and detached from the same host that added
     * their items.
     */
    private final MenuHost itemAdder;

    /**
     * Elements that have been populated or registered and not yet released; a raw list holding
     * MenuElement values. Lookups use contains and remove, which rely on equals. Swing components
     * do not override equals, so matching is by identity, and two distinct menus with the same
     * items are tracked separately.
     */
    private final ArrayList populatedElements = new ArrayList();

    /** The toolbars that windows make beside the main one, with the helpers of their items. */
    private final ToolbarMenus toolbarMenus = new ToolbarMenus();

    /**
     * One MenuHost is created per builder from the given context. Every populate method on this
     * instance shares it.
     */
    public SelectorMenuBuilder(AppContext ctx) {
        this.itemAdder = new MenuHost(ctx);
    }

    /**
     * The same ToolbarMenus instance is returned for the life of the builder, because the field is
     * created once at construction.
     */
    public ToolbarMenus getToolbarMenus() {
        return toolbarMenus;
    }

    /**
     * These four private overloads only forward to the host. Java picks the overload by the
     * argument's static type, so a value typed as JMenu goes to the JMenu form and any other
     * MenuElement goes to the MenuElement form.
     */
    private void addTagItem(JMenu menu, MenuTag tag, MenuActionHandler handler) {
        itemAdder.addTagItem(menu, tag, handler);
    }

    private void addNamedItem(JMenu menu, String label, MenuActionHandler handler) {
        itemAdder.addNamedItem(menu, label, handler);
    }

    private void addTagItem(MenuElement parent, MenuTag tag, MenuActionHandler handler) {
        itemAdder.addTagItem(parent, tag, handler);
    }

    private void addNamedItem(MenuElement parent, String label, MenuActionHandler handler) {
        itemAdder.addNamedItem(parent, label, handler);
    }

    /** Returns true if the element was already populated; otherwise records it as populated. */
    private boolean markVisited(MenuElement element) {
        // The returned flag is the state before this call. A first visit returns false even though
        // the element is now recorded, and the caller then goes on to add items.
        boolean alreadyVisited = populatedElements.contains(element);
        // An element is added only when it is absent, which keeps the list free of duplicates. One
        // release therefore fully forgets an element.
        if(!MenuConfig.skip && !alreadyVisited) {
            populatedElements.add(element);
        }
        return alreadyVisited;
    }

    /**
     * Adds no items of its own. On a first visit it only records the popup and finishes it, so the
     * popup gets an attach and a cleanup registration and nothing else.
     */
    public void populatePopupMenu(JPopupMenu popup, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(popup)) return;
        }
        finishPopulate(popup, callback);
    }

    public void populateMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            // The middle item is added by a plain string key through addNamedItem, while the other
            // two use tags. Both routes end in the same host.
            addTagItem(menu, Tags.QUICK_ENTRY, MenuConfig.QUICK_ENTRY);
            addNamedItem(menu, "QuickStockEntryExchanges", MenuConfig.QUICK_STOCK_ENTRY_EXCHANGES);
            addTagItem(menu, Tags.QUICK_ENTRY_SETTINGS, MenuConfig.GENERAL);
        }
        finishPopulate(menu, callback);
    }

    /**
     * Adds the window-new and window-layout tags. On a repeat visit with skip off it returns at
     * markVisited with nothing added.
     */
    public void populateWhatIfMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.WINDOW_NEW, MenuConfig.WINDOW);
            addTagItem(menu, Tags.WINDOW_LAYOUT, MenuConfig.LAYOUT);
        }
        finishPopulate(menu, callback);
    }

    /**
     * Fills the JMenu returned by getTitle with the link items, so that menu's visited state is
     * the one recorded, not the popup's. The result is always false.
     */
    public boolean populateIndicatorPopup(BasePopupMenu3 popup, FeatureOkCallback callback) {
        populateLinkMenu(popup.getTitle(), callback);
        return false;
    }

    /**
     * Fans out to six submenus, each with its own visited check and its own finishPopulate, before
     * finishing the popup. Example: on a first call where none of the six has been seen, the
     * callback receives seven cleanup registrations. If the order submenu was already populated
     * elsewhere, populateOrderElement returns early and only six are registered.
     */
    public void populateMultiPopup(TradePopupMenu tradePopupMenu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(tradePopupMenu)) return;
            populateExecElement(tradePopupMenu.getPositionMenu(), callback);
            populateLinkMenu(tradePopupMenu.getMarketWatchMenu(), callback);
            populateOrderElement(tradePopupMenu.getOrderMenu(), callback);
            populateTradeElement(tradePopupMenu.getDepthMenu(), callback);
            populateSummaryMenu(tradePopupMenu.getRfqMenu(), callback);
            populateFilterMenu(tradePopupMenu.getChartsMenu(), callback);
        }
        finishPopulate(tradePopupMenu, callback);
    }

    /** Adds the items and finishes the menu only on the first visit, unless skip is set. */
    public void populateSummaryMenu(JMenu menu, FeatureOkCallback callback) {
        // Like the other populate methods, a repeat visit with skip off returns before
        // finishPopulate, so no second attach or cleanup task is made.
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.SUMMARY_DAY, MenuConfig.SUMMARY);
            addTagItem(menu, Tags.SUMMARY_PERIOD, MenuConfig.SUMMARY);
            addTagItem(menu, Tags.SUMMARY_TOTAL, MenuConfig.SUMMARY);
        }
        finishPopulate(menu, callback);
    }

    /**
     * All eight tags share the FILTER handler, so the tag alone tells the items apart when an
     * action runs.
     */
    public void populateFilterMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.FILTER_SYMBOL, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_TYPE, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_EXCHANGE, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_CURRENCY, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_ACCOUNT, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_SECTOR, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_STATUS, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_DATE, MenuConfig.FILTER);
        }
        finishPopulate(menu, callback);
    }

    /**
     * Mixes handlers across seven tags: SUMMARY, FILTER, ORDERS, WINDOW, GENERAL and ACCOUNT each
     * appear here beside POSITIONS.
     */
    public void populateAccountMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.POSITIONS, MenuConfig.POSITIONS);
            addTagItem(menu, Tags.ACCOUNT_SUMMARY, MenuConfig.SUMMARY);
            addTagItem(menu, Tags.FILTER_ALL, MenuConfig.FILTER);
            addTagItem(menu, Tags.ORDERS, MenuConfig.ORDERS);
            addTagItem(menu, Tags.ACCOUNT_WINDOW, MenuConfig.WINDOW);
            addTagItem(menu, Tags.ACCOUNT_GENERAL, MenuConfig.GENERAL);
            addTagItem(menu, Tags.ACCOUNT, MenuConfig.ACCOUNT);
        }
        finishPopulate(menu, callback);
    }

    /**
     * The broadest set: 21 tag items on one element. GENERAL serves both the GENERAL and
     * ACCOUNT_GENERAL tags, and QUICK_TRADE is handled by QUICK_ENTRY.
     */
    public void populateElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addTagItem(element, Tags.BOOKMARK, MenuConfig.BOOKMARK);
            addTagItem(element, Tags.MARKET_DATA, MenuConfig.MARKET_DATA);
            addTagItem(element, Tags.TRADING, MenuConfig.TRADING);
            addTagItem(element, Tags.TOOLS, MenuConfig.TOOLS);
            addTagItem(element, Tags.DEPTH, MenuConfig.DEPTH);
            addTagItem(element, Tags.GENERAL, MenuConfig.GENERAL);
            addTagItem(element, Tags.ACCOUNT_GENERAL, MenuConfig.GENERAL);
            addTagItem(element, Tags.CHART, MenuConfig.CHART);
            addTagItem(element, Tags.HELP, MenuConfig.HELP);
            addTagItem(element, Tags.NEWS, MenuConfig.NEWS);
            addTagItem(element, Tags.PRICE, MenuConfig.PRICE);
            addTagItem(element, Tags.QUOTES, MenuConfig.QUOTES);
            addTagItem(element, Tags.LINKING, MenuConfig.LINKING);
            addTagItem(element, Tags.ACCOUNT, MenuConfig.ACCOUNT);
            addTagItem(element, Tags.SCANNER, MenuConfig.SCANNER);
            addTagItem(element, Tags.QUICK_TRADE, MenuConfig.QUICK_ENTRY);
            addTagItem(element, Tags.SECURITY, MenuConfig.SECURITY);
            addTagItem(element, Tags.VIEW, MenuConfig.VIEW);
            addTagItem(element, Tags.ORDER_ENTRY, MenuConfig.ORDER_ENTRY);
            addTagItem(element, Tags.FAVORITES, MenuConfig.FAVORITES);
            addTagItem(element, Tags.EXECUTIONS, MenuConfig.EXECUTION);
        }
        finishPopulate(element, callback);
    }

    /**
     * Adds ten tag items. It is also reached through populateMultiPopup for the trade popup's
     * order menu.
     */
    public void populateOrderElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addTagItem(element, Tags.ORDER_ENTRY, MenuConfig.ORDER_ENTRY);
            addTagItem(element, Tags.TRADING, MenuConfig.TRADING);
            addTagItem(element, Tags.PRICE, MenuConfig.PRICE);
            addTagItem(element, Tags.MARKET_DATA, MenuConfig.MARKET_DATA);
            addTagItem(element, Tags.POSITION, MenuConfig.POSITION);
            addTagItem(element, Tags.QUICK_TRADE, MenuConfig.QUICK_ENTRY);
            addTagItem(element, Tags.TOOLS, MenuConfig.TOOLS);
            addTagItem(element, Tags.DEPTH, MenuConfig.DEPTH);
            addTagItem(element, Tags.GENERAL, MenuConfig.GENERAL);
            addTagItem(element, Tags.CHART, MenuConfig.CHART);
        }
        finishPopulate(element, callback);
    }

    /**
     * Adds five execution tags, all handled by EXECUTION. populateExecutionElement adds the same
     * set without EXECUTION_PRICE.
     */
    public void populateExecElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addTagItem(element, Tags.EXECUTION_PRICE, MenuConfig.EXECUTION);
            addTagItem(element, Tags.EXECUTION_SIZE, MenuConfig.EXECUTION);
            addTagItem(element, Tags.EXECUTION_TIME, MenuConfig.EXECUTION);
            addTagItem(element, Tags.EXECUTION_ACCOUNT, MenuConfig.EXECUTION);
            addTagItem(element, Tags.EXECUTION_EXCHANGE, MenuConfig.EXECUTION);
        }
        finishPopulate(element, callback);
    }

    /**
     * A single REPORT item; the element is still recorded and finished like the larger menus.
     */
    public void populateReportElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addTagItem(element, Tags.REPORT, MenuConfig.REPORT);
        }
        finishPopulate(element, callback);
    }

    /**
     * Five items; ORDER_ENTRY, TRADING, MARKET_DATA and CHART overlap with populateOrderElement,
     * and QUOTES is extra.
     */
    public void populateQuoteElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addTagItem(element, Tags.ORDER_ENTRY, MenuConfig.ORDER_ENTRY);
            addTagItem(element, Tags.TRADING, MenuConfig.TRADING);
            addTagItem(element, Tags.MARKET_DATA, MenuConfig.MARKET_DATA);
            addTagItem(element, Tags.CHART, MenuConfig.CHART);
            addTagItem(element, Tags.QUOTES, MenuConfig.QUOTES);
        }
        finishPopulate(element, callback);
    }

    /**
     * Six items. It is reached through populateMultiPopup for the depth menu as well as by direct
     * calls.
     */
    public void populateTradeElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addTagItem(element, Tags.QUOTES, MenuConfig.QUOTES);
            addTagItem(element, Tags.FAVORITES, MenuConfig.FAVORITES);
            addTagItem(element, Tags.ALERTS, MenuConfig.ALERTS);
            addTagItem(element, Tags.ACCOUNT, MenuConfig.ACCOUNT);
            addTagItem(element, Tags.MONITOR, MenuConfig.MONITOR);
            addTagItem(element, Tags.SCANNER, MenuConfig.SCANNER);
        }
        finishPopulate(element, callback);
    }

    /**
     * CHART_LAYOUT and CHART_LINKING reuse the shared LAYOUT and LINKING handlers; only the tags
     * are chart-specific.
     */
    public void populateChartMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.BOOKMARK, MenuConfig.BOOKMARK);
            addTagItem(menu, Tags.CONTEXT, MenuConfig.CONTEXT);
            addTagItem(menu, Tags.CHART_LAYOUT, MenuConfig.LAYOUT);
            addTagItem(menu, Tags.CHART_LINKING, MenuConfig.LINKING);
            addTagItem(menu, Tags.CHART_SETTINGS, MenuConfig.CHART);
        }
        finishPopulate(menu, callback);
    }

    /**
     * Twenty tag items. Several handlers serve more than one tag: GENERAL covers two, GRID two and
     * EXECUTION five.
     */
    public void populateIndicatorMenu(MenuElement menuElement, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menuElement)) return;
            addTagItem(menuElement, Tags.HELP, MenuConfig.HELP);
            addTagItem(menuElement, Tags.CHART, MenuConfig.CHART);
            addTagItem(menuElement, Tags.INDICATOR, MenuConfig.INDICATOR);
            addTagItem(menuElement, Tags.STUDY, MenuConfig.STUDY);
            addTagItem(menuElement, Tags.OVERLAY, MenuConfig.OVERLAY);
            addTagItem(menuElement, Tags.DRAWING, MenuConfig.DRAWING);
            addTagItem(menuElement, Tags.ZOOM, MenuConfig.ZOOM);
            addTagItem(menuElement, Tags.INDICATOR_LAYOUT, MenuConfig.LAYOUT);
            addTagItem(menuElement, Tags.INDICATOR_GENERAL, MenuConfig.GENERAL);
            addTagItem(menuElement, Tags.INDICATOR_OPTIONS, MenuConfig.GENERAL);
            addTagItem(menuElement, Tags.INDICATOR_CHART, MenuConfig.CHART);
            addTagItem(menuElement, Tags.GRID, MenuConfig.GRID);
            addTagItem(menuElement, Tags.GRID_OPTIONS, MenuConfig.GRID);
            addTagItem(menuElement, Tags.INDICATOR_PRICE, MenuConfig.PRICE);
            addTagItem(menuElement, Tags.ORDER_ENTRY, MenuConfig.ORDER_ENTRY);
            addTagItem(menuElement, Tags.EXECUTION_PRICE, MenuConfig.EXECUTION);
            addTagItem(menuElement, Tags.EXECUTION_SIZE, MenuConfig.EXECUTION);
            addTagItem(menuElement, Tags.EXECUTION_TIME, MenuConfig.EXECUTION);
            addTagItem(menuElement, Tags.EXECUTION_ACCOUNT, MenuConfig.EXECUTION);
            addTagItem(menuElement, Tags.EXECUTION_EXCHANGE, MenuConfig.EXECUTION);
        }
        finishPopulate(menuElement, callback);
    }

    /**
     * install and addCommonItems both land here. On a popup already visited with skip off, the
     * second call returns early, so its helper receives no cleanup registration.
     */
    public void populateContextPopup(JPopupMenu popup, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(popup)) return;
            addTagItem(popup, Tags.BOOKMARK, MenuConfig.BOOKMARK);
            addTagItem(popup, Tags.CONTEXT, MenuConfig.CONTEXT);
        }
        finishPopulate(popup, callback);
    }

    /**
     * Adds the feature items of a context popup to the owner's popup menu; the helper releases
     * them when the owner rebuilds the menu or goes away.
     */
    public void install(JPopupMenu popup, MenuHelper helper) {
        // The helper is passed where a FeatureOkCallback is expected, so finishPopulate registers
        // the cleanup task with it.
        populateContextPopup(popup, helper);
    }

    /**
     * Adds the feature items common to every popup after the owner's own items; the helper
     * releases them as with install.
     */
    public void addCommonItems(JPopupMenu popup, MenuHelper helper) {
        // Calling this after install on the same popup adds nothing more while skip is off,
        // because populateContextPopup finds the popup already recorded.
        populateContextPopup(popup, helper);
    }

    /**
     * The tag comes from the FAVORITES handler itself through getTag, whereas
     * populateFavoritesPopup uses Tags.FAVORITES directly.
     */
    public void populateFavoritesMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, MenuConfig.FAVORITES.getTag(), MenuConfig.FAVORITES);
        }
        finishPopulate(menu, callback);
    }

    public void populateFavoritesPopup(JPopupMenu popup, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(popup)) return;
            addTagItem(popup, Tags.FAVORITES, MenuConfig.FAVORITES);
        }
        finishPopulate(popup, callback);
    }

    /**
     * Unlike the tag-based methods, the visited check runs whatever the skip setting is. Each
     * registry descriptor becomes a named item built from its long and short names, and the menu
     * is finished only after the loop has run.
     */
    public void populateIndicatorsList(JMenu menu, FeatureOkCallback callback) {
        final boolean skipFiller = MenuConfig.skip;
        if(markVisited(menu)) return;
        ArIndicatorDescriptor indicators = IndicatorRegistry.getInstance().getDescriptors();
        int idx = 0;
        while(idx < IndicatorRegistry.getInstance().getDescriptors().size()) {
            IndicatorDescriptor ind = indicators.get(idx);
            itemAdder.addNamedItem(menu, ind.longName(), ind.shortName());
            idx++;
            if(skipFiller) return;
        }
        finishPopulate(menu, callback);
    }

    /**
     * The same descriptor walk as populateIndicatorsList, but it targets a popup. A popup and a
     * menu are separate elements, so both can be filled independently.
     */
    public void populateIndicatorList(JPopupMenu popupMenu, FeatureOkCallback callback) {
        final boolean skipFiller = MenuConfig.skip;
        if(markVisited(popupMenu)) return;
        ArIndicatorDescriptor indicators = IndicatorRegistry.getInstance().getDescriptors();
        int idx = 0;
        while(idx < IndicatorRegistry.getInstance().getDescriptors().size()) {
            IndicatorDescriptor ind = indicators.get(idx);
            itemAdder.addNamedItem(popupMenu, ind.longName(), ind.shortName());
            idx++;
            if(skipFiller) return;
        }
        finishPopulate(popupMenu, callback);
    }

    /**
     * Seven page items, all handled by PAGE. The tags alone tell them apart.
     */
    public void populateLayoutPopup(JPopupMenu popup, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(popup)) return;
            addTagItem(popup, Tags.PAGE_NEW, MenuConfig.PAGE);
            addTagItem(popup, Tags.PAGE_OPEN, MenuConfig.PAGE);
            addTagItem(popup, Tags.PAGE_SAVE, MenuConfig.PAGE);
            addTagItem(popup, Tags.PAGE_RENAME, MenuConfig.PAGE);
            addTagItem(popup, Tags.PAGE_DELETE, MenuConfig.PAGE);
            addTagItem(popup, Tags.PAGE_LOCK, MenuConfig.PAGE);
            addTagItem(popup, Tags.PAGE_RESET, MenuConfig.PAGE);
        }
        finishPopulate(popup, callback);
    }

    /**
     * Fifteen items. It also serves populateIndicatorPopup and the market-watch menu of
     * populateMultiPopup, so whichever caller reaches a given menu first fills it.
     */
    public void populateLinkMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.FILTER_ALL, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_ACCOUNT, MenuConfig.FILTER);
            addTagItem(menu, Tags.FILTER_CURRENCY, MenuConfig.FILTER);
            addTagItem(menu, Tags.POSITIONS, MenuConfig.POSITIONS);
            addTagItem(menu, Tags.MONITOR, MenuConfig.MONITOR);
            addTagItem(menu, Tags.MONITOR_OPTIONS, MenuConfig.MONITOR);
            addTagItem(menu, Tags.ALERTS, MenuConfig.ALERTS);
            addTagItem(menu, Tags.WATCHLIST, MenuConfig.WATCHLIST);
            addTagItem(menu, Tags.TICKER, MenuConfig.TICKER);
            addTagItem(menu, Tags.HISTORY, MenuConfig.HISTORY);
            addTagItem(menu, Tags.ORDERS, MenuConfig.ORDERS);
            addTagItem(menu, Tags.STATISTICS, MenuConfig.STATISTICS);
            addTagItem(menu, Tags.CALENDAR, MenuConfig.CALENDAR);
            addTagItem(menu, Tags.FAVORITES, MenuConfig.FAVORITES);
            addTagItem(menu, Tags.ACCOUNT, MenuConfig.ACCOUNT);
        }
        finishPopulate(menu, callback);
    }

    /**
     * Adds the same four tags as populateToolsMenu but for a popup. The two are recorded
     * separately, so one does not block the other.
     */
    public void populateToolsPopup(JPopupMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.TOOLS_PORTFOLIO, MenuConfig.WHAT_IF_PORTFOLIO);
            addTagItem(menu, Tags.TOOLS_EXPORT, MenuConfig.EXPORT);
            addTagItem(menu, Tags.TOOLS_IMPORT, MenuConfig.IMPORT);
            addTagItem(menu, Tags.TOOLS_GENERAL, MenuConfig.TOOLS);
        }
        finishPopulate(menu, callback);
    }

    /**
     * The JMenu counterpart of populateToolsPopup, with identical tags and handlers.
     */
    public void populateToolsMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.TOOLS_PORTFOLIO, MenuConfig.WHAT_IF_PORTFOLIO);
            addTagItem(menu, Tags.TOOLS_EXPORT, MenuConfig.EXPORT);
            addTagItem(menu, Tags.TOOLS_IMPORT, MenuConfig.IMPORT);
            addTagItem(menu, Tags.TOOLS_GENERAL, MenuConfig.TOOLS);
        }
        finishPopulate(menu, callback);
    }

    /**
     * VIEW_OPTIONS, VIEW_MODE and VIEW_RESET each have their own handler rather than sharing VIEW.
     */
    public void populateViewMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.VIEW_OPTIONS, MenuConfig.VIEW_OPTIONS);
            addTagItem(menu, Tags.VIEW, MenuConfig.VIEW);
            addTagItem(menu, Tags.VIEW_MODE, MenuConfig.VIEW_MODE);
            addTagItem(menu, Tags.VIEW_RESET, MenuConfig.VIEW_RESET);
        }
        finishPopulate(menu, callback);
    }

    /**
     * HELP_ABOUT goes to ABOUT while HELP_CONTENTS goes to HELP.
     */
    public void populateHelpMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.HELP_CONTENTS, MenuConfig.HELP);
            addTagItem(menu, Tags.HELP_ABOUT, MenuConfig.ABOUT);
        }
        finishPopulate(menu, callback);
    }

    /**
     * One settings item on the GENERAL handler.
     */
    public void populateSettingsMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.SETTINGS, MenuConfig.GENERAL);
        }
        finishPopulate(menu, callback);
    }

    /**
     * One log item on the GENERAL handler, in the same pattern as populateSettingsMenu.
     */
    public void populateLogMenu(JMenu menu, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(menu)) return;
            addTagItem(menu, Tags.LOG, MenuConfig.GENERAL);
        }
        finishPopulate(menu, callback);
    }

    /**
     * Although named for an element, it takes a popup. Row and column items use GENERAL; summary
     * and totals use SUMMARY.
     */
    public void populateGridElement(JPopupMenu popup, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(popup)) return;
            addTagItem(popup, Tags.GRID_ROWS, MenuConfig.GENERAL);
            addTagItem(popup, Tags.GRID_COLUMNS, MenuConfig.GENERAL);
            addTagItem(popup, Tags.GRID_SUMMARY, MenuConfig.SUMMARY);
            addTagItem(popup, Tags.GRID_TOTALS, MenuConfig.SUMMARY);
        }
        finishPopulate(popup, callback);
    }

    /**
     * The lists land in this order: popupCross as indicator-key items, fillerItems as
     * execution-key items, hostItems as host-key items, and extraItems with their own strings as
     * keys. With skip off, a null list adds nothing for that group.
     */
    public void populateHostMenu(HostPopupMenu host, FeatureOkCallback callback, List popupCross, List hostItems, List extraItems, List fillerItems) {
        if(!MenuConfig.skip) {
            if(markVisited(host)) return;
            addPopupItems(host, popupCross);
            addPopupTagItems(host, fillerItems);
            addHostTagItems(host, hostItems);
            addHostItems(host, extraItems);
        }
        finishPopulate(host, callback);
    }

    /**
     * Items go into the menu's popup rather than the JMenu itself. Each string is passed twice
     * with the INDICATOR_ITEM handler. A list element that is not a String throws
     * ClassCastException at the cast.
     */
    public void populateIndicatorsMenu(JMenu menu, FeatureOkCallback callback, List indicatorNames) {
        final boolean skipFiller = MenuConfig.skip;
        if(markVisited(menu)) return;
        Iterator iterator = indicatorNames.iterator();
        while(iterator.hasNext()) {
            String label = (String)iterator.next();
            itemAdder.addItem(menu.getPopupMenu(), label, label, MenuConfig.INDICATOR_ITEM);
            if(skipFiller) return;
        }
        finishPopulate(menu, callback);
    }

    /**
     * Each string is passed as both of the first two arguments, unlike the three helpers below,
     * which use a fixed tag key and pass the string once.
     */
    private void addHostItems(HostPopupMenu host, List items) {
        final boolean skipFiller;
        skipFiller = MenuConfig.skip;
        if(skipFiller || items != null) {
            for(Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                String label = (String)iterator.next();
                itemAdder.addItem(host, label, label, MenuConfig.HOST_ITEM);
                if(skipFiller) break;
            }
        }
    }

    /**
     * Every item here shares the HOST_ITEM key and the GENERAL handler, so only the label tells
     * them apart.
     */
    private void addHostTagItems(HostPopupMenu host, List items) {
        final boolean skipFiller;
        skipFiller = MenuConfig.skip;
        if(skipFiller || items != null) {
            for(Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                String label = (String)iterator.next();
                itemAdder.addItem(host, Tags.HOST_ITEM.getKey(), label, MenuConfig.GENERAL);
                if(skipFiller) break;
            }
        }
    }

    /**
     * Items share the INDICATOR_ITEM key and handler. populateHostMenu feeds this with its
     * popupCross list.
     */
    private void addPopupItems(JPopupMenu popup, List items) {
        final boolean skipFiller;
        skipFiller = MenuConfig.skip;
        if(skipFiller || items != null) {
            for(Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                String label = (String)iterator.next();
                itemAdder.addItem(popup, Tags.INDICATOR_ITEM.getKey(), label, MenuConfig.INDICATOR_ITEM);
                if(skipFiller) break;
            }
        }
    }

    /**
     * Items share the EXECUTION_ITEM key and the EXECUTION handler. populateHostMenu feeds this
     * with its fillerItems list.
     */
    private void addPopupTagItems(JPopupMenu popup, List items) {
        final boolean skipFiller;
        skipFiller = MenuConfig.skip;
        if(skipFiller || items != null) {
            for(Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                String label = (String)iterator.next();
                itemAdder.addItem(popup, Tags.EXECUTION_ITEM.getKey(), label, MenuConfig.EXECUTION);
                if(skipFiller) break;
            }
        }
    }

    /**
     * Uses string keys through addNamedItem rather than tags, for the what-if order and portfolio
     * items.
     */
    public void populateWhatIfElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addNamedItem(element, "Order_WhatIf_Order", MenuConfig.WHAT_IF_ORDER);
            addNamedItem(element, "Order_WhatIf_Portfolio", MenuConfig.WHAT_IF_PORTFOLIO);
        }
        finishPopulate(element, callback);
    }

    /**
     * The execution tags minus EXECUTION_PRICE, all handled by EXECUTION.
     */
    public void populateExecutionElement(MenuElement element, FeatureOkCallback callback) {
        if(!MenuConfig.skip) {
            if(markVisited(element)) return;
            addTagItem(element, Tags.EXECUTION_SIZE, MenuConfig.EXECUTION);
            addTagItem(element, Tags.EXECUTION_TIME, MenuConfig.EXECUTION);
            addTagItem(element, Tags.EXECUTION_ACCOUNT, MenuConfig.EXECUTION);
            addTagItem(element, Tags.EXECUTION_EXCHANGE, MenuConfig.EXECUTION);
        }
        finishPopulate(element, callback);
    }

    /**
     * Text lookup is delegated wholly to the host, so labels resolve the same way as the items it
     * adds.
     */
    public String resolveText(String label) {
        return itemAdder.resolveText(label);
    }

    /**
     * Opens the settings window on the section a feature added under the key (see
     * AppContext.addConfigPage), over the frame. The window lists its sections by the key's text,
     * so the title the feature gives its page is not shown again here.
     */
    public void openTab(String key, String title, jclient.MainFrameTab frame) {
        feature.configure.ConfigureWindow window = jclient.ConfigUtil.getWindow();
        window.open(window.getPage(key), frame, false);
    }

    /** Attaches the element to the item adder and registers its cleanup with the callback. */
    public void finishPopulate(MenuElement element, FeatureOkCallback callback) {
        // Attaching comes before the cleanup registration, so by the time a cleanup task exists,
        // the element is already known to the host that releaseElement detaches it from.
        itemAdder.attach(element);
        callback.registerCleanup(new MenuCleanupTask(this, element));
    }

    /**
     * With skip off, only a recorded element is released. Releasing the same element twice
     * therefore does the work once, because the first pass removes it from the list and the second
     * returns at once.
     */
    void releaseElement(MenuElement element) {
        final boolean skipFiller = MenuConfig.skip;
        boolean handlePopup = populatedElements.contains(element);
        if(!skipFiller) {
            if(!handlePopup) return;
            populatedElements.remove(element);
            itemAdder.detach(element);
            // Only a JPopupMenu gets listener removal. A JMenu is not a JPopupMenu, so at this
            // level only its Action clearing runs.
            handlePopup = element instanceof JPopupMenu;
        }
        // remove any PopupCleanupListener from the popup
        if(handlePopup) {
            JPopupMenu popupMenu = (JPopupMenu)element;
            // getPopupMenuListeners returns a fresh array, so removing listeners inside this loop
            // does not disturb the iteration.
            PopupMenuListener[] listeners = popupMenu.getPopupMenuListeners();
            for(int i = 0; i < listeners.length; i++) {
                if(skipFiller) return;
                // Only PopupCleanupListener instances are removed; other listeners on the popup
                // stay.
                if(listeners[i] instanceof PopupCleanupListener) {
                    popupMenu.removePopupMenuListener(listeners[i]);
                }
            }
        }
        // recursively clear Action references
        clearActions(element);
    }

    /**
     * Walks the element tree depth-first. A JMenu is itself a JMenuItem, so it loses its Action
     * too, and its getSubElements yields its popup menu, whose items are visited next.
     */
    private void clearActions(MenuElement element) {
        final boolean skipFiller = MenuConfig.skip;
        // setAction(null) drops the listener the item registered on its Action, so an Action that
        // outlives the menu no longer holds a reference to the item.
        if(element instanceof JMenuItem && !skipFiller) {
            ((JMenuItem)element).setAction(null);
        }
        MenuElement subElements[] = element.getSubElements();
        int idx = 0;
        while(idx < subElements.length) {
            clearActions(subElements[idx]);
            idx++;
            if(skipFiller) break;
        }
    }

    public void registerItem(MenuElement menu, String fieldRef, MenuActionHandler action) {
        // The result is ignored. The call only makes sure the menu is recorded, so a later
        // populate call on it returns early and a release will detach it. The item is registered
        // even if the menu was already recorded.
        markVisited(menu);
        itemAdder.registerItem(menu, fieldRef, action);
    }

    /** Releases the element on behalf of the given builder. */
    static void release(SelectorMenuBuilder menu, MenuElement element) {
        // Same effect as calling releaseElement on the builder directly. A null builder throws
        // NullPointerException.
        menu.releaseElement(element);
    }
}
