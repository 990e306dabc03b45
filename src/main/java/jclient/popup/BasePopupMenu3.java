/*
 * Builds a table context menu around a CustomTableAction popup: a title submenu with chart, news
 * and trade actions, a quote submenu with description, details and positions, and a dividends item
 * at the top level. The constructor creates every hotkey-bound action through the session, which
 * it reaches through the popup, so the popup must exist before any action is made. Before each
 * display, show binds the invoking table, updates items for the chosen instrument and then opens
 * the popup. register and release tie the menu's selector to the session's selection registry.
 */
package jclient.popup;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import feature.selector.MenuHelper;

import jclient.AppContext;
import jclient.AppResources;
import jclient.CustomTable;
import jclient.CustomTableAction;
import jclient.Instrument2;
import jclient.TableView;
import jclient.TradeActions;
import jclient.page.ActionDispatcher;

import jfix.InstrumentType;

import pelbetec.AddContractToChart;
import pelbetec.AddSubChartAction;
import pelbetec.EditDividendsAction;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.NewChartAction;
import pelbetec.ShowDescriptionAction;
import pelbetec.ShowDetailsAction;
import pelbetec.ShowExecutionsAction;
import pelbetec.ShowFundamentalsAction;
import pelbetec.ShowNewsExternallyAction;
import pelbetec.ShowNewsInternallyAction;
import pelbetec.ShowPositionsAction;

import ji18n.Language;

import trader.action.HotkeyedAction;
import trader.action.ToolbarAction;
import trader.common.RowFilter;
import trader.common.tag.MenuTag;
import trader.common.tag.TagMenu;
import trader.common.tag.Tags;

public class BasePopupMenu3 implements RowFilter, MenuHost {

    /**
     * Both the displayed popup menu and the route to the session, workspace and table; most
     * getters here go through it.
     */
    private final CustomTableAction popup;
	private final MenuHelper selector;
    private final TagMenu titleMenu;
    private final ToolbarAction newChartItem;
    private final ToolbarAction addContractItem;
    private final ToolbarAction addSubChartItem;
    private final TagMenu quoteMenu;
    private final ToolbarAction newsInternalItem;
    private final ToolbarAction newsExternalItem;
    private final ToolbarAction descriptionItem;
    private final ToolbarAction detailsItem;
    private final ToolbarAction positionsItem;
    protected final ToolbarAction executionsItem;
    protected final ToolbarAction dividendsItem;
    private final ToolbarAction fundamentalsItem;

    public TableView getTradeSource() {
    	return popup.getContext().getTableView();
    }

	public AppContext getSession() {
		return popup.getContext();
	}
	
	public CustomTable getTable() {
		return popup.getCustomTable();
	}
	
	public TagMenu getTitle() {
		return titleMenu;
	}
	
	public MenuHelper getSelector() {
		return selector;
	}

	ActionDispatcher getPageSet() {
		return getSession().getActionDispatcher();
	}	

	public void setTable(CustomTable table) {
		popup.setCustomTable( table);
	}
	
	protected HotkeyMgr getHotkeyMgr() {
		return getSession().getHotkeyManager();
	}

	public CustomTableAction getPopup() {
		return popup;
	}

	private TradeActions getActions() {
		return popup.getWorkspace().getTradeActions();
	}
	
	public JPopupMenu getPopupMenu() {
    	return popup;
    }

	/**
	 * Field order matters: popup is assigned before the first createAction call because
	 * createAction reaches the hotkey manager through popup.getContext(), and getActions() goes
	 * through popup.getWorkspace().
	 */
	protected BasePopupMenu3() {
		selector = new MenuHelper();
		titleMenu = new TagMenu( Tags.TITLE_MENU.getKey() );
		quoteMenu = new TagMenu( Tags.QUOTE_MENU);
	    popup = new CustomTableAction();
	    newsInternalItem = createAction( new ShowNewsInternallyAction(), Tags.NEWS_INTERNAL);
	    newsExternalItem = createAction( new ShowNewsExternallyAction(), Tags.NEWS_EXTERNAL);
	    descriptionItem = createAction( new ShowDescriptionAction(), Tags.DESCRIPTION);
	    detailsItem = createAction( new ShowDetailsAction(), Tags.DETAILS);
	    positionsItem = createAction( new ShowPositionsAction(), Tags.POSITIONS);
	    newChartItem = createAction( new NewChartAction(), Tags.NEW_CHART.getKey());
	    addSubChartItem = createAction( new AddSubChartAction(), Tags.ADD_SUB_CHART.getKey());
	    addContractItem = createAction( new AddContractToChart(), Tags.ADD_CONTRACT_TO_CHART);
	    executionsItem = createAction( new ShowExecutionsAction( true), Tags.EXECUTIONS.getKey() );
	    dividendsItem = createAction( new EditDividendsAction(), "Edit_Dividends_Txt");
	    fundamentalsItem = createAction( new ShowFundamentalsAction(), Tags.FUNDAMENTALS);
	    
	    // create menu
	    if( AppResources.checkLicense() ) {
		    titleMenu.add( newChartItem);
		    titleMenu.add( addContractItem);
		    titleMenu.add( addSubChartItem);
	    }
	    titleMenu.add( getActions().getChartAction().createMenuItem() );
	    titleMenu.addSeparator();
	    titleMenu.add( newsInternalItem.createMenuItem() );
	    titleMenu.add( newsExternalItem.createMenuItem() );
	    titleMenu.addSeparator();
	    getActions().addToMenu( titleMenu);
	    if( getSession().getFeatures().isFundamentalsEnabled() ) {
	    	titleMenu.add( fundamentalsItem);
		}
    	quoteMenu.add( descriptionItem.createMenuItem() );
    	quoteMenu.add( detailsItem.createMenuItem() );
    	if( popup.getContext().isPositionsEnabled() ) {
    		quoteMenu.add( positionsItem.createMenuItem() );
    	}
    	// These three overridable hooks run from the constructor, so a subclass override runs
    	// before the subclass's own fields are initialized; by default they add the dividends
    	// item, then the title submenu, then the quote submenu.
    	addExecutionItems();
    	addTitleItems();
   		addQuoteItems();
	}
	
	/**
	 * The label comes from the language bundle by key; the overloads below take it from the tag's
	 * text or from the action's own label, and all three bind the session's hotkey manager.
	 */
	protected ToolbarAction createAction( HotkeyAction action, String key) {
		return new HotkeyedAction( getHotkeyMgr(), action, Language.getString( key) );
	}

	protected ToolbarAction createAction( HotkeyAction action, MenuTag tag) {
		return new HotkeyedAction( getHotkeyMgr(), action, tag.getText() );
	}

	protected ToolbarAction createAction( HotkeyAction action) {
		return new HotkeyedAction( getHotkeyMgr(), action, action.getLabel() );
	}

	/**
	 * Same effect as removeAllItems: every top-level item goes, including the title and quote
	 * submenus, which nothing here adds back.
	 */
	protected void clearMenu() {
		popup.removeAll();
	}

	protected void removeAllItems() {
		popup.removeAll();
	}
	
	protected void addItem( JMenuItem menuItem) {
		popup.add( menuItem);
	}
	
	protected void addExecutionItems() {
		popup.add( dividendsItem.createMenuItem());
	}
	
	protected void addTitleItems() {
		popup.add( titleMenu);
	}

	protected void addQuoteItems() {
		popup.add( quoteMenu);
	}

	protected Component addSeparator() {
		JPopupMenu.Separator separator = new JPopupMenu.Separator();
		popup.add( separator);
		return separator;
	}

	public void register() {
	    getSession().getSelectionService().getRegistry().register( this, getSelector() );
	}
	
	/**
	 * Order matters: the table is set first so actions target the invoker, items are updated for
	 * this instrument, and only then does the popup open at the point in invoker coordinates.
	 */
	public void show( CustomTable invoker, Instrument2 instrument, Point point) {
		setTable( invoker);
		updateSelection(instrument);
		popup.show( invoker, point.x, point.y);
	}

	/*
	 * Update context menu based on actual selection
	 */
	private void updateSelection( Instrument2 instrument) {
		// Positions need an instrument that is neither composite nor NOT_TRADABLE; for example, a
		// null instrument or a composite one makes the item unavailable.
		positionsItem.setAvailable( instrument == null ? false : 
						 !instrument.isComposite() && instrument.getType() != InstrumentType.NOT_TRADABLE);
		newsInternalItem.setEnabled( instrument != null);
		// External news follows the instrument's news source; a null instrument disables it
		// without touching contract details.
		newsExternalItem.setEnabled( instrument == null ? false : instrument.getContractDetails().getNewsSource().hasExternalNews() );
		// Sub-chart and add-contract are enabled only when the license passes, the new-chart item
		// is enabled and the chart factory is available; a failed license skips the other two
		// checks.
		boolean enabled = AppResources.checkLicense();
		if( enabled) {
		    enabled = newChartItem.isEnabled() && AppResources.chartFactory.isAvailable();
		}
		addSubChartItem.setEnabled( enabled);
		addContractItem.setEnabled( enabled);
	}
	
	/*
	 * Update context menu based on actual selection
	 */
	public void updateSelection( Object selection) {
		// The selection must be an Instrument2 or null; null passes the cast and disables the
		// instrument-dependent items, and any other type throws ClassCastException.
		updateSelection((Instrument2)selection);
	}
	
	/**
	 * Final, so subclasses cannot skip releasing the selector that register passed to the
	 * registry.
	 */
	public final void release() {
		selector.release();
	}
}
