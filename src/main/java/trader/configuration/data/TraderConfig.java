package trader.configuration.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;

import jclient.AppContext;
import jclient.Instrument2;

import jcolumn.ColumnCodec;
import jcolumn.Columns;
import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import trader.action.ToolbarAction;
import trader.common.RowFilter;
import trader.common.TraversalHandle;
import trader.common.data.QuoteCallback;
import trader.common.quote.QuotePanel;
import trader.common.traverse.TraversalMode;
import trader.common.traverse.TraverseMode;
import trader.configuration.data.button.ButtonsMgr;

/**
 * The settings of a trading window kind: its column layouts, buttons, hotkeys and recent quotes,
 * and how much of the window is kept from one session to the next. Subclasses name the kind and
 * may give their own button and hotkey managers.
 */
public abstract class TraderConfig extends AbstractConfiguration implements ConfigData, Serializable
{
	private static final long serialVersionUID = 1L;

	private final ConfigType m_type;
	private boolean m_enabled = true;
	private boolean m_panelExpanded = true;
	private boolean m_chartTrader;
	private boolean m_sizeRetained;
	private boolean m_stateRetained;
	private boolean m_layoutRetained;
	private boolean m_infoStripVisible = true;
	private boolean m_showButtonsPanel = true;
	private boolean m_showOrderPanel;
	private Layout m_layout;
	private ArQuoteElements m_quoteElements = new ArQuoteElements();
	/**
	 * Created on first use by createButtonsMgr; stays null for a kind without buttons.
	 */
	private ButtonsMgr m_buttonsMgr;
	private boolean m_buttonsCreated;
	/**
	 * The hotkeys of each table of the window, by the table's key.
	 */
	private Map m_hotkeys = new HashMap();
	private ViewSettings m_viewSettings = new ViewSettings();
	private transient ChangeNotifier m_changeNotifier;

	//-----------------------------------------------------------------------------------------------------------------------------------
	protected TraderConfig(ConfigType type)
	{
		m_type = type;
		setPluginKey(type.getKey());
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * The title the configurator shows for this configuration.
	 */
	public abstract String getTitle();

	//-----------------------------------------------------------------------------------------------------------------------------------
	public ConfigType getType() { return m_type; }

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Binds the configuration to the session; subclasses apply their defaults after this.
	 */
	public void initialize(AppContext ctx)
	{
		setTradingClient(ctx);
		setName(getTitle());
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * The session the configuration is bound to, or the running one before initialize.
	 */
	public AppContext getContext()
	{
		return getTradingClient() != null ? getTradingClient() : AppContext.getInstance();
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * A configuration has one section of its own, named by its title.
	 */
	public void loadSections()
	{
		addSection(new ConfigSection(this, getTitle()));
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * A kind is supported while it is enabled; kinds that do not depend on the settings say so.
	 */
	public boolean isSupported() { return isEnabled(); }

	//-----------------------------------------------------------------------------------------------------------------------------------
	public boolean isEnabled() { return m_enabled; }

	public void setEnabled(boolean enabled) { m_enabled = enabled; }

	//-----------------------------------------------------------------------------------------------------------------------------------
	public boolean isPanelExpanded() { return m_panelExpanded; }

	public void setPanelExpanded(boolean expanded) { m_panelExpanded = expanded; }

	//-----------------------------------------------------------------------------------------------------------------------------------
	public boolean isChartTrader() { return m_chartTrader; }

	public void setChartTrader(boolean chartTrader) { m_chartTrader = chartTrader; }

	/**
	 * True for the settings of a chart window; only those override it.
	 */
	public boolean isChartConfig() { return false; }

	//-----------------------------------------------------------------------------------------------------------------------------------
	public boolean isSizeRetained() { return m_sizeRetained; }

	public void setSizeRetained(boolean retained) { m_sizeRetained = retained; }

	public boolean isStateRetained() { return m_stateRetained; }

	public void setStateRetained(boolean retained) { m_stateRetained = retained; }

	public boolean isLayoutRetained() { return m_layoutRetained; }

	public void setLayoutRetained(boolean retained) { m_layoutRetained = retained; }

	public boolean isInfoStripVisible() { return m_infoStripVisible; }

	public void setInfoStripVisible(boolean visible) { m_infoStripVisible = visible; }

	public boolean isShowButtonsPanel() { return m_showButtonsPanel; }

	public void setShowButtonsPanel(boolean show) { m_showButtonsPanel = show; }

	/**
	 * Whether the order panel is shown beside the window's page.
	 */
	public boolean isShowOrderPanel() { return m_showOrderPanel; }

	public void setShowOrderPanel(boolean show) { m_showOrderPanel = show; }

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * Tells the observers and the configuration's listeners of a change, so it takes effect at once.
	 */
	public void save()
	{
		getChangeNotifier().fireChanged();
		runWorker();
	}

	public synchronized ChangeNotifier getChangeNotifier()
	{
		if( m_changeNotifier == null )
			m_changeNotifier = new ChangeNotifier();
		return m_changeNotifier;
	}

	/**
	 * What observers of the configuration register with; see getChangeNotifier.
	 */
	public ChangeNotifier getObservable() { return getChangeNotifier(); }

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * The buttons manager of the kind; null for a kind without buttons.
	 */
	protected ButtonsMgr createButtonsMgr() { return new ButtonsMgr(); }

	public synchronized ButtonsMgr getButtonsMgr()
	{
		if( !m_buttonsCreated )
		{
			m_buttonsMgr = createButtonsMgr();
			m_buttonsCreated = true;
		}
		return m_buttonsMgr;
	}

	public ButtonsMgr getButtonSettings() { return getButtonsMgr(); }

	public ButtonsMgr getButtonConfig() { return getButtonsMgr(); }

	/**
	 * The number of buttons already saved; 0 before the buttons manager exists.
	 */
	public int getButtonCount()
	{
		return m_buttonsMgr == null ? 0 : m_buttonsMgr.getButtons().size();
	}

	//-----------------------------------------------------------------------------------------------------------------------------------
	protected HotkeyMgr createHotkeyMgr() { return new HotkeyMgr(); }

	/**
	 * The hotkeys of the window's own table.
	 */
	public HotkeyMgr getHotkeySettings()
	{
		return getHotkeySettings(m_type.getKey());
	}

	/**
	 * The hotkeys of the table with the given key, made by createHotkeyMgr on first use.
	 */
	public synchronized HotkeyMgr getHotkeySettings(String key)
	{
		HotkeyMgr mgr = (HotkeyMgr) m_hotkeys.get(key);
		if( mgr == null )
		{
			mgr = createHotkeyMgr();
			if( mgr == null )
				mgr = new HotkeyMgr();
			m_hotkeys.put(key, mgr);
		}
		return mgr;
	}

	public HotkeyMgr getTagSettings(String key) { return getHotkeySettings(key); }

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * The columns of the window's quote strip; a new configuration takes those of the mini set
	 * (contract, bid, last, ask...).
	 */
	public synchronized Layout getLayout()
	{
		if( m_layout == null )
		{
			m_layout = ColumnCodec.MINI.createLayout();
			m_layout.initialize(getContext());
		}
		return m_layout;
	}

	/**
	 * The layout of the quote table: the window's layout, whose columns the quote panel's view shows.
	 */
	public Layout getQuoteLayout() { return getLayout(); }

	public Columns getColumns() { return getLayout().getColumns(); }

	public ViewSettings getViewSettings() { return m_viewSettings; }

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * The instruments last quoted in the window, oldest first.
	 */
	public ArQuoteElements getQuoteElements() { return m_quoteElements; }

	public void addRecentSymbol(String symbol) { m_quoteElements.addSymbol(symbol); }

	/**
	 * Puts the instrument in place of the entry for elmOrSymbol, or adds it.
	 */
	public void linkSymbol(Object elmOrSymbol, Instrument2 instrument) { m_quoteElements.putElement(elmOrSymbol, instrument); }

	public void resolveSymbol(String symbol, QuoteCallback callback) { m_quoteElements.requestQuote(symbol, callback); }

	//-----------------------------------------------------------------------------------------------------------------------------------
	/**
	 * The action that opens the configurator at the named section.
	 */
	public ToolbarAction createAction(String section) { return actionFor(section); }

	/**
	 * The configuration menu of the named section on the panel's components.
	 */
	public RowFilter createRowFilter(QuotePanel parent, String section, TraverseMode mode)
	{
		return showPopup(parent, section, mode);
	}

	public TraversalHandle registerTraversal(JComponent parent, String section, TraversalMode mode)
	{
		return showPopup(parent, section, mode)::release;
	}
}
