/*
 * Defines a closed set of named hotkey contexts, one per trading window, table or page, and maps
 * pages and hotkey handlers onto them. The constructor is private, so the constants below are the
 * only instances and every check compares by identity with ==. The from* factories pick a context
 * from a page or handler, and the is* methods let callers test groups of contexts. isActive ties a
 * context to the selection model of the component that holds keyboard focus.
 */
package pelbetec.selection;

import feature.algotrader.AlgoHotkeys;
import feature.algotrader.summary.SummaryHotkey;
import feature.blotter.crossorder.CrossOrderHotkeyHandler;
import feature.company.fundamentals.logic.FundamentalsHotkeyHandler;
import feature.fx.FxHotkeyHandler;
import feature.greekportfolio.GreekPortfolioHotkeyHandler;
import feature.integratedticket.hotkey.IntegratedTicketHotkeyHandler;
import feature.spread.SpreadHotkeyHandler;

import lannovio.DepthHotkeyHandler;

import norveza.OrderHotkeyHandler;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import jclient.OrderData;
import jclient.AppResources;
import jclient.PortfolioOrderHotkeyHandler;

import jutils.AdjustmentSettings;

import pelbetec.HotkeyAction;

import trader.alert.action.AlertHotkeyHandler;
import trader.common.hotkey.HotkeyHandler;
import trader.option.OptionHotkeyHandler;
import trader.order.entry.OrderHotkeyContext;
import trader.rebalance.RebalanceHotkeyHandler;

public class HotkeyContext {
    /**
     * The description is read only by toString, so equality between contexts is identity alone,
     * whatever the text.
     */
    public static final HotkeyContext optionTrader = new HotkeyContext("option trader");
    public static final HotkeyContext spreadTrader = new HotkeyContext("spread trader");
    public static final HotkeyContext tradingPage = new HotkeyContext("trading page");
    public static final HotkeyContext nonTradingPage = new HotkeyContext("non trading page");
    public static final HotkeyContext bookTrader = new HotkeyContext("book trader");
    public static final HotkeyContext marketDepth = new HotkeyContext("market depth");
    public static final HotkeyContext chartQuoteTable = new HotkeyContext("chart quote table");
    public static final HotkeyContext chartTraderTable = new HotkeyContext("chart trader: table");
    public static final HotkeyContext chartTraderChart = new HotkeyContext("chart trader: chart");
    public static final HotkeyContext alert = new HotkeyContext("alert");
    public static final HotkeyContext rebalance = new HotkeyContext("rebalance");
    public static final HotkeyContext spreadQuoteTable = new HotkeyContext("spread quote table");
    public static final HotkeyContext marketDepthQuoteTable = new HotkeyContext("market depth quote table");
    public static final HotkeyContext optionTraderQuoteTable = new HotkeyContext("option trader quote table");
    public static final HotkeyContext bookTraderQuoteTable = new HotkeyContext("book trader quote table");
    public static final HotkeyContext basket = new HotkeyContext("basket");
    public static final HotkeyContext fxTraderCell = new HotkeyContext("fx trader cell");
    public static final HotkeyContext fxTraderQuotePanel = new HotkeyContext("fx trader quote panel");
    public static final HotkeyContext blotter = new HotkeyContext("blotter");
    public static final HotkeyContext blotterOrder = new HotkeyContext("blotter order");
    public static final HotkeyContext greekPortfolio = new HotkeyContext("greek portfolio");
    public static final HotkeyContext fundamentals = new HotkeyContext("fundamentals");
    public static final HotkeyContext timeAndSales = new HotkeyContext("time and sales");
    public static final HotkeyContext portfolioOrderPanel = new HotkeyContext("portfolio order panel");
    public static final HotkeyContext integratedTicket = new HotkeyContext("integrated ticket");
    public static final HotkeyContext algoTrader = new HotkeyContext("Algo Trader");
    public static final HotkeyContext orderTicket = new HotkeyContext("Order_Ticket");
    public static final HotkeyContext pennyOption = new HotkeyContext("Penny Option");
    public static final HotkeyContext pendingPage = new HotkeyContext("Pending Page");
    public static final HotkeyContext portfolioPage = new HotkeyContext("Portfolio Page");
    public static final HotkeyContext blotterCrossOrder = new HotkeyContext("Blotter Cross Order");
    public static final HotkeyContext accountPortfolio = new HotkeyContext("Account Portfolio");
    /**
     * Providers of deferred instruments, whose orders are created through the window runner.
     */
    public static final HotkeyContext DEFERRED = new HotkeyContext("Deferred");

    /**
     * The context of a table that names no window of its own; fromPage gives it for no page too.
     */
    public static final HotkeyContext DEFAULT = tradingPage;
    /**
     * Aliases, not new instances: ALGO_TRADER == algoTrader and SPREAD == spreadTrader, so every
     * is* test treats each alias exactly like its original.
     */
    public static final HotkeyContext ALGO_TRADER = algoTrader;
    public static final HotkeyContext SPREAD = spreadTrader;

    private final String description;

    private HotkeyContext(String description) {
        this.description = description;
    }

    /**
     * Collapses a page into just two contexts: null or an ordinary page gives tradingPage, while a
     * non-trading or pending page gives nonTradingPage.
     */
    public static HotkeyContext fromPage(OrderData pageType) {
        if (pageType == null) {
            return tradingPage;
        }
        if (pageType.isNonTradingPage() || pageType.isPendingPage()) {
            return nonTradingPage;
        }
        return tradingPage;
    }

    /**
     * Finer than fromPage, and the branch order decides overlaps: a page that is both pending and
     * non-trading gives pendingPage here but nonTradingPage from fromPage, and the penny-option
     * flag wins over every other flag.
     */
    public static HotkeyContext fromPageWithPortfolio(OrderData pageType) {
        if (pageType == null) {
            return tradingPage;
        } else if (pageType.isPennyOptionPage()) {
            return pennyOption;
        } else if (pageType.isPendingPage()) {
            return pendingPage;
        } else if (pageType.isPortfolioPage()) {
            return portfolioPage;
        } else if (pageType.isNonTradingPage()) {
            return nonTradingPage;
        }
        return tradingPage;
    }

    /**
     * Maps a handler to its quote-table context by the first test that matches, so a handler that
     * implements two listed types gets the earlier one. Unknown handlers are passed to
     * AdjustmentSettings.err and yield nonTradingPage. The handler must be non-null: a null
     * handler fails every instanceof and then throws NullPointerException at getClass().
     */
    public static HotkeyContext fromHotkey(HotkeyHandler hotkeyHandler) {
        HotkeyContext hotkeyContext = HotkeyContext.nonTradingPage;
        if (hotkeyHandler instanceof DepthHotkeyHandler) {
            hotkeyContext = HotkeyContext.marketDepthQuoteTable;
        } else if (hotkeyHandler instanceof OrderHotkeyHandler) {
            hotkeyContext = HotkeyContext.bookTraderQuoteTable;
        } else if (hotkeyHandler instanceof OptionHotkeyHandler) {
            hotkeyContext = HotkeyContext.optionTraderQuoteTable;
        } else if (hotkeyHandler instanceof SpreadHotkeyHandler) {
            hotkeyContext = HotkeyContext.spreadQuoteTable;
        } else if (hotkeyHandler instanceof FxHotkeyHandler) {
            hotkeyContext = HotkeyContext.fxTraderQuotePanel;
        } else if (hotkeyHandler instanceof AlertHotkeyHandler) {
            hotkeyContext = HotkeyContext.alert;
        } else if (hotkeyHandler instanceof GreekPortfolioHotkeyHandler) {
            hotkeyContext = HotkeyContext.greekPortfolio;
        } else if (hotkeyHandler instanceof FundamentalsHotkeyHandler) {
            hotkeyContext = HotkeyContext.fundamentals;
        } else if (hotkeyHandler.getClass() == AppResources.chartFactory.getTimeAndSalesClass()) {
            hotkeyContext = HotkeyContext.timeAndSales;
        } else if (hotkeyHandler instanceof IntegratedTicketHotkeyHandler) {
            hotkeyContext = HotkeyContext.integratedTicket;
        } else if (hotkeyHandler.getClass() == AppResources.chartFactory.getChartClass()) {
            hotkeyContext = HotkeyContext.chartQuoteTable;
        } else if (hotkeyHandler instanceof AlgoHotkeys) {
            hotkeyContext = algoTrader;
        } else if (hotkeyHandler instanceof OrderHotkeyContext) {
            hotkeyContext = HotkeyContext.orderTicket;
        }else if (hotkeyHandler instanceof CrossOrderHotkeyHandler) {
            hotkeyContext = HotkeyContext.blotterCrossOrder;
        } else {
            AdjustmentSettings.err("unrecognized hotkey [" + hotkeyHandler + "]");
        }
        return hotkeyContext;
    }

    /**
     * Window-level counterpart of fromHotkey: the same handler can give a different context, for
     * example a DepthHotkeyHandler gives marketDepth here and marketDepthQuoteTable there. A null
     * handler is reported and, like any unmatched one, yields nonTradingPage.
     */
    public static HotkeyContext fromHotkeyHandler(HotkeyHandler hotkeyHandler) {
        HotkeyContext hotkeyContext = HotkeyContext.nonTradingPage;
        if (hotkeyHandler == null) {
            AdjustmentSettings.err("hotkey handler is null");
        } else if (hotkeyHandler instanceof DepthHotkeyHandler) {
            hotkeyContext = HotkeyContext.marketDepth;
        } else if (hotkeyHandler instanceof OrderHotkeyHandler) {
            hotkeyContext = HotkeyContext.bookTrader;
        } else if (hotkeyHandler instanceof OptionHotkeyHandler) {
            hotkeyContext = HotkeyContext.optionTrader;
        } else if (hotkeyHandler instanceof SpreadHotkeyHandler) {
            hotkeyContext = HotkeyContext.spreadTrader;
        } else if (hotkeyHandler.getClass() == AppResources.chartFactory.getChartClass()) {
            hotkeyContext = HotkeyContext.chartTraderTable;
        } else if (hotkeyHandler instanceof RebalanceHotkeyHandler) {
            hotkeyContext = HotkeyContext.rebalance;
        } else if (hotkeyHandler instanceof FxHotkeyHandler) {
            hotkeyContext = HotkeyContext.fxTraderCell;
        } else if (hotkeyHandler instanceof AlertHotkeyHandler) {
            hotkeyContext = HotkeyContext.alert;
        } else if (hotkeyHandler instanceof FundamentalsHotkeyHandler) {
            hotkeyContext = HotkeyContext.fundamentals;
        } else if (hotkeyHandler instanceof PortfolioOrderHotkeyHandler) {
            hotkeyContext = HotkeyContext.portfolioOrderPanel;
        } else if ((hotkeyHandler instanceof AlgoHotkeys) || (hotkeyHandler instanceof SummaryHotkey)) {
            hotkeyContext = HotkeyContext.algoTrader;
        } else {
            AdjustmentSettings.err("unrecognized hotkey [" + hotkeyHandler + "]");
        }
        return hotkeyContext;
    }

    /**
     * True for every context except nonTradingPage, chartTraderChart and alert.
     */
    public final boolean isChartOrPage() {
        return this != nonTradingPage && this != chartTraderChart && this != alert;
    }

    public final boolean isTradingContext() {
        // isBasketContext covers the two option-trader contexts, so this is true for tradingPage
        // plus the spread-trader, option-trader and fx-trader pairs.
        return this == HotkeyContext.tradingPage || this.isSpreadTrader() || this.isBasketContext() || this.isFxTrader();
    }

    public final boolean isOptionTrader() {
        return this == HotkeyContext.optionTrader;
    }

    public final boolean isBlotterOrder() {
        return this == HotkeyContext.blotterOrder;
    }

    public final boolean isCashTradingPage() {
        if (this.isBlotterOrder()) {
            return false;
        }
        // Only tradingPage and portfolioPage pass.
        return this == HotkeyContext.tradingPage || this == portfolioPage;
    }

    public final boolean isQuoteContext() {
        // Includes the whole isTradingWindow group, so fundamentals and greekPortfolio also count
        // as quote contexts.
        return this == HotkeyContext.tradingPage || this == HotkeyContext.nonTradingPage || this == HotkeyContext.optionTraderQuoteTable || this == HotkeyContext.spreadTrader || this.isTradingWindow() || this == HotkeyContext.fxTraderCell;
    }

    public final boolean isChartTrader() {
        // Compares only with tradingPage and nonTradingPage; chartTraderTable and chartTraderChart
        // both return false.
        return this == HotkeyContext.tradingPage || this == HotkeyContext.nonTradingPage;
    }

    public final boolean isChartTraderTable() {
        return this == HotkeyContext.chartTraderTable;
    }

    public boolean isTableContext() {
        // False only for the option-trader and spread-trader window and quote-table contexts;
        // every other context, including nonTradingPage, counts as a table.
        return this != HotkeyContext.optionTrader && this != HotkeyContext.optionTraderQuoteTable && this != HotkeyContext.spreadTrader && this != HotkeyContext.spreadQuoteTable;
    }

    public boolean isNotAlert() {
        // Adds greekPortfolio to the four contexts that isTableContext rejects; it makes no alert
        // comparison of its own, so alert returns true.
        return this != greekPortfolio && this.isTableContext();
    }

    public boolean isRebalanceContext() {
        // fundamentals belongs to the isTradingWindow group but is excluded first, so for example
        // marketDepthQuoteTable gives true and fundamentals gives false.
        return !this.isFundamentals() && (this == tradingPage || this == nonTradingPage || this.isTradingWindow());
    }

    public boolean hasQuoteTable() {
        // Only chartQuoteTable reports no quote table.
        return this != chartQuoteTable;
    }

    public boolean isSelectableOrder() {
        // Five contexts reject order selection; all others, including DEFERRED, accept it.
        return this != greekPortfolio && this != integratedTicket && this != timeAndSales && this != algoTrader &&
                this != blotterOrder;
    }

    public boolean isBookTrader() {
        return this == HotkeyContext.bookTrader || this == HotkeyContext.bookTraderQuoteTable;
    }

    public boolean isMarketDepth() {
        return this == HotkeyContext.marketDepth || this == HotkeyContext.marketDepthQuoteTable;
    }

    public boolean isBasketContext() {
        return this == HotkeyContext.optionTrader || this == HotkeyContext.optionTraderQuoteTable;
    }

    public boolean isTradingWindow() {
        // Six distinct contexts match: the spread, market-depth and book-trader quote tables, the
        // fx quote panel, greekPortfolio and fundamentals.
        return this == HotkeyContext.spreadQuoteTable || this == HotkeyContext.marketDepthQuoteTable || this == HotkeyContext.spreadQuoteTable || this == HotkeyContext.bookTraderQuoteTable || this == HotkeyContext.fxTraderQuotePanel || this == HotkeyContext.greekPortfolio || this == HotkeyContext.fxTraderQuotePanel || this == HotkeyContext.fundamentals;
    }

    /**
     * True when the selection model of the focused component is made for this context.
     */
    public boolean isActive() {
        // Reads the global keyboard focus owner, so the answer changes as focus moves, and is
        // false when getFocusOwner returns null.
        Component focused = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        if (focused == null) {
            return false;
        }
        // The model is looked up from the focused component and its host compared by identity;
        // finding no model also gives false.
        SelectionModel model = HotkeyAction.findSelectionModel(focused);
        return model != null && model.getSelectionHost() == this;
    }

    public boolean isFundamentals() {
        return this == HotkeyContext.fundamentals;
    }

    public boolean isPennyOption() {
        return this == pennyOption;
    }

    public boolean isPendingPage() {
        return this == pendingPage;
    }

    public boolean isPortfolioPage() {
        return this == portfolioPage;
    }

    public boolean isFxTrader() {
        return this == HotkeyContext.fxTraderCell || this == HotkeyContext.fxTraderQuotePanel;
    }

    public boolean isSpreadTrader() {
        return this == HotkeyContext.spreadTrader || this == HotkeyContext.spreadQuoteTable;
    }

    @Override
    public String toString() {
        // For example DEFAULT prints Context [trading page], because it is the tradingPage
        // instance.
        return "Context [" + this.description + "]";
    }

    public boolean isTradingPageHost() {
        return tradingPage == this;
    }
}
