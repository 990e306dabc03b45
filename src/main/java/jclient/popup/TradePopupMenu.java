/*
 * Builds the trading-page context menu: order, position, RFQ, row-editing, depth, chart and quote
 * items, chosen by the hotkey context, whether the source is an underlying table, the hide flag
 * and session feature switches. Item actions are shared action singletons bound to the handler's
 * hotkey manager. updateSelection adjusts a few items for the selected instrument, and show then
 * hides separators that have no visible item above them. The menu also acts as a Swing MenuElement
 * by forwarding to its popup, and it registers its own selector with the session's selection
 * registry, which release frees.
 */
package jclient.popup;

import feature.algotrader.ShowAlgoTraderAction;
import feature.combo.neutral.NeutralComboMenu;
import feature.selector.MenuHelper;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import jclient.AppContext;
import jclient.CustomTableAction;
import jclient.Instrument2;

import jfix.InstrumentType;

import pelbetec.AddContractToChart;
import pelbetec.AddSubChartAction;
import pelbetec.AskIBOrdersAction;
import pelbetec.BookTraderAction;
import pelbetec.BuyFacilitationAction;
import pelbetec.BuySolicitationAction;
import pelbetec.CancelAction;
import pelbetec.ChartTraderAction;
import pelbetec.ClearRowAction;
import pelbetec.CloseAllPositionsAction;
import pelbetec.CloseLongFAPositionAction;
import pelbetec.ClosePortionPositionsAction;
import pelbetec.ClosePositionAction;
import pelbetec.CloseShortFAPositionAction;
import pelbetec.ConfigureOrderDefaultsAction;
import pelbetec.CreateTicketAction;
import pelbetec.DefaultBuyAction;
import pelbetec.DefaultSellAction;
import pelbetec.EditDividendsAction;
import pelbetec.GreekPortfolioAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.InsertBlankRowAction;
import pelbetec.LoanSharesAction;
import pelbetec.MarketDepthAction;
import pelbetec.NewChartAction;
import pelbetec.NextContractAction;
import pelbetec.OpenBlotterAction;
import pelbetec.OptionTraderAction;
import pelbetec.OrderTicketAction;
import pelbetec.PageEditCopy;
import pelbetec.PageEditCut;
import pelbetec.PageEditPaste;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.ScaleTraderAction;
import pelbetec.SellFacilitationAction;
import pelbetec.SellSolicitationAction;
import pelbetec.SetAlarmAction;
import pelbetec.SetOpeningPositionAction;
import pelbetec.ShowArbitrageMeterAction;
import pelbetec.ShowDescriptionAction;
import pelbetec.ShowDetailsAction;
import pelbetec.ShowExecutionsAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowIntegratedTicketAction;
import pelbetec.ShowLegsAction;
import pelbetec.ShowNewsInternallyAction;
import pelbetec.ShowPositionsAction;
import pelbetec.ShowSpreadTraderAction;
import pelbetec.TimeAndSalesAction;

import pelbetec.selection.HotkeyContext;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SingleTableSelectionProvider;

import veldaren.MenuUtil;
import veldaren.SubMenu;
import veldaren.TradeMenu;

import trader.action.HotkeyedAction;
import trader.action.rfq.RfqMenuBuilder;
import trader.common.action.ActionMenu;
import trader.common.BorderFactory2;
import jclient.popup.BasePopupMenu;
import trader.common.hotkey.HotkeyHandler;
import trader.common.quote.UnderlyingTable;
import trader.common.tag.TagMenu;
import trader.common.tag.Tags;

public class TradePopupMenu extends BasePopupMenu implements ActionMenu, MenuElement {
	
	/**
	 * Kept apart from any selector in the base class; it is registered at the end of the
	 * constructor and released in release.
	 */
	private final MenuHelper selector = new MenuHelper();
	private final TradeMenu positionMenu = new TradeMenu(Tags.POSITION_MENU);
	private final SubMenu rfqMenu = new RfqMenuBuilder().build();
	private final TagMenu tickerMenu = new TagMenu( "Ticker_Item_14_Txt");
	private final TagMenu marketWatchMenu = new TagMenu("Market_Watch");
	private final SubMenu orderMenu = new SubMenu(Tags.ORDER_MENU);
	private final SubMenu depthMenu = new SubMenu(Tags.DEPTH_MENU);
	private final TagMenu quoteMenu = new TagMenu(Tags.QUOTE_MENU);
	private final TagMenu chartsMenu = new TagMenu( "Charts");
	private final JMenuItem comboItem;
	/**
	 * Stays null when positions are disabled for the session; updateSelection checks for that.
	 */
	private JMenuItem positionsItem;

	public JMenu getPositionMenu() {
		return positionMenu;
	}
	
	public JMenu getRfqMenu() {
		return rfqMenu;
	}

	public JMenu getTickerMenu() {
		return tickerMenu;
	}

	public JMenu getMarketWatchMenu() {
		return marketWatchMenu;
	}

	public JMenu getOrderMenu() {
		return orderMenu;
	}
	
	public JMenu getDepthMenu() {
		return depthMenu;
	}

	public JMenu getQuoteMenu() {
		return quoteMenu;
	}

	public JMenu getChartsMenu() {
		return chartsMenu;
	}

	public AppContext getSession() {
		return AppContext.getInstance();
	}

	/**
	 * Returns null when the context has no quote table, so callers must handle a missing menu.
	 */
	public static TradePopupMenu create( SelectionProvider provider, HotkeyHandler handler, HotkeyContext context) {
		if( !context.hasQuoteTable() ) {
			return null;
		}
		return new TradePopupMenu( provider, handler, context);
	}

	/**
	 * Uses no selection source, the default hotkey handler and the trading-page context, and skips
	 * the quote-table check that create applies.
	 */
	public static TradePopupMenu createEmpty() {
		return new TradePopupMenu( SelectionProvider.NONE, HotkeyHandler.defaultHandler, HotkeyContext.tradingPage);
	}

	/**
	 * Wraps the provider for single-table selection; the menu counts as underlying when the
	 * provider is an UnderlyingTable, and no items are hidden.
	 */
	private TradePopupMenu( SelectionProvider provider, HotkeyHandler handler, HotkeyContext context) {
		this( new SingleTableSelectionProvider( provider, handler, context), handler, context,
			  provider instanceof UnderlyingTable, 
			  false);
	}
	
	/**
	 * With hideMenuItem set, the solicitation, position, RFQ, ask-orders, row-editing, combo,
	 * dividends, order-defaults and opening-position items are left out. The order and depth
	 * submenus (for selectable orders), charts, quote and executions are still added. With
	 * underlying set, show-legs, insert-row, clear-row and the ticker submenu are left out.
	 */
	protected TradePopupMenu( SelectionModel selectionModel, HotkeyHandler handler, HotkeyContext context,
			boolean underlying, boolean hideMenuItem) {
		super( selectionModel);
		HotkeyMgr mgr = handler.getHotkeyMgr();
		
		// Created on every path so updateSelection can always toggle its visibility; it is added
		// only when combos are enabled and items are not hidden.
		comboItem = NeutralComboMenu.createMenuItem( (CustomTableAction) null);
		
		if( !hideMenuItem && AppContext.getInstance().isSolicitationEnabled() ) {
			add( BuySolicitationAction.INSTANCE.createMenuItem( mgr));
			add( SellSolicitationAction.INSTANCE.createMenuItem( mgr));
			add( BuyFacilitationAction.INSTANCE.createMenuItem( mgr));
			add( SellFacilitationAction.INSTANCE.createMenuItem( mgr));
		}
		
		if( !hideMenuItem && context.isSelectableOrder() ) {
			add( createPositionMenu( handler, context) );
			if( context.isTradingContext() ) {
				MenuUtil.configure( rfqMenu);
				add( rfqMenu);
			}
		}
		
		if( !hideMenuItem) {
			add( AskIBOrdersAction.INSTANCE.createMenuItem( mgr));
			if( !underlying) {
				add( ShowLegsAction.INSTANCE.createMenuItem(mgr));
			}
			
			addSeparator();
			// Row editing is skipped for blotter orders; the next-contract group sits inside this
			// branch too, so a blotter-order cash page gets none.
			if( !context.isBlotterOrder() ) {
				if( !underlying) {
					add( InsertBlankRowAction.INSTANCE.createMenuItem( mgr));
				}
				// Delete row is offered for any non-underlying source, but for an underlying
				// source only on the non-trading page.
				if( !underlying) {
					add( CancelAction.INSTANCE.createMenuItem( mgr, "Delete_Row") );
				}
				else if( context.equals( HotkeyContext.nonTradingPage) ) {
					add( CancelAction.INSTANCE.createMenuItem( mgr, "Delete_Row") );
				}
				
				if( !underlying) {
					add( ClearRowAction.INSTANCE.createMenuItem( mgr));
					// The ticker submenu is filled only here; on other paths it stays empty, yet
					// updateSelection still toggles its enabled state.
					tickerMenu.add( PageEditCut.INSTANCE.createMenuItem( mgr));
					tickerMenu.add( PageEditCopy.INSTANCE.createMenuItem( mgr));
					tickerMenu.add( PageEditPaste.INSTANCE.createMenuItem( mgr));
					add( tickerMenu);
					addSeparator();
				}
				
				// next-contract shortcuts for cash trading pages
				if( context.isCashTradingPage() ) {
					addNextContractActions( mgr);
				}
			}
		}
		
		if( context.isSelectableOrder() ) {
			orderMenu.add( ShowIntegratedTicketAction.INSTANCE.createMenuItem( mgr));
			orderMenu.add( OrderTicketAction.INSTANCE.createMenuItem( mgr));
			orderMenu.addSeparator();
			orderMenu.add( ShowAlgoTraderAction.INSTANCE.createMenuItem( mgr, Tags.ALGO_TRADER.getKey()));
			if( getSession().isBlotterEnabled() ) {
				orderMenu.add( OpenBlotterAction.INSTANCE.createMenuItem( mgr));
			}
			orderMenu.add( BookTraderAction.INSTANCE.createMenuItem( mgr));
			orderMenu.add( ChartTraderAction.INSTANCE.createMenuItem( mgr));
			orderMenu.add( ShowArbitrageMeterAction.INSTANCE.createMenuItem( mgr));
			if( getSession().getFeatures().isGreekPortfolioEnabled() ) {
				orderMenu.add( GreekPortfolioAction.INSTANCE.createMenuItem( mgr)); 
			}
			orderMenu.add( OptionTraderAction.INSTANCE.createMenuItem( mgr));
			orderMenu.add( ScaleTraderAction.INSTANCE.createMenuItem( mgr));
			orderMenu.add( ShowSpreadTraderAction.INSTANCE.createMenuItem( mgr));
			add( orderMenu);
			
			depthMenu.add( MarketDepthAction.INSTANCE.createMenuItem( mgr));
			depthMenu.add( TimeAndSalesAction.INSTANCE.createMenuItem( mgr));
			depthMenu.addSeparator();
			// The market watch fills its own submenu before that submenu is nested under depth.
			getSession().getActionDispatcher().getMarketWatch().fillMenu( marketWatchMenu);
			depthMenu.add( marketWatchMenu);
			if( getSession().getFeatures().isFundamentalsEnabled() ) {
				depthMenu.add( ShowFundamentalsAction.INSTANCE.createMenuItem(mgr));
			}
			depthMenu.add( ShowNewsInternallyAction.INSTANCE.createMenuItem(mgr));
			depthMenu.addSeparator();
			depthMenu.add( SetAlarmAction.INSTANCE.createMenuItem( mgr, "Set_Alarm"));
			add( depthMenu);
			
		}

		chartsMenu.add( NewChartAction.INSTANCE.createMenuItem( mgr));
		chartsMenu.addSeparator();
		chartsMenu.add( AddSubChartAction.INSTANCE.createMenuItem( mgr));
		chartsMenu.add( AddContractToChart.INSTANCE.createMenuItem( mgr));
		chartsMenu.addSeparator();
		chartsMenu.add( getSession().getTableView().getTradeActions().getChartAction().createMenuItem( Tags.CHART_ACTION) );
		add( chartsMenu);

		quoteMenu.add( ShowDescriptionAction.INSTANCE.createMenuItem( mgr) );
		quoteMenu.add( ShowDetailsAction.INSTANCE.createMenuItem( mgr));
		quoteMenu.add( pelbetec.EarningsEstimatesAction.INSTANCE.createMenuItem( mgr));
		if( getSession().isPositionsEnabled() ) {
			positionsItem = ShowPositionsAction.INSTANCE.createMenuItem( mgr);
			quoteMenu.add( positionsItem );
		}

		add( quoteMenu);
		// Both branches add a separator, so the executions item at the end is always set apart.
		if( !hideMenuItem) {
			if( getSession().isComboEnabled() ) {
				add( comboItem);
			}
			addSeparator();

			add( EditDividendsAction.INSTANCE.createMenuItem( mgr));
			
			add( ConfigureOrderDefaultsAction.INSTANCE.createMenuItem( mgr, Tags.CONFIGURE_ORDER_DEFAULTS.getKey() ) );
			if( getSession().isOpeningPositionEnabled() ) {
				add( SetOpeningPositionAction.INSTANCE.createMenuItem( mgr));
			}
		}
		else {
			addSeparator();
		}

		// The executions item takes its label from the tag text and is added on every path, last
		// before setup finishes.
		add( new HotkeyedAction( mgr, new ShowExecutionsAction( true), Tags.EXECUTIONS.getText()) );
		finishSetup();

	    // Registration comes last, after every item and submenu exists, so selection updates find
	    // the menu complete.
	    getSession().getSelectionService().getRegistry().register( this, selector);
	}

	/**
	 * Fills the positionMenu field and returns it, so it must be called only once per menu or
	 * items repeat. The whole submenu is disabled on pending pages or for penny options, and the
	 * two close-FA items are disabled when the session is FA restricted. The separator before
	 * close-all appears only on portfolio pages.
	 */
	private TradeMenu createPositionMenu( HotkeyHandler handler, HotkeyContext context) {
		HotkeyMgr mgr = handler.getHotkeyMgr();
		JMenuItem closeLongItem = CloseLongFAPositionAction.INSTANCE.createMenuItem( mgr);
		JMenuItem closeShortItem = CloseShortFAPositionAction.INSTANCE.createMenuItem( mgr);
		
		positionMenu.add( DefaultBuyAction.INSTANCE.createMenuItem( mgr));
		positionMenu.add( DefaultSellAction.INSTANCE.createMenuItem( mgr));
		positionMenu.add( closeLongItem);
		positionMenu.add( closeShortItem);
		positionMenu.add( ClosePositionAction.INSTANCE.createMenuItem( mgr));

		if( getSession().isBlotterEnabled() ) {
			positionMenu.addSeparator();
			positionMenu.add( CreateTicketAction.createMenuItem( mgr, '1'));
			positionMenu.add( CreateTicketAction.createMenuItem( mgr, '2'));
		}
		
		if( getSession().isShareLendingEnabled() ) {
			positionMenu.addSeparator();
			positionMenu.add( PreBorrowSharesAction.INSTANCE.createMenuItem( mgr) );
			positionMenu.add( LoanSharesAction.INSTANCE.createMenuItem( mgr) );
			positionMenu.add( ReturnSharesAction.INSTANCE.createMenuItem( mgr) );
			positionMenu.add( RecallSharesAction.INSTANCE.createMenuItem( mgr) );
			positionMenu.add( RerateAction.INSTANCE.createMenuItem( mgr) );
		}
		
		if( context.isPortfolioPage() ) {
			positionMenu.addSeparator();
		}
		
		positionMenu.add( CloseAllPositionsAction.INSTANCE.createMenuItem( mgr));
		positionMenu.add( ClosePortionPositionsAction.INSTANCE.createMenuItem( mgr));
		positionMenu.setEnabled( !context.isPendingPage() && !context.isPennyOption() );
		closeLongItem.setEnabled( !getSession().isFaRestricted() );
		closeShortItem.setEnabled( !getSession().isFaRestricted() );
		
		return positionMenu;
	}

	private void addNextContractActions( HotkeyMgr mgr) {
		// Holds the first next-contract item, not the last, because it is set only while still
		// null; if ACTIONS is empty it is still null when passed to link.
		JMenuItem tail = null;
		for( HotkeyAction action : NextContractAction.ACTIONS) {
			JMenuItem item = new HotkeyedAction( mgr, action,  action.getLabel()).createMenuItem();
			if( tail == null) {
				tail = item;
			}
			add( item);
		}
		JPopupMenu.Separator separator = new JPopupMenu.Separator();
		add( separator);
		// Links the first next-contract item with the separator that closes the group.
		BorderFactory2.link( tail, separator);
	}

	public void updateSelection( Instrument2 contract) {
		// The ticker submenu is enabled only for a non-null, non-composite contract whose
		// selection source is writable; for example, a composite contract disables it.
		tickerMenu.setEnabled( contract == null ? false : !contract.isComposite() && !getSelectionModel().getSource().isReadOnly() );
		// Combo visibility is checked for every selection, including null.
		comboItem.setVisible( NeutralComboMenu.isAvailable( contract) );
		if( positionsItem == null) {
			return;
		}
		// Positions are disabled for a null or NOT_TRADABLE contract.
		positionsItem.setEnabled( contract == null ? false : contract.getType() != InstrumentType.NOT_TRADABLE);
	}

	/*
	 * Update context menu based on actual selection
	 */
	public void updateSelection(Object selection) {
		// The selection must be an Instrument2 or null; any other type throws ClassCastException
		// from the cast.
		updateSelection((Instrument2)selection);
	}
	
	@Override
	public void release() {
		// Releases the base class's resources first, then this class's own selector registered in
		// the constructor.
		super.release();
		selector.release();
	}

	/** Taking the menu down with its view is the same as releasing it. */
	@Override
	public void dispose() {
		release();
	}

	/** Shows the menu at the mouse event, for the selection the menu acts on. */
	public void show( MouseEvent e) {
		showPopup( e);
	}

	public SelectionModel getSelectionType() {
		return getSelectionModel();
	}

	// The menu takes part in menu selection through its popup.
	public void processMouseEvent( MouseEvent event, MenuElement[] path, MenuSelectionManager manager) {
		getPopupMenu().processMouseEvent( event, path, manager);
	}

	public void processKeyEvent( KeyEvent event, MenuElement[] path, MenuSelectionManager manager) {
		getPopupMenu().processKeyEvent( event, path, manager);
	}

	public void menuSelectionChanged( boolean isIncluded) {
		getPopupMenu().menuSelectionChanged( isIncluded);
	}

	public MenuElement[] getSubElements() {
		return getPopupMenu().getSubElements();
	}

	public Component getComponent() {
		return getPopupMenu();
	}

	@Override
	public void show( Component invoker, int x, int y) {
		// Separators are recomputed after the base show, so they follow each item's visibility at
		// display time, such as the combo item's.
		super.show( invoker, x, y);
		updateSeparators();
	}

	/**
	 * Shows a separator only if a visible item precedes it since the previous separator.
	 */
	private void updateSeparators() {
		// Example: [A visible, separator, B hidden, separator, C visible] shows the first
		// separator and hides the second; a leading separator is always hidden, while one after
		// the last visible item stays shown.
		boolean previousVisible = false;
		for( int i = 0; i < getComponentCount(); i++) {
			Component component = getComponent( i);
			// JPopupMenu.Separator is a JSeparator, so separators such as the one from
			// addNextContractActions are covered; a separator never counts as a visible item.
			if( component instanceof JSeparator) {
				component.setVisible( previousVisible);
				previousVisible = false;
			}
			else {
				// Or-accumulates, so one visible item since the last separator is enough; submenus
				// count by their own visibility.
				previousVisible |= component.isVisible();
			}
		}
	}
}
