/*
 * Builds the quote panel of an order-entry window: a QuoteTable row model and a QuoteTableView
 * column model, shown by an UnderlyingTable grid. The grid sits in a scroll pane inside a
 * FoldablePanel whose border is an action bar of toggle, config and help actions. applySelection
 * loads a contract selection into the model and chooses NORMAL or EXTENDED mode. EXTENDED hides
 * the grid and shows a SecurityLookupPanel, whose result comes back through showContract to the
 * contract selector. onChangeMode flips the mode and saves it in the UI settings, where
 * applySelection reads it back through isLayoutEnabled.
 */
package trader.common.quote;

import feature.ui.FoldablePanel;
import feature.ui.popup.HintPopup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Window;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.Column;
import jcolumn.Layout;

import jfix.InstrumentType;

import ji18n.Language;

import jhelp.HelpCatalog;

import pelbetec.selection.HotkeyContext;

import belvalio.IContentProvider;
import belvalio.UISettings;

import jtable.basic.EditTracker;
import jtable.layout.LayoutKind;

import jutils.AdjustmentSettings;

import trader.action.ToolbarAction;
import trader.common.ContractSelection;
import trader.common.IconCatalog;
import trader.common.ActionBarBorder;
import trader.common.RowFilter;
import trader.common.data.table.ProfilableColumnModel;
import trader.common.data.table.TableRowSelector;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.Tags;
import trader.common.traverse.TraverseMode;
import trader.configuration.data.ConfigData;
import trader.configuration.data.TraderConfig;
import trader.order.entry.OrderEntryWindow;

public class QuotePanel extends JPanel
{
	// Stays 0 unless AdjustmentSettings.stateFlag is set when a panel is built.
	public static int DEBUG;
	public static Instrument2 defaultQuote = EmptyQuote.EMPTY;

	private final ToolbarAction toggleAction;
	private final TraderConfig traderConfig;
	private final ConfigData configData;
	/**
	 * Column model built over the configured layout; the rows themselves live in quoteModel.
	 */
	private final ProfilableColumnModel quoteTable;
	private final QuoteTable quoteModel;
	private final UnderlyingTable quoteGrid;
	private final AppContext client;
	/**
	 * Row filter created from the config for the QUOTE tag; dispose detaches it.
	 */
	private final RowFilter panelBinder;

	private FoldablePanel displayPanel;

	/**
	 * True only while reloadDisplaySettings pushes the saved expanded state into displayPanel;
	 * other classes read it through isUpdatingOf.
	 */
	private boolean updating;
	private final EditTracker editState = new EditTracker();
	private final ActionBarBorder actionBar;

	private QuotePanel$Mode mode = QuotePanel$Mode.NORMAL;

	/**
	 * Created only when the panel is built with extended true and DEBUG 0. onChangeMode and
	 * showContract call it without a null check, so they need such a panel.
	 */
	private SecurityLookupPanel searchPanel;
	private TableRowSelector contractSelector;
	private Window owner;
	private boolean extendedAllowed;
	private JScrollPane scrollPane;
	/**
	 * Set through setParentFrame; updateColumnLayout does nothing while it is null.
	 */
	private OrderEntryWindow parentFrame;

	public QuoteTable getQuoteModel()
	{
		return quoteModel;
	}

	/** The row model of the quotes, as getQuoteModel; callers read rows and the chain from it. */
	public QuoteTable getQuoteTable()
	{
		return quoteModel;
	}

	public UnderlyingTable getQuoteGrid()
	{
		return quoteGrid;
	}

	public AppContext getClient()
	{
		return client;
	}

	private boolean isLayoutEnabled()
	{
		final UISettings settings = client.getSettingsManager().getSettings();

		return settings.getExtendedQuotePanel();
	}

	public ContractSelection getSelectedQuote()
	{
		return quoteModel.collectQuotes();
	}

	public void setParentFrame(OrderEntryWindow parentFrame)
	{
		this.parentFrame = parentFrame;

	}

	public QuotePanel(AppContext client, IContentProvider contentProvider, TraderConfig appConfig,
			TableRowSelector contractSelector, HotkeyHandler hotkeyHandler)
	{
		this(client, contentProvider, appConfig, appConfig, contractSelector, hotkeyHandler, null, false);
	}

	public QuotePanel(AppContext client, IContentProvider contentProvider, TraderConfig appConfig,
			ConfigData configData, TableRowSelector contractSelector, HotkeyHandler hotkeyHandler)
	{
		this(client, contentProvider, appConfig, configData, contractSelector, hotkeyHandler, null, false);
	}

	public QuotePanel(AppContext client, IContentProvider contentProvider, TraderConfig appConfig,
			ConfigData configData, TableRowSelector contractSelector, HotkeyHandler hotkeyHandler, Window owner,
			boolean extended)
	{
		super(new BorderLayout());

		int index = 0;

		this.client = client;

		traderConfig = appConfig;
		this.configData = configData;

		this.contractSelector = contractSelector;
		this.owner = owner;
		this.extendedAllowed = extended;

		quoteModel = new QuoteTable(traderConfig, contractSelector);
		quoteTable = new QuoteTableView(this, traderConfig.getLayout(), LayoutKind.DEFAULT_KIND);

		quoteGrid = new UnderlyingTable(this.client, quoteModel, quoteTable, contentProvider,
				traderConfig.getLayout(), hotkeyHandler);
		quoteGrid.init(traderConfig.getTagSettings(Tags.QUOTE.getId()), HotkeyContext.fromHotkey(hotkeyHandler),
				true);
		panelBinder = traderConfig.createRowFilter(this, Tags.QUOTE.getId(), TraverseMode.DEFAULT);

		final ToolbarAction helpAction = HelpCatalog
				.getAction("usersguidebook_specializedorderentry_quote_panel_htm");
		final ToolbarAction configAction = traderConfig.createAction(Tags.QUOTE.getId());

		configAction.setLabel(Language.get("Rapid_Config"));
		configAction.setIcon(IconCatalog.CONFIG);

		toggleAction = new ToggleAction(this, Language.get("Click_to_toggle"), IconCatalog.TOGGLE);

		ToolbarAction[] actions;

		// The toggle takes the first slot when extendedAllowed, followed by config and help. The
		// array therefore holds 3 entries (toggle, config, help) or 2 (config, help).
		if (DEBUG == 0)
		{
			if (extendedAllowed)
			{
				actions = new ToolbarAction[3];

				actions[index++] = toggleAction;
			}
			else
				actions = new ToolbarAction[2];
		}
		else
			actions = new ToolbarAction[extendedAllowed ? 1 : 0];

		actions[index++] = configAction;
		actions[index++] = helpAction;

		actionBar = ActionBarBorder.create(actions, true, false);

		scrollPane = new JScrollPane(quoteGrid);

		final JPanel gridPanel = new JPanel(new BorderLayout());

		gridPanel.add(scrollPane);

		if (DEBUG == 0)
		{
			if (extendedAllowed)
			{
				searchPanel = new SecurityLookupPanel(owner, this);
				// The lookup form sits above the grid and stays hidden until the mode becomes
				// EXTENDED.
				gridPanel.add(searchPanel, BorderLayout.NORTH);

				searchPanel.setVisible(false);
			}

			// Starts folded or unfolded as the ConfigData last recorded.
			displayPanel = new FoldablePanel(Tags.QUOTE, "Display_Quote_Panel", configData.isPanelExpanded(),
					gridPanel);

			displayPanel.setBorder(actionBar);
			displayPanel.applyFlags(2);

			displayPanel.addChangeListener(new StateChangeListener(this));
			add(displayPanel, BorderLayout.CENTER);

			boolean autoShow = traderConfig.getLayout().getColumns().isAutoShow();

			if (autoShow)
				this.client.refresh();
		}
		else if (extendedAllowed)
			this.client.refresh();

		addComponentListener(new ResizeListener(this));

		if (AdjustmentSettings.stateFlag)
			DEBUG++;
	}

	public void selectContract(Instrument2 quote)
	{
		applySelection(new ContractSelection(quote));
		return;
	}

	/** Shows the contract of the window the panel is in. */
	public void setInstrument(Instrument2 quote)
	{
		selectContract(quote);
	}

	/**
	 * An empty selection becomes one Instrument2.EMPTY entry, so clearing the contract counts as a
	 * single empty quote. A selection equal to the one already loaded returns at once, leaving
	 * mode and visibility unchanged.
	 */
	public void applySelection(ContractSelection selection)
	{
		if (DEBUG == 0)
		{
			if (selection.size() == 0)
				selection = new ContractSelection(Instrument2.EMPTY);

			if (selection.equals(getSelectedQuote()))
				return;

			editState.begin(quoteGrid);

			quoteModel.loadRows(selection);
		}

		// Identity test against Instrument2.EMPTY: [EMPTY] gives true, while one real contract or
		// any two entries give false. Example: clearing the contract on an extended panel with the
		// saved preference on yields EXTENDED, which hides the grid and shows the lookup form.
		final boolean singleQuote = ((selection.size() == 1) && (selection.get(0) == Instrument2.EMPTY));

		if (DEBUG == 0)
		{
			mode = (singleQuote && extendedAllowed && isLayoutEnabled()) ? QuotePanel$Mode.EXTENDED
					: QuotePanel$Mode.NORMAL;

			if (extendedAllowed)
			{
				searchPanel.setVisible(mode == QuotePanel$Mode.EXTENDED);
			}
		}
		else
			mode = singleQuote ? QuotePanel$Mode.EXTENDED : QuotePanel$Mode.NORMAL;

		scrollPane.setVisible(mode == QuotePanel$Mode.NORMAL);

		toggleAction.setEnabled(singleQuote && (DEBUG != 0 || extendedAllowed));

		if (DEBUG == 0)
		{
			// The single empty quote returns here after queuing a refresh, so flush and
			// editState.end run only for real contracts.
			if (singleQuote)
			{
				scheduleRefresh();
				client.refresh();
				return;
			}

			quoteGrid.flush();
			editState.end(quoteGrid);
		}

		if (DEBUG != 0)
			scheduleRefresh();

		client.refresh();
	}

	private void onChangeMode()
	{
		// Flips between NORMAL and EXTENDED; the two lines after it always show the grid and the
		// lookup form opposite each other.
		mode = (DEBUG == 0) ? ((mode == QuotePanel$Mode.NORMAL) ? QuotePanel$Mode.EXTENDED : QuotePanel$Mode.NORMAL)
				: mode;

		searchPanel.setVisible(mode == QuotePanel$Mode.EXTENDED);
		scrollPane.setVisible(mode == QuotePanel$Mode.NORMAL);

		if (DEBUG == 0)
		{
			// Entering EXTENDED flushes the grid and puts focus in the underlying field; returning
			// to NORMAL selects the first row.
			if (mode == QuotePanel$Mode.EXTENDED)
			{
				quoteGrid.flush();
				searchPanel.focusUnderlying();
			}
			else
				quoteGrid.selectRowAt(0);
		}
		else
			quoteGrid.selectRowAt(0);

		// Saving the mode makes the next applySelection of an empty contract open in the same mode
		// through isLayoutEnabled.
		client.getSettingsManager().getSettings().setExtendedQuotePanel(mode == QuotePanel$Mode.EXTENDED);
	}

	/**
	 * Called by SecurityLookupPanel with a contract it found. It hides the form, returns to NORMAL
	 * and passes the instrument to the contract selector with a null second argument.
	 */
	public void showContract(Instrument2 quote)
	{
		searchPanel.setVisible(false);

		mode = QuotePanel$Mode.NORMAL;

		contractSelector.selectInstrument(quote, null);
	}

	public void addAction(ToolbarAction action)
	{
		actionBar.addAction(action);
		actionBar.refresh();
	}

	public void focusGrid(boolean selectFirstRow)
	{
		if (DEBUG == 0)
		{

			// A folded panel only takes focus itself; the grid is left untouched.
			if (!displayPanel.isExpanded())
				displayPanel.requestFocusInWindow();
			else
			{
				if (DEBUG == 0)
				{
					// With rows and columns present, row 0 is selected. The grid's focus column, a
					// model index, is converted to its view position before being selected, so
					// reordered columns still select the right cell.
					if ((quoteGrid.getRowCount() > 0) && (quoteGrid.getColumnCount() > 0))
					{
						quoteGrid.setRowSelectionInterval(0, 0);
						int focusColumn = quoteGrid.getFocusColumn();

						if (DEBUG == 0)
						{
							if (focusColumn >= 0)
							{
								focusColumn = quoteGrid.convertColumnIndexToView(focusColumn);
								quoteGrid.setColumnSelectionInterval(focusColumn, focusColumn);
							}
						}
					}
				}

				if (selectFirstRow)
				{
					quoteGrid.selectRowAt(0);
					return;
				}

				quoteGrid.requestFocus();
			}
		}
	}

	public void reloadDisplaySettings()
	{
		updating = true;
		displayPanel.setExpandedChecked(configData.isPanelExpanded());
		updating = false;
	}

	public void dispose()
	{
		quoteGrid.destroy();
		panelBinder.detach();

		setTransferHandler(null);
		quoteGrid.setTransferHandler(null);
	}

	/** The same as dispose, for windows that destroy their parts. */
	public void destroy()
	{
		dispose();
	}

	public Instrument2 getContractAt(int row)
	{
		return quoteModel.getQuoteAt(row);
	}

	@Override
	public Dimension getMinimumSize()
	{
		// Reporting the preferred size as the minimum keeps layouts from shrinking the panel below
		// it.
		return super.getPreferredSize();
	}

	public void scheduleRefresh()
	{
		// Queues a RefreshTask on the Swing event thread, to run after events already pending.
		SwingUtilities.invokeLater(new RefreshTask(this));
	}

	public void resizeForSecType(InstrumentType oldType, final InstrumentType newType)
	{
		// The owner is packed only for a change from a type without expiry to one with expiry,
		// inside a compact OrderEntryWindow; every other combination returns.
		if (DEBUG == 0)
		{
			if (oldType.hasExpiry())
				return;

			if (newType.hasExpiry())
			{
				if (owner instanceof OrderEntryWindow)
				{
					OrderEntryWindow frame;

					frame = (OrderEntryWindow) owner;

					if (DEBUG == 0)
					{
						if (frame.isCompact() == false)
							return;
					}
				}
				else
					return;
			}
			else
				return;
		}
		else if (!oldType.hasExpiry())
			return;

		(((OrderEntryWindow) owner)).pack();
	}

	public void focusTable()
	{
		quoteGrid.focusTable();
	}

	public void onShown()
	{
		final UISettings settings = AppContext.getInstance().getSettingsManager().getSettings();

		if (DEBUG == 0)
		{
			// The hint appears once. It needs the saved flag unset, an extended panel and an
			// enabled toggle, and the flag is saved right after.
			if (!settings.getDisplayedQuotePanelHelp() && extendedAllowed && toggleAction.isEnabled())
			{
				final JTextPane textPane = new JTextPane();

				textPane.setText(Language.get("Click_to_toggle"));
				textPane.setEditable(false);

				final Font font = textPane.getFont();

				textPane.setFont(font.deriveFont(font.getSize() * 1.4f));

				// Action 0 is the toggle button, placed first when extendedAllowed. The hint sits
				// left by half its width and down by half its height, so a 24x20 button gives
				// (-12, 10). The owner must be a RootPaneContainer, or the cast fails.
				final Dimension buttonSize = actionBar.getAction(0).getPreferredSize();

				final Point popupPoint = new Point(-buttonSize.width / 2, buttonSize.height / 2);

				final HintPopup hintPopup = new HintPopup((RootPaneContainer) owner, actionBar.getAction(0),
						textPane, popupPoint);

				hintPopup.setDelay(1000);
				hintPopup.setDuration(6000);

				settings.setDisplayedQuotePanelHelp(true);
			}

			updateColumnLayout();
		}
	}

	public void updateColumnLayout()
	{
		if (parentFrame != null)
		{
			UISettings settings = AppContext.getInstance().getSettingsManager().getSettings();

			// The settings flag records whether the panel itself added column 58. A compact frame
			// gets it added if absent. A non-compact frame removes it only when the flag says the
			// panel added it, so a column 58 placed there by other means stays.
			Column column = traderConfig.getLayout().getColumns().findById(58);

			boolean compact = parentFrame.isCompact();

			if (DEBUG == 0)
			{
				if (compact)
				{
					if (traderConfig.getLayout().getColumns().contains(column) == false)
					{
						traderConfig.getLayout().getColumns().addColumn(58);

						settings.setHistoricalVolatalityColumnAddedToQuotePanel(true);
					}
				}
				else if (settings.getHistoricalVolatalityColumnAddedToQuotePanel())
				{
					traderConfig.getLayout().getColumns().remove(column);
					settings.setHistoricalVolatalityColumnAddedToQuotePanel(false);
				}
			}
			else
				settings.setHistoricalVolatalityColumnAddedToQuotePanel(false);

			Layout layout;

			layout = quoteModel.getLayout();
			layout.apply();
		}
	}

	public int getSelectionSize()
	{
		// Returns the lot size of the first selected contract, not the number of contracts, or 0
		// for an empty selection. Example: three contracts whose first has lot size 100 give 100.
		ContractSelection selection = getSelectedQuote();
		int selectionSize = selection.size();

		if (DEBUG == 0)
		{
			selectionSize = (selectionSize <= 0) ? 0 : selection.get(0).getLotSize();
		}

		return selectionSize;
	}

	/**
	 * Static relays give other classes of the package access to private methods and fields.
	 */
	static void changeMode(QuotePanel panel)
	{
		panel.onChangeMode();
	}

	static boolean isUpdatingOf(QuotePanel panel)
	{
		return panel.updating;
	}

	static FoldablePanel displayPanelOf(QuotePanel panel)
	{
		return panel.displayPanel;
	}

	static ConfigData configDataOf(QuotePanel panel)
	{
		return panel.configData;
	}

	static QuotePanel$Mode modeOf(QuotePanel panel)
	{
		return panel.mode;
	}

	static UnderlyingTable quoteGridOf(QuotePanel panel)
	{
		return panel.quoteGrid;
	}

	static SecurityLookupPanel searchPanelOf(QuotePanel panel)
	{
		return panel.searchPanel;
	}
}
