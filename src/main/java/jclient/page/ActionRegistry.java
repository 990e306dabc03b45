/*
 * Defines the contract for a command that runs against an ActionDispatcher, and a catalogue of
 * shared command instances. Hotkey commands wrap an action object in BaseMessage, while panel and
 * system commands are standalone implementations. Every constant is an implicitly public static
 * final field, built once when the interface is first initialized and then shared by every menu
 * item and dispatcher that refers to it. Menu items built by ActionMenuItem pick one of these
 * constants and call perform when clicked.
 */
package jclient.page;

import feature.algotrader.ShowAlgoTraderAction;

import java.awt.event.ActionEvent;

import pelbetec.AddFundamentalsAction;
import pelbetec.AddSubChartAction;
import pelbetec.BookTraderAction;
import pelbetec.CancelAction;
import pelbetec.ChartTraderAction;
import pelbetec.ContractSearchAction;
import pelbetec.GreekPortfolioAction;
import pelbetec.LoanSharesAction;
import pelbetec.MarketDepthAction;
import pelbetec.NewChartAction;
import pelbetec.OpenArbitrageComboAction;
import pelbetec.OpenComboDialogAction;
import pelbetec.OpenPortfolioEnhancerAction;
import pelbetec.OptionTraderAction;
import pelbetec.OrderTicketAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.ScaleTraderAction;
import pelbetec.ShowAccountAction;
import pelbetec.ShowAlertsAction;
import pelbetec.ShowBasketAction;
import pelbetec.ShowDescriptionAction;
import pelbetec.ShowExecutionsAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowFxTraderAction;
import pelbetec.ShowIndexAction;
import pelbetec.ShowIntegratedTicketAction;
import pelbetec.ShowMarketScannerAction;
import pelbetec.ShowMutualFundsAction;
import pelbetec.ShowNewsInternallyAction;
import pelbetec.ShowNewsPanelAction;
import pelbetec.ShowOatsReportsAction;
import pelbetec.ShowPennyAction;
import pelbetec.ShowRapidOrderEntryAction;
import pelbetec.ShowRebalanceAction;
import pelbetec.ShowSpreadTraderAction;
import pelbetec.ShowTressuriesAction;
import pelbetec.TimeAndSalesAction;
import pelbetec.ToggleOrderWizardAction;
import pelbetec.TransmitAction;

public interface ActionRegistry
{
    /**
     * Runs the command; ownerPanel is the dispatcher the calling item was built for, and
     * implementations decide whether to use it, e.g. CommandTAction calls executeCommand on it
     * while ClearCacheAction ignores it.
     */
    public void perform(ActionEvent e, ActionDispatcher ownerPanel);

    /**
     * Reports which action class an entry stands for; MarketDepthBinding, for example, returns
     * MarketDepthAction.class although it runs through the dispatcher instead of that class.
     */
    public Class getActionClass();

    /**
     * Entry to use where a registry is required but no command is wanted.
     */
    ActionRegistry NONE = new NullAction();

    // //////////////////////////////////////////////////////////////////
    // Acciones de hotkeys
    // //////////////////////////////////////////////////////////////////
    final static ActionRegistry ORDER_TICKET = new BaseMessage(new OrderTicketAction());

    /**
     * Each hotkey field holds its own wrapped action instance, so two fields never share an action
     * object even when they wrap the same class.
     */
    ActionRegistry TRANSMIT = new BaseMessage(new TransmitAction());

    ActionRegistry CANCEL = new BaseMessage(new CancelAction());
    ActionRegistry SHOW_ACCOUNT = new BaseMessage(new ShowAccountAction());
    /**
     * This and SHOW_EXECUTIONS_ALTERNATE wrap the same action class and differ only in the boolean
     * passed to its constructor, false here and true there.
     */
    ActionRegistry SHOW_EXECUTIONS = new BaseMessage(new ShowExecutionsAction(false));
    ActionRegistry SHOW_INTEGRATED_TICKET = new BaseMessage(new ShowIntegratedTicketAction());
    ActionRegistry SHOW_EXECUTIONS_ALTERNATE = new BaseMessage(new ShowExecutionsAction(true));

    ActionRegistry NEW_CHART = new BaseMessage(new NewChartAction());
    ActionRegistry TIME_AND_SALES = new BaseMessage(new TimeAndSalesAction());
    ActionRegistry ADD_SUB_CHART = new BaseMessage(new AddSubChartAction());
    ActionRegistry BOOK_TRADER = new BaseMessage(new BookTraderAction());
    ActionRegistry chartTrader = new BaseMessage(new ChartTraderAction());
    ActionRegistry SHOW_ALGO_TRADER = new BaseMessage(new ShowAlgoTraderAction()); // Algo
    ActionRegistry OPEN_COMBO_DIALOG = new BaseMessage(new OpenComboDialogAction());
    ActionRegistry MARKET_DEPTH = new BaseMessage(new MarketDepthAction());
    ActionRegistry OPTION_TRADER = new BaseMessage(new OptionTraderAction());
    ActionRegistry SHOW_BASKET = new BaseMessage(new ShowBasketAction()); // a basket
    ActionRegistry showIndex = new BaseMessage(new ShowIndexAction());
    ActionRegistry marketScanner = new BaseMessage(new ShowMarketScannerAction()); // Market Scanner
    ActionRegistry SHOW_PENNY = new BaseMessage(new ShowPennyAction()); // Penny Stock Trader
    ActionRegistry alerts = new BaseMessage(new ShowAlertsAction());
    ActionRegistry SHOW_REBALANCE = new BaseMessage(new ShowRebalanceAction());
    ActionRegistry SHOW_OATS_REPORTS = new BaseMessage(new ShowOatsReportsAction()); // OATS Report
    ActionRegistry SHOW_SPREAD_TRADER = new BaseMessage(new ShowSpreadTraderAction()); // Spread Trader
    ActionRegistry SCALE_TRADER = new BaseMessage(new ScaleTraderAction()); // Scale trade
    ActionRegistry SHOW_FX_TRADER = new BaseMessage(new ShowFxTraderAction()); // FX Trader
    ActionRegistry SHOW_NEWS_INTERNALLY = new BaseMessage(new ShowNewsInternallyAction());
    ActionRegistry SHOW_DESCRIPTION = new BaseMessage(new ShowDescriptionAction()); // Descripcion
    ActionRegistry OPEN_ARBITRAGE_COMBO = new BaseMessage(new OpenArbitrageComboAction());
    ActionRegistry OPEN_PORTFOLIO_ENHANCER = new BaseMessage(new OpenPortfolioEnhancerAction()); // Portfolio enhancer
    ActionRegistry TOGGLE_ORDER_WIZARD = new BaseMessage(new ToggleOrderWizardAction());
    ActionRegistry GREEK_PORTFOLIO = new BaseMessage(new GreekPortfolioAction());
    ActionRegistry SHOW_TREASURIES = new BaseMessage(new ShowTressuriesAction()); // treasuries
    ActionRegistry SHOW_MUTUAL_FUNDS = new BaseMessage(new ShowMutualFundsAction()); // MutualFunds
    ActionRegistry CONTRACT_SEARCH = new BaseMessage(new ContractSearchAction());
    ActionRegistry SHOW_FUNDAMENTALS = new BaseMessage(new ShowFundamentalsAction());
    ActionRegistry ADD_FUNDAMENTALS = new BaseMessage(new AddFundamentalsAction());
    ActionRegistry SHOW_RAPID_ORDER_ENTRY = new BaseMessage(new ShowRapidOrderEntryAction());
    ActionRegistry PRE_BORROW_SHARES = new BaseMessage(new PreBorrowSharesAction());
    ActionRegistry LOAN_SHARES = new BaseMessage(new LoanSharesAction());
    ActionRegistry RETURN_SHARES = new BaseMessage(new ReturnSharesAction());
    ActionRegistry RECALL_SHARES = new BaseMessage(new RecallSharesAction());
    ActionRegistry RERATE = new BaseMessage(new RerateAction());
    ActionRegistry SHOW_NEWS_PANEL = new BaseMessage(new ShowNewsPanelAction());

    // ////////////////////////////////////////////////////////////////////
    // Acciones sobre el panel
    // ////////////////////////////////////////////////////////////////////
    ActionRegistry CLOSE = new CloseAction();
    /**
     * FORWARD and PANEL_SHOW must be declared before the aliases below: a field initializer may
     * not refer by simple name to a field declared later, so moving PAGE or QUOTE above them would
     * not compile.
     */
    ActionRegistry FORWARD = new ForwardingAction();
    ActionRegistry PANEL_SHOW = new PanelShowAction();
    ActionRegistry COMMAND_T = new CommandTAction();
    /**
     * Binds the market depth hotkey to the dispatcher's showMarketDepth instead of running a
     * wrapped action object.
     */
    ActionRegistry MARKET_DEPTH_BINDING = new MarketDepthBinding();
    /**
     * "Page..." of the order menu: shows the dispatcher's page panel, as PANEL_SHOW does.
     */
    ActionRegistry PAGE = PANEL_SHOW;
    /**
     * "Quote" of the trading menu: runs the page's primary action, as FORWARD does.
     */
    ActionRegistry QUOTE = FORWARD;

    // ////////////////////////////////////////////////////////////////////
    // Acciones de sistema
    // ////////////////////////////////////////////////////////////////////
    final static ActionRegistry TOGGLE_ALLOW_SHORT = new ToggleAction();

    /**
     * System commands act on application-wide state, not on the dispatcher passed to perform.
     */
    final static ActionRegistry CLEAR_CACHE = new ClearCacheAction();

    ActionRegistry TOOLS = new ToolsAction();
    ActionRegistry ACCOUNT_MGMT = new AccountMgmtAction();
    ActionRegistry STATEMENTS = new StatementsAction();
    ActionRegistry TA = new TaAction();
    ActionRegistry WEB_TICKET = new WebTicketAction();
    ActionRegistry TRADE_CANCEL = new TradeCancelAction();

    ActionRegistry CHAT = new ChatAction();
    ActionRegistry PROFILE = new ProfileAction();

    /**
     * The constants from here down are standalone command classes; SLB and SHOW_TRADER route to
     * feature-level handlers reached through AppContext.
     */
    ActionRegistry REFRESH = new DispatcherRefreshAction();

    /**
     * These entries each create their own command instance, so identity comparisons between them
     * are always false.
     */
    ActionRegistry QUEUE = new QueueAction();
    ActionRegistry FEED = new FeedAction();
    ActionRegistry HEADER_ROW = new HeaderRowAction();
    ActionRegistry AUXILIARY = new AuxiliaryAction();
    ActionRegistry SUPPLEMENTARY = new SupplementaryAction();
    ActionRegistry ADDITIONAL = new AdditionalAction();
    ActionRegistry EXTENDED = new ExtendedAction();
    ActionRegistry SLB = new SlbAction();
    ActionRegistry SHOW_TRADER = new ShowTraderAction();
}
