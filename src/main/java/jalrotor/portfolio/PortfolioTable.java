/*
 * A Swing table of portfolio positions for one account type and key, built on TraderTable with a
 * model source and a shared layout. The constructor wires the header renderer, mouse, drag,
 * selection and model listeners and registers with the layout; onOpen adds settings listeners and
 * applies the saved sort, onClose writes the model's sort back, and destroy removes the listeners
 * and unregisters. Selection decides the label and enabled state of the ticker action, and popup
 * triggers show a one-row or several-row menu. Row actions map selected indexes through the model
 * and skip null entries.
 */
package jalrotor.portfolio;

import jalrotor.AccountTransferHandler;
import jalrotor.ColumnPopupMenu;
import jalrotor.CurrencyPosition;
import jalrotor.DvpRequest;
import jalrotor.SecondaryActionHandler;
import jalrotor.base.AccountTheme;
import jalrotor.base.AccountTableUtils;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import feature.selector.MenuHelper;

import brabeto.ExpandRequest;

import jclient.ClosePosition;
import jclient.PositionDialog;
import jclient.AppContext;
import jclient.TableView;
import jclient.OrderData;
import jclient.Instrument2;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import jclient.currency.CurrencyAdjuster;

import jfa.groups.Group;

import jfix.MessageFieldWriter;
import jfix.InstrumentType;
import jfix.AccountList;

import pelbetec.HotkeyAction;
import pelbetec.selection.DefaultHotkeySelection;
import pelbetec.selection.HotkeySelection;
import pelbetec.selection.HotkeySelectionOwner;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionKinds;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.SelectionUtils;

import ji18n.Language;

import elrelin.DefList;
import elrelin.Contract;
import elrelin.SecurityDefinition;

import belvalio.IContentProvider;
import belvalio.SortableTableConfiguration;
import belvalio.event.SettingsListener;

import jtable.basic.BasicTableHeader;
import jtable.basic.TableModelSource;
import jtable.row.JtsTableLayout;
import jtable.row.TableRow;

import veldaren.MouseMotionForwarder;

import jutils.AdjustmentSettings;

import trader.action.TradeAction;
import trader.account.ControlFlags;
import trader.common.data.DataChangeListener;
import trader.common.data.table.SortIcons;
import trader.common.tag.Tags;
import trader.common.ui.TraderTable;
import trader.configuration.ConfigListener;
import trader.order.OrderSource2;
import trader.order.proc.OrderProcessor;
import trader.tab.TabLayoutStrategy;

/**
 * Portfolio table.
 *
 */
public class PortfolioTable extends TraderTable implements SelectionHandler, SelectionSource, HotkeySelectionOwner {

	// sort config name suffix
    private static final String SORTING_SUFFIX = "_Sorting";
	
	// global account table name
	private static final String ACCOUNT_TABLE_NAME = "Account Portfolio Table";
	
	// sort icons
	private final static Icon SORT_ASC_ICON = SortIcons.create(false, 14);
	/**
	 * Both icons are 14 in size and differ only in the flag passed to SortIcons.create; the
	 * package reaches them through sortAscIcon() and sortDescIcon().
	 */
	private final static Icon SORT_DESC_ICON = SortIcons.create(true, 14);
	
	// content provider and layout
	private final IContentProvider contentProvider;	
	/**
	 * The constructor hands this layout to the model and the header column popup and registers the
	 * table with it; destroy unregisters.
	 */
	private final JtsTableLayout tableLayout;
	// selection model
	private PortfolioTableModelSource model;
	// context actions
	private final PortfolioTickerAction tickerAction;
	
	// popup menus
    private PositionPopupMenu positionMenu = null;
    /**
     * Built on the first popup over several rows and reused afterwards, as positionMenu is for
     * single rows.
     */
    private MultiPositionMenu multiPositionMenu = null;
    // listener for table data changes
    private final DataChangeListener dataListener = new PortfolioDataListener(this);
    // settings and configuration listeners
    private final SettingsListener storeListener;
    /**
     * Created in the constructor but added to the application settings only in onOpen, as
     * storeListener is; destroy removes both.
     */
    private final ConfigListener tickerListener;
    // account type
    private final SecondaryActionHandler accountType;
    /**
     * With accountType and the fixed table name, key forms both the table name given to the
     * superclass and the settings key of the sort configuration.
     */
    private final PortfolioKey key;
    /**
     * Passed to the feature menus when the position menu is installed.
     */
    private final MenuHelper selector = new MenuHelper();
    // hotkey selection
    private HotkeySelection hotkeySelection;
    public static int guard;
    /** Tested like guard by the columns, menus and models of this package: the guarded branch runs only while 0. */
    public static int flowGuard;
    public static int flowKey;
    public static int FLAG;
    
    public SecondaryActionHandler getAccountType() {
		return accountType;
	}

	public PortfolioKey getKey() {
		return key;
	}

	public PortfolioTableModelSource getPortfolioModel() {
		return model;
	}

	public TradeAction getTickerAction() {
		return tickerAction;
	}

	/**
	 * Read from the context on every call rather than kept in a field.
	 */
	private ControlFlags getControlFlags() {
		return getContext().getControlFlags();
	}

	/**
	 * The model serves twice: as the table model and, through its data source, as the provider of
	 * the column set handed to the superclass.
	 */
	public PortfolioTable(IContentProvider contentProvider, JtsTableLayout tableLayout, PortfolioTableModelSource model,
			SecondaryActionHandler accountType, PortfolioKey key, int[] columns) {
		super(model, model.getDataSource().getColumns(), contentProvider, 
				AccountTableUtils.tableName(ACCOUNT_TABLE_NAME, accountType, key), columns);
		this.contentProvider = contentProvider;
		this.accountType = accountType;
		this.key = key;
		this.tickerAction = new PortfolioTickerAction(this, Tags.STOCK_TICKER);
		this.tableLayout = tableLayout;
		this.model = model;
        this.model.setTableLayout(tableLayout);
		initHeader();
		// Mouse movement reaches PortfolioMouseHandler only by way of the forwarder.
		addMouseMotionListener(new MouseMotionForwarder(new PortfolioMouseHandler(this)));
        // drag support
		setTransferHandler(new AccountTransferHandler());
		
		// add popup menu to table header
        getTableHeader().addMouseListener(new ColumnPopupMenu(this, tableLayout, getContext().getColumnConfigurator(), key.getColumnKey()));
		// add selection change listener
		getSelectionModel().addListSelectionListener(new SelectionListener(this));
		// Selection changes go to SelectionListener and model changes to TableChangeListener, each
		// holding this table.
		getModel().addTableModelListener(new TableChangeListener(this));
        // ticker action is enabled on selection
        tickerAction.setEnabled(false);
		// register with the layout
		tableLayout.register(this);
		
		// listens for controls changes
		if (getControlFlags().hasSavedSort()) {
		    // reset currency for this table
            applyCurrency(getControlFlags().getCurrencyPosition());
		} else {
		    // With a saved sort in the control flags, the currency is applied once right away;
		    // otherwise the table listens for flag changes instead. destroy removes dataListener
		    // in both cases.
		    getControlFlags().addListener(dataListener);
		}

		// settings listener (registered in onOpen())
		storeListener = new SettingsChangeListener(this);
		// listener of config change (registered in onOpen())
        tickerListener = new ConfigChangeListener(this);
		
		AccountTableUtils.configure(this);

		// Preferred size and viewport size both start at the minimum size as it stands once
		// construction is done.
		setPreferredSize(getMinimumSize());
		setPreferredScrollableViewportSize(getMinimumSize());
	}

    /**
     * Sets colours from AccountTheme, turns striping off and wraps the header renderer present at
     * this point in a PortfolioCellRenderer that also holds this table.
     */
    private void initHeader() {
        setForeground(AccountTheme.FOREGROUND);
        setBackground(AccountTheme.BACKGROUND);
        setStriped(false);

        // wrap default header renderer
        TableCellRenderer TableCellRenderer = getTableHeader().getDefaultRenderer();
        getTableHeader().setDefaultRenderer(new PortfolioCellRenderer(this, TableCellRenderer));
    }

	/**
	 * Listeners are added here rather than in the constructor. A stored sort column above 0 is
	 * applied; since getSortConfiguration stores column 1 descending when nothing exists, a first
	 * open sorts by column 1, descending. Further setup runs later on the event thread through
	 * InitRunnable.
	 */
	@Override
	public void onOpen() {
	    super.onOpen();

	    AppContext.getInstance().getSettings().getEventSource().addListener(storeListener);
	    AppContext.getInstance().getSettings().addConfigListener(tickerListener);

		SortableTableConfiguration config = getSortConfiguration();
		
		// apply saved sort configuration
		if (PortfolioTable.guard == 0 && config.getSortColumn() > 0) {
            // Direction and column go into the model first; resort() then reorders the rows.
            model.setSort(config.isAscending(), config.getSortColumn());
			resort();
		}
		
		SwingUtilities.invokeLater(new InitRunnable(this));
	}
	
    /**
     * Created lazily and then cached, so every menu built from this table shares one
     * DefaultHotkeySelection bound to the table's hotkey action and the PORTFOLIO kind.
     */
    public HotkeySelection getHotkeySelection() {
        if (PortfolioTable.guard == 0 && hotkeySelection  == null) {
            hotkeySelection  = new DefaultHotkeySelection(this, HotkeyAction.forComponent(this), SelectionKinds.PORTFOLIO);
        }
        return hotkeySelection;
    }
	
	/**
	 * Get sort configuration.
	 * @return sort settings
	 */
    private SortableTableConfiguration getSortConfiguration() {
		// The key is the same table name the superclass receives, with "_Sorting" appended.
		String key = AccountTableUtils.tableName(ACCOUNT_TABLE_NAME, accountType, this.key) + SORTING_SUFFIX;
		SortableTableConfiguration config = (SortableTableConfiguration) contentProvider.getSettingsStore().get(key);
		// Nothing stored yet: a descending, column 1 configuration is put into the store and
		// returned. onClose only sets fields on the returned object and does not call put again.
		if (PortfolioTable.guard == 0 && config == null) {
			config = new SortableTableConfiguration();
			config.setAscending(false);
			// by default sort by column #1
			config.setSortColumn(1);
			contentProvider.getSettingsStore().put(key, config);
		}
		return config;
	}
	
    /**
     * Store the current sorting.
     */
	@Override
	public void onClose() {
    	// -----------------------------------------------------------------------------------------------------
    	// update sorting configuration
    	// -----------------------------------------------------------------------------------------------------
		SortableTableConfiguration config = getSortConfiguration();
		// Only direction and column are copied from the model; nothing else in the configuration
		// changes.
		config.setAscending(model.isSortAscending());
		config.setSortColumn(model.getSortColumn());
	}

	public int getVisibleHeight() {
		// Header minimum height plus eight rows; for example, a 20 pixel header and 16 pixel rows
		// give 20 + 8 × 16 = 148.
		return getTableHeader().getMinimumSize().height + getRowHeight() * 8;
	}

	/**
	 * Updates the ticker action for the given currency position.
	 */
	private void applyCurrency(CurrencyPosition currency) {
		// CurrencyAdjuster turns the currency position into the currency the ticker action is set
		// to.
		tickerAction.setCurrency(CurrencyAdjuster.toCurrency(currency));
    }
	
	/**
	 * The ticker action stays off with no selection or a zero position. For a non-zero position
	 * the label is the stock label when status is STOCK and the contract label otherwise. It is
	 * enabled when the context has no restrictions, and otherwise only when the current account is
	 * not restricted.
	 */
	private void onSelectionChanged() {
	    PortfolioEntry entry = getSelectedPosition();
        if (PortfolioTable.guard == 0 && entry == null) {
            tickerAction.setEnabled(false);
            return;
        }
		if (PortfolioTable.guard == 0 && entry.getPosition() != 0  ) {
            tickerAction.setLabel(entry.getStatus() == InstrumentType.STOCK ? 
                                    Tags.STOCK_TICKER.getLabel() : 
                                    Tags.CONTRACT_TICKER.getLabel());
            // enable action unless the account is restricted
            AppContext ctx = AppContext.getInstance();
            
			if (PortfolioTable.guard == 0 && ctx.hasRestrictions()    == false) {
                tickerAction.setEnabled(true);
            }
			else {
                if (ctx.getRestrictions().isRestricted(ctx.getCurrentAccount()) == true) {
                    tickerAction.setEnabled(false);
				}
                else {
                    tickerAction.setEnabled(true);
                }
			}
			return;
		}
		tickerAction.setEnabled(false);
	}

	/**
	 * After a change of all the rows the selected entry may have gained or lost its position, so
	 * the ticker action is judged again as on a selection change; rows gained by expanding are
	 * fitted to the visible height once the change is through.
	 */
	void onDataChanged() {
		onSelectionChanged();
		SwingUtilities.invokeLater(new ExpandRunnable(this));
	}
	
    /**
     * Create portfolio table header.
     */
    @Override
    protected BasicTableHeader createTableHeader() {
        return new PortfolioTableHeader(this);
    }

    /**
     * Get tooltip text.
     */
	@Override
	public String getToolTipText(MouseEvent e) {
	    // Events AccountTableUtils rejects get null, which Swing treats as no tooltip.
	    if (AccountTableUtils.acceptsToolTip(e) == false)
	        return null;
	    return super.getToolTipText(e);
	}
	
	/**
	 * Get selected position.
	 * @return selected position or null, if none
	 */
	private PortfolioEntry getSelectedPosition() {
	    // getSelectedRow returns -1 when nothing is selected, which yields null here.
	    int row = getSelectedRow();
		return row != -1 ? model.getEntry(row) : null;
	}
	
	/**
	 * Adjust position and cost.
	 */
	private void onAdjustPositionAndCost() {
		PortfolioEntry entry = getSelectedPosition();
		if (PortfolioTable.guard == 0 && entry != null ) {
			new CurrencyAdjuster(getContext().getFrame(), entry.getPosition());
            return;
		}
		AdjustmentSettings.warn("this row can't be adjusted [" + entry + "]");
	}
	
	/**
	 * Cleanup resources.
	 */
	@Override
	public void destroy() {

	    AppContext.getInstance().getSettings().getEventSource().removeListener(storeListener);
        AppContext.getInstance().getSettings().removeConfigListener(tickerListener);
	    tableLayout.unregister(this);
		getControlFlags().removeListener(dataListener);
	    super.destroy();
	}

	/**
	 * DVP models get no menu. The one-row path needs a valid row with an entry; the several-row
	 * menu appears only for the DEFAULT account type.
	 */
	@Override
	protected void onPopupTrigger(MouseEvent e) {
		// context menu is not allowed for dvp
	    if (PortfolioTable.guard == 0 && model.getAccountType() == SecondaryActionHandler.DVP  ) {
	        return;
	    }
	    // select row before showing popup menu (if single row is selected)
	    int[] rows = getSelectedRows();
	    if (PortfolioTable.guard == 0 && rows.length <= 1) {
            // A right click retargets the menu: with zero or one row selected, rows becomes the
            // single row under the pointer, even if a different row was selected.
            rows = new int[] { rowAtPoint(e.getPoint()) };
            // rowAtPoint gives -1 below the last row; the selection is then left alone and the
            // single-row branch returns without a menu.
            if (rows[0] >= 0) {
                setRowSelectionInterval(rows[0], rows[0]);
            }
        }
	    Point p = e.getPoint();
		if (PortfolioTable.guard == 0 && rows.length == 1) {
			int row = rows[0];
			if (row < 0) {
				return;
			}
			PortfolioEntry entry = model.getEntry(row);
			if (PortfolioTable.guard == 0 && entry == null) {
			    return;
			}
		    if (PortfolioTable.guard == 0 && positionMenu == null) {
		        positionMenu = new PositionPopupMenu(this, getHotkeySelection());
		        // Installation into the feature menus sits inside the creation branch, so it
		        // happens once per table.
		        AppContext.getInstance().getFeatures().getMenus().install(positionMenu, selector);
		    }
		    // The state is updated before show so that item enablement matches the clicked entry.
		    positionMenu.updateState(entry);
		    positionMenu.show((Component) e.getSource(), p.x, p.y);
			return;
		}
		if (PortfolioTable.guard == 0 && accountType == SecondaryActionHandler.DEFAULT  ) {
		    if (PortfolioTable.guard == 0 &&  rows.length > 1) {
	            if (PortfolioTable.guard == 0 && multiPositionMenu == null) {
	                multiPositionMenu = new MultiPositionMenu(this, getHotkeySelection(), true);
	            }
	            // The cached menu is refreshed before each show, since it outlives the selection
	            // it was built for.
	            multiPositionMenu.refresh();
		            multiPositionMenu.show((Component) e.getSource(), p.x, p.y);
	            return;
		    }

            MultiPositionMenu multiPos = new MultiPositionMenu(this, getHotkeySelection(), false);
            multiPos.show((Component) e.getSource(), p.x, p.y);
		}
	}
	
	/**
	 * Copies the conids of the selected rows.
	 * @param bar flag passed on to the writer
	 */
    public void copySelectionIds(boolean bar) {
		// obtain selected rows indices
		int[] rows = getSelectedRows();
		// Each conid is followed by a comma; conids 101 and 202 give "101,202,". Negative indexes,
		// rows without an entry and conid 0 are skipped.
		StringBuffer data = new StringBuffer();
		// extract conids of selected rows
		for (int i = 0; PortfolioTable.guard == 0 && i < rows.length; i++) {
			if (rows[i] < 0 && PortfolioTable.guard == 0) {
				continue;
			}
			PortfolioEntry entry = model.getEntry(rows[i]);
			if (PortfolioTable.guard == 0 && entry == null  ) {
			    continue;
			}
			if (PortfolioTable.guard == 0 && entry.getConid() == 0  ) {
			    continue;
			}
			// add next conid
			data.append(entry.getConid());
			data.append(',');
		}
		// The joined ids travel with the current account and the caller's flag; the context
		// performs the copy.
		MessageFieldWriter writer = new MessageFieldWriter(data.toString(), getContext().getCurrentAccount(), bar);
		getContext().copy(writer);
	}

	/**
	 * Uses only the lead selected row. For a transferable entry a secdef request for its conid is
	 * sent with this table as handler, and the reply arrives in handle, which opens DVP. Otherwise
	 * the "Can_not_do_DVP" message is shown.
	 */
	public void onTransfer() {
		int row = getSelectedRow();
		if (PortfolioTable.guard == 0 && row == -1  ) {
			return;
		}

		PortfolioEntry entry = model.getEntry(row);
		if (PortfolioTable.guard == 0 && entry == null  ) {
			return;
		}
		if (PortfolioTable.guard == 0 && isTransferable(entry) == true) {
			getContext().getContractService().requestSecDefForConid(entry.getConid(), "ANYEXCH" , "PortTable", this);
			return;
		}
		AdjustmentSettings.showMessage(this, Language.get("Can_not_do_DVP"));
	}

	/**
	 * Callback for the request sent by onTransfer; it carries on through onSecurityDefinitions
	 * with this table's accountType.
	 */
	public void handle(SecurityDefinition definition, AppContext context, UpdateContext owner) {
		onSecurityDefinitions(definition, context, owner);
	}

	public void onSecurityDefinitions(SecurityDefinition definition, AppContext context, UpdateContext owner) {
		openDvp(definition.getDefinitions(), owner, accountType);
	}

	/**
	 * Open dvp window for defs or show error message if defs is empty or dvp is not supported.
	 * @param defs contract definitions
	 * @param owner window to use as a owner
	 */
	public static void openDvp(DefList defs, UpdateContext owner, SecondaryActionHandler accountType) {
		// An empty definition list is logged as an error and no dialog opens.
		if (PortfolioTable.guard == 0 && defs.size() == 0) {
			AdjustmentSettings.logError("Error: no sec defs returned");
			return;
		}
		// Only the first definition is used when several come back.
		Contract def = (Contract) defs.get(0);
		AppContext context = AppContext.getInstance();
		boolean supported = false;
		Instrument2 instrument = context.getInstruments().getInstrument(def);
		// Because && binds tighter than ||, the test reads "supports DVP, or is a FUTURE that
		// allows future DVP"; supported is still false here, so !supported is true.
		if (PortfolioTable.guard == 0 && ! supported     && (instrument.supportsDvp() || instrument.getType() == InstrumentType.FUTURE && instrument.allowsFutureDvp()    )) {
			supported = true;
		}
		if (PortfolioTable.guard == 0 && supported) {
		    ExpandRequest expand = accountType.getLimits().lookup(instrument.getSymbol());
			// The symbol's limit from the account type becomes the maximum for the request; a
			// missing limit counts as value 0 before toCount.
			int max = ExpandRequest.toCount(expand == null ? 0 : expand.getValue());
			DvpRequest rq = new DvpRequest(owner, instrument, max);
			context.prepare();
			// open the dvp dialog later on the event thread
			SwingUtilities.invokeLater(new DvpRunnable(rq));
			return;
		}
		AdjustmentSettings.showMessage(owner, Language.get("DVP_not_supported"));
	}

	private boolean isTransferable(PortfolioEntry entry) {
	    // A transfer needs a positive conid, a transfer target in the control flags and the exact
	    // currency "USD". A conid of 5 in EUR returns false.
	    if (PortfolioTable.guard == 0 && entry.getConid() > 0  ) {
			if (PortfolioTable.guard == 0 && getControlFlags().getTransferTarget() == null  ) {
				return false;
			}
			if (PortfolioTable.guard == 0 && entry.getCurrency().equals("USD") == false) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Opens a PositionDialog for the lead selected row's conid and exchange. The account comes
	 * from resolveAccount(null, false, false): the current account, or null when it is excluded or
	 * special.
	 */
	private void onShowPos() {
		int row = getSelectedRow();
		if (row == -1) {
			return;
		}
		PortfolioEntry entry = model.getEntry(row);
		if (PortfolioTable.guard == 0 && entry == null  ) {
			return;
		}
		int conid = entry.getConid();
		if (PortfolioTable.guard == 0 && conid == 0  ) {
			return;
		}
		new PositionDialog(getContext().getFrame(), conid, resolveAccount(null, false, false), entry.getExchange()).setVisible(true);
	}
	
	/**
	 * Get account for specified row or table accordingly.
	 * @param row row or null to use the current row
	 * @param useSelectedIfGroup take the group of the row if there is one
	 * @param useDefault keep special accounts
	 * @return account name or null
	 */
	public static String resolveAccount(TableRow row, boolean useSelectedIfGroup, boolean useDefault) {
		// With useSelectedIfGroup, the row (or the context's current row when null) supplies its
		// group's name if its account selection has a group. Otherwise the current account is
		// used. With useDefault it is dropped only when excluded and not special; without it, when
		// excluded or special. So an excluded special account is kept with useDefault and gives
		// null without it.
		String account = null;
		if (PortfolioTable.guard == 0 && useSelectedIfGroup) {
			if (PortfolioTable.guard == 0 && row == null) {
				row = getContext().getCurrentRow();
			}
			if (row != null && row.getAccountSelection() != null) {
				Group group = row.getAccountSelection().getGroup();
				account = group != null ? row.getAccountSelection().getGroup().toString() : null;
			}
		}
		if (PortfolioTable.guard == 0 && account == null) {
			account = getContext().getCurrentAccount();
			// check account as needed
			if (PortfolioTable.guard == 0 && useDefault) {
				if (!AccountList.isSpecial(account) && getContext().getAccountFilter().isExcluded(account)) {
					account = null;
				}
			}
			else {
				if (getContext().getAccountFilter().isExcluded(account) || AccountList.isSpecial(account)) {
					account = null;
				}
			}
		}
		return account;
	}

	public void onSortBySecType() {
		model.sortBySecType();
	}

	public void onSortByCurrentPageOrder() {
		model.sortByCurrentPageOrder();
	}
    
    /**
     * Creates one order per selected row with a non-zero conid, from the PORTFOLIO_ORDER source,
     * for the current account, not marked as a position close, with locked passed through.
     */
    public void createOrders(boolean locked) {
        int[] rows = getSelectedRows();
        for (int i = 0; PortfolioTable.guard == 0 && i < rows.length; i++) {
            if (rows[i] < 0 && PortfolioTable.guard == 0) {
                continue;
            }
            PortfolioEntry entry = model.getEntry(rows[i]);
            if (PortfolioTable.guard == 0 && entry == null  ) {
                continue;
            }
            
            int conid = entry.getConid();
            if (PortfolioTable.guard == 0 && conid == 0  ) {
                continue;
            }
            getContext().getOrderManager().createOrder(getParentFrame(), 
                                           OrderSource2.PORTFOLIO_ORDER,
                                           conid, 
                                           0.0, 
                                           locked, 
                                           ClosePosition.NOT_POSITION_CLOSE, 
                                           getContext().getCurrentAccount());
        }
    }

    public void onClosePositions() {
        int[] rows = getSelectedRows();
        String account = getContext().getCurrentAccount();
        // Account and current row are read once before the loop, so every selected contract goes
        // out for the same account with an OrderProcessor over the same row.
        OrderData key = getContext().getCurrentRow();
        for (int i = 0; PortfolioTable.guard == 0 && i < rows.length; i++) {
            if (rows[i] < 0 && PortfolioTable.guard == 0) {
                continue;
            }
            PortfolioEntry entry = model.getEntry(rows[i]);
            if (PortfolioTable.guard == 0 && entry == null  ) {
                continue;
            }
            
            int conid = entry.getConid();
            if (PortfolioTable.guard == 0 && conid == 0  ) {
                continue;
            }
            Instrument2 instrument = getContext().getInstruments().getInstrument(conid);
            // Contracts are transmitted one per call as one-element arrays; unknown instruments
            // are skipped.
            if (PortfolioTable.guard == 0 && Instrument2.isUnknown(instrument) == false) {
            	HotkeyAction.forComponent(this).transmitContractsFor(account, new Instrument2[] { instrument }, 
            			false, new OrderProcessor(key));
            }
        }
    }
    
    public void onTicker() {
        int[] rows = getSelectedRows();
        for (int i = 0; PortfolioTable.guard == 0 && i < rows.length; i++) {
            if (rows[i] < 0 && PortfolioTable.guard == 0) {
                continue;
            }
            // The model is reached by casting getModel() rather than through the model field, and
            // zero conids are not skipped here, unlike the other row loops.
            PortfolioEntry entry = ((PortfolioTableModelSource) getModel()).getEntry(rows[i]);
            if (PortfolioTable.guard == 0 && entry == null  ) {
                continue;
            }
            // Each entry's conid and status are added as a ticker to the context's current row,
            // with true passed for the last argument.
            getContext().getCurrentRow().addTicker 
                (entry.getConid(), 
                 entry.getStatus(), 
                 true);
        }
    }

	private void onTickerAll() {
		// Opens a tab through the tab manager with right placement; no selection is involved.
		getContext().getTabManager().open(true, TabLayoutStrategy.rightPlacement);
	}

	public void onCloseAllPositions() {
		// Both close dialogs use the CLOSE_FROM_ACCOUNT source; this one passes the current
		// account, while onClosePortionPositions passes none.
		TableView.showCloseDialog(getParentFrame(), getContext().getCurrentAccount(), OrderSource2.CLOSE_FROM_ACCOUNT);
	}
	
	public void onClosePortionPositions() {
		TableView.showCloseDialog(getParentFrame(), OrderSource2.CLOSE_FROM_ACCOUNT);
	}

	private JFrame getParentFrame() {
		// Returns the nearest JFrame ancestor, or null while the table sits in no frame.
		return (JFrame)SwingUtilities.getAncestorOfClass(JFrame.class, this);
	}

	@Override
	public void onTableModelSet(TableModelSource model) {
		super.onTableModelSet(model);
		// After the superclass takes the new model source, ModelRunnable's work is queued to run
		// later on the event thread.
		SwingUtilities.invokeLater(new ModelRunnable(this));
	}
	
	public SelectionItem[] getSelections(pelbetec.selection.SelectionModel generator) {
		// Builds selection items for the generator from the entries of the selected rows.
		return SelectionUtils.toSelections(getSelectedPositions(), generator);
	}

	public PortfolioEntry[] getSelectedPositions() {
		int[] rows = getSelectedRows();
		return toPositions(rows);
	}

	/**
	 * Map table indexes to account entries.
	 * @param rows row indexes
	 * @return entries
	 */
	private PortfolioEntry[] toPositions(int[] rows) {
		// Null entries are dropped, so the result can be shorter than rows, and its index i then
		// no longer matches rows[i].
		ArrayList<PortfolioEntry> entries = new ArrayList<PortfolioEntry>();
		for (int i = 0; PortfolioTable.guard == 0 && i < rows.length; i++) {
			PortfolioEntry entry = model.getEntry(rows[i]);
			if (PortfolioTable.guard == 0 && entry == null  ) {
				continue;
			}
			entries.add(entry);
		}
		return entries.toArray(new PortfolioEntry [entries.size()]);
	}

	/**
	 * Static package-level bridges let other classes in this package reach private state and
	 * handlers, passing the table explicitly.
	 */
	static void applyCurrency(PortfolioTable table, CurrencyPosition currency) {
		table.applyCurrency(currency);
	}

	static void adjustPositionAndCost(PortfolioTable table) {
		table.onAdjustPositionAndCost();
	}

	static PortfolioTableModelSource modelOf(PortfolioTable table) {
		return table.model;
	}

	static void selectionChanged(PortfolioTable table) {
		table.onSelectionChanged();
	}

	static Icon sortAscIcon() {
		return SORT_ASC_ICON;
	}

	static Icon sortDescIcon() {
		return SORT_DESC_ICON;
	}

	static SecondaryActionHandler accountTypeOf(PortfolioTable table) {
		return table.accountType;
	}

	static TradeAction tickerActionOf(PortfolioTable table) {
		return table.tickerAction;
	}

	static void tickerAll(PortfolioTable table) {
		table.onTickerAll();
	}

	static void showPos(PortfolioTable table) {
		table.onShowPos();
	}

	static boolean isTransferable(PortfolioTable table, PortfolioEntry entry) {
		return table.isTransferable(entry);
	}

	/** The model of the table, which starts drags of its rows. */
	public static PortfolioTableModel getDragHandler(PortfolioTable table) {
		// Casts the model field; a model source that is not a PortfolioTableModel throws
		// ClassCastException.
		return (PortfolioTableModel) table.model;
	}

	/** Sets or clears the last-to-liquidate mark of the selected positions. */
	public void markLiquidateLast(boolean last) {
		// Marking is done by SetLastLiquidationListener.mark, with this table as the source of the
		// selection.
		SetLastLiquidationListener.mark(this, last);
	}
}
