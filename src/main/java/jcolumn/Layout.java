package jcolumn;

import java.awt.Color;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.AppContext;
import jclient.BasePage;

import jtable.layout.AccountCellEditor;
import jtable.layout.LayoutColumnListener;
import jtable.layout.LayoutTable;

import jutils.AdjustmentSettings;

/**
 * A named table layout: the ticker columns of its primary rows, the order columns of its
 * secondary (alternate) rows, the sort keys, the speed panel settings and the colors and
 * options of the tables that show it. Tables and pages observe it and are told when it changes.
 */
public class Layout extends Observable implements Cloneable
{
	/** Names of the layouts whose saved columns are dropped when an old settings file is read. */
	public static final String[] RESET_LAYOUTS = { "Portfolio", "Pending", "Orders", "Trades" };

	/** The layout the order columns are first laid out with. */
	public static final Layout DEFAULT = new Layout("Default", null);

	/**
	 * The size (row height) of the primary or secondary rows of a layout.
	 */
	public static class Section
	{
		private int m_size;

		public int getSize()
		{
			return m_size;
		}

		public void setSize(int size)
		{
			m_size = size;
		}
	}

	/**
	 * Numbered options of a layout, such as the channel mode of a blotter (option 0); an option
	 * that was never set reads -1. A layout with options enabled is attached to its rows at
	 * once.
	 */
	public static class Options
	{
		private final java.util.Map<Integer, Integer> m_values = new java.util.HashMap<Integer, Integer>();
		private boolean m_enabled;

		public int getInt(int option)
		{
			Integer value = m_values.get(Integer.valueOf(option));
			return value == null ? -1 : value.intValue();
		}

		public void setInt(int option, int value)
		{
			m_values.put(Integer.valueOf(option), Integer.valueOf(value));
		}

		public boolean isEnabled()
		{
			return m_enabled;
		}

		public void setEnabled(boolean enabled)
		{
			m_enabled = enabled;
		}
	}

	private String m_name;
	private final Options m_options = new Options();
	private transient ColumnCodec m_codec;
	private TickerColumns m_tickerColumns = new TickerColumns();
	private Columns m_orderColumns = new OrderColumns();
	private Vector m_sortKeys = new Vector();
	private SpeedSettings m_speedSettings = new SpeedSettings();
	private SpeedPanelAttributeCollection m_speedPanelAttributes = new SpeedPanelAttributeCollection();
	private final Section m_primary = new Section();
	private final Section m_secondary = new Section();

	private boolean m_fixed;
	private boolean m_custom;
	private boolean m_pinned;
	private boolean m_totalRowShown;
	private boolean m_grouped;
	private boolean m_horizontalScroll;
	private boolean m_toolbar = true;
	private boolean m_statusFiltered;
	private boolean m_includeFeedName;
	private boolean m_showUserName;
	private boolean m_linked;
	private boolean m_mirrored;

	private Color m_foreground;
	private Color m_background;
	private Color m_gridColor;
	private Color m_groupForeground;
	private Color m_groupBackground;
	private Color m_orderForeground;
	private Color m_orderBackground;
	private Color m_highlight;
	private Color m_selectedHighlight;

	private transient AppContext m_context;
	private transient List<LayoutTable> m_tables = new ArrayList<LayoutTable>();
	private transient List<BasePage> m_pages = new ArrayList<BasePage>();

	public Layout()
	{
		this("", null);
	}

	public Layout(String name, ColumnCodec codec)
	{
		m_name = name;
		m_codec = codec;
	}

	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	/**
	 * The column set this layout was created from.
	 */
	public ColumnCodec getCodec()
	{
		return m_codec;
	}

	public ColumnCodec getColumnCodec()
	{
		return getCodec();
	}

	public void setCodec(ColumnCodec codec)
	{
		m_codec = codec;
	}

	/**
	 * Lays out every column for the given session: each column gets its context, this layout
	 * and its index.
	 */
	public void initialize(AppContext context)
	{
		m_context = context;
		updateColumns();
	}

	public void updateColumns()
	{
		initColumns(m_tickerColumns);
		initColumns(m_orderColumns);
	}

	private void initColumns(Columns columns)
	{
		for (int i = 0; i < columns.size(); i++)
		{
			Column column = columns.getColumnAt(i);
			if (m_context != null)
			{
				column.initialize(m_context, this, i);
			}
			else
			{
				column.attachLayout(this);
			}
		}
	}

	// ------------------------------------------------------------------ columns

	/**
	 * The ticker columns, shown in the primary rows.
	 */
	public TickerColumns getColumns()
	{
		return m_tickerColumns;
	}

	public void setColumns(Columns columns)
	{
		m_tickerColumns = new TickerColumns();
		for (int i = 0; i < columns.size(); i++)
		{
			m_tickerColumns.add(columns.getColumnAt(i).cloneColumn());
		}
		m_tickerColumns.setLayout(this);
	}

	public TickerColumns getTickerColumns()
	{
		return m_tickerColumns;
	}

	/**
	 * The order columns, shown in the secondary (alternate) rows.
	 */
	public Columns getOrderColumns()
	{
		return m_orderColumns;
	}

	public void setOrderColumns(Columns columns)
	{
		m_orderColumns = columns.copyAll2();
		m_orderColumns.setLayout(this);
	}

	public Column getColumn(int index)
	{
		return m_tickerColumns.getColumnAt(index);
	}

	public Column getDataColumn(int index)
	{
		return getColumn(index);
	}

	public Column getAlternateColumn(int index)
	{
		return m_orderColumns.getColumnAt(index);
	}

	public boolean hasColumn(int id)
	{
		return m_tickerColumns.containsId(id) || m_orderColumns.containsId(id);
	}

	public boolean includesColumn(int id)
	{
		return hasColumn(id);
	}

	public boolean hasTickerColumn(Integer id)
	{
		return m_tickerColumns.containsId(id.intValue());
	}

	public boolean hasOrderColumn(Integer id)
	{
		return m_orderColumns.containsId(id.intValue());
	}

	public boolean isTickerColumnVisible(Integer id)
	{
		return m_tickerColumns.isVisible(id.intValue());
	}

	public boolean isOrderColumnVisible(Integer id)
	{
		return m_orderColumns.isVisible(id.intValue());
	}

	/**
	 * True when the layout shows columns that are added and removed while it is shown, such as
	 * the option model columns.
	 */
	public boolean hasDynamicColumns()
	{
		for (int i = 0; i < m_tickerColumns.size(); i++)
		{
			if (m_tickerColumns.getColumnAt(i) instanceof ColumnSettingsHandler)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * True when showing or hiding the column changes which rows a table holds: the order columns
	 * bring the order rows.
	 */
	public static boolean affectsRows(Column column)
	{
		return column.isOrderColumn();
	}

	public void removeColumn(Column column)
	{
		removeColumn(column, column.isOrderColumn() ? ColumnScope.SECONDARY : ColumnScope.PRIMARY);
	}

	public void removeColumn(Column column, ColumnScope scope)
	{
		if (scope != ColumnScope.SECONDARY)
		{
			m_tickerColumns.remove(column);
		}
		if (scope != ColumnScope.PRIMARY)
		{
			m_orderColumns.remove(column);
		}
		fireLayoutChanged();
	}

	/**
	 * Removes every column of this id, from the primary and the secondary rows.
	 */
	public void removeColumn(int id)
	{
		m_tickerColumns.removeById(id);
		m_orderColumns.removeById(id);
		fireLayoutChanged();
	}

	/**
	 * This layout's own column matching the given one, searched in the rows the column belongs
	 * to (order columns in the secondary rows); dummy columns match by identity, the others by
	 * id. Null when the layout does not show it.
	 */
	public Column resolveColumn(Column column)
	{
		if (column == null)
		{
			return null;
		}
		return (column.isOrderColumn() ? m_orderColumns : m_tickerColumns).resolveColumn(column);
	}

	/**
	 * This layout's own column matching the given one, in the rows the column belongs to first
	 * and then in the other rows; null when the layout shows it in neither.
	 */
	public Column findColumn(Column column)
	{
		Column found = resolveColumn(column);
		if (found != null || column == null)
		{
			return found;
		}
		return (column.isOrderColumn() ? m_tickerColumns : m_orderColumns).resolveColumn(column);
	}

	public void moveTickerColumn(int from, int to)
	{
		moveColumn(m_tickerColumns, from, to);
	}

	public void moveOrderColumn(int from, int to)
	{
		moveColumn(m_orderColumns, from, to);
	}

	private void moveColumn(Columns columns, int from, int to)
	{
		if (from == to || from < 0 || to < 0 || from >= columns.size() || to >= columns.size())
		{
			return;
		}
		Object column = columns.remove(from);
		columns.add(to, column);
		fireLayoutChanged();
	}

	public void setColumnWidth(int index, int width)
	{
		Column column = getColumn(index);
		if (column != null)
		{
			column.setWidth(width);
		}
	}

	/**
	 * A column model holding a table column for each ticker column of the layout (each order
	 * column, for a mode that shows no ticker columns), each with its width and header; the
	 * listener is told when the table's columns change.
	 */
	public TableColumnModel createColumnModel(AppContext context, LayoutColumnListener listener, AccountCellEditor mode)
	{
		if (context != m_context)
		{
			initialize(context);
		}
		Columns columns = mode != null && !mode.showsTickerColumns() ? m_orderColumns : m_tickerColumns;
		DefaultTableColumnModel model = new DefaultTableColumnModel();
		for (int i = 0; i < columns.size(); i++)
		{
			Column column = columns.getColumnAt(i);
			TableColumn tableColumn = new TableColumn(i, column.getWidth());
			tableColumn.setMinWidth(column.getMinWidth());
			tableColumn.setHeaderValue(column.getHeaderText());
			tableColumn.setIdentifier(column);
			model.addColumn(tableColumn);
		}
		if (listener instanceof TableColumnModelListener)
		{
			model.addColumnModelListener((TableColumnModelListener)listener);
		}
		return model;
	}

	/**
	 * Keeps the changes made to the columns, such as their widths, and tells the observers once.
	 */
	public void save()
	{
		fireLayoutChanged();
	}

	public Vector getSortKeys()
	{
		return m_sortKeys;
	}

	// ------------------------------------------------------------------ settings

	public SpeedSettings getSettings()
	{
		return getSpeedSettings();
	}

	public SpeedSettings getSpeedSettings()
	{
		return m_speedSettings;
	}

	public SpeedPanelAttributeCollection getSpeedPanelAttributes()
	{
		return getAttributes();
	}

	public SpeedPanelAttributeCollection getAttributes()
	{
		return m_speedPanelAttributes;
	}

	public Options getOptions()
	{
		return m_options;
	}

	public Section getPrimary()
	{
		return m_primary;
	}

	public Section getSecondary()
	{
		return m_secondary;
	}

	public boolean isFixed()
	{
		return m_fixed;
	}

	public void setFixed(boolean fixed)
	{
		m_fixed = fixed;
	}

	public boolean isCustom()
	{
		return m_custom;
	}

	public void setCustom(boolean custom)
	{
		m_custom = custom;
	}

	public boolean isPinned()
	{
		return m_pinned;
	}

	public void setPinned(boolean pinned)
	{
		m_pinned = pinned;
	}

	public boolean isTotalRowShown()
	{
		return m_totalRowShown;
	}

	public void setTotalRowShown(boolean shown)
	{
		m_totalRowShown = shown;
		fireLayoutChanged();
	}

	public boolean isGrouped()
	{
		return m_grouped;
	}

	public void setGrouped(boolean grouped)
	{
		m_grouped = grouped;
	}

	public boolean isHorizontalScroll()
	{
		return isHorizontalScrollEnabled();
	}

	public boolean isHorizontalScrollEnabled()
	{
		return m_horizontalScroll;
	}

	public void setHorizontalScroll(boolean enabled)
	{
		m_horizontalScroll = enabled;
	}

	/**
	 * Whether the pages of the layout show their rapid order entry panel: the speed settings'
	 * visibility, which the panel's hide button and Trading > Rapid order entry set.
	 */
	public boolean isPanelsEnabled()
	{
		return m_speedSettings.isVisible();
	}

	public boolean hasToolbar()
	{
		return m_toolbar;
	}

	public boolean isStatusFiltered()
	{
		return m_statusFiltered;
	}

	public void setStatusFiltered(boolean filtered)
	{
		m_statusFiltered = filtered;
	}

	/**
	 * Whether order descriptions name the data feed of the contract.
	 */
	public boolean includeFeedName()
	{
		return m_includeFeedName;
	}

	public void setIncludeFeedName(boolean include)
	{
		m_includeFeedName = include;
	}

	/**
	 * Whether the layout's rows follow the rows of a linked window.
	 */
	public boolean isLinked()
	{
		return m_linked;
	}

	public void setLinked(boolean linked)
	{
		m_linked = linked;
	}

	/**
	 * Whether a book shows the buy side's ticker columns mirrored (in reverse order), so that
	 * both sides read outward from the price.
	 */
	public boolean isMirrored()
	{
		return m_mirrored;
	}

	public void setMirrored(boolean mirrored)
	{
		m_mirrored = mirrored;
	}

	/**
	 * The same as isMirrored.
	 */
	public boolean S()
	{
		return isMirrored();
	}

	public boolean showsUserName()
	{
		return m_showUserName;
	}

	public void setShowUserName(boolean show)
	{
		m_showUserName = show;
	}

	/**
	 * The user name must be shown when several users trade the session's accounts.
	 */
	public boolean requiresUserName()
	{
		return m_context != null && m_context.isMultiAccount();
	}

	/**
	 * A layout is valid once it has a name and at least one column.
	 */
	public boolean isValid()
	{
		return m_name != null && m_name.length() > 0 && (m_tickerColumns.size() > 0 || m_orderColumns.size() > 0);
	}

	// ------------------------------------------------------------------ colors

	public boolean hasCustomColors()
	{
		return m_foreground != null || m_background != null;
	}

	public void setColors(Color foreground, Color background)
	{
		m_foreground = foreground;
		m_background = background;
	}

	public Color getForeground()
	{
		return m_foreground;
	}

	public Color getBackground()
	{
		return m_background;
	}

	public Color getGridColor()
	{
		return m_gridColor != null ? m_gridColor : Color.lightGray;
	}

	public Color getGroupForeground()
	{
		return m_groupForeground != null ? m_groupForeground : getForeground();
	}

	public Color getGroupBackground()
	{
		return m_groupBackground != null ? m_groupBackground : getBackground();
	}

	public Color getOrderForeground()
	{
		return m_orderForeground != null ? m_orderForeground : getForeground();
	}

	/** The background of order rows: the layout's own, else the tables' default (rows of a parent order are tinted from it). */
	public Color getOrderBackground()
	{
		Color background = m_orderBackground != null ? m_orderBackground : getBackground();
		return background != null ? background : javax.swing.UIManager.getColor("Table.background");
	}

	public Color getHighlight()
	{
		return m_highlight != null ? m_highlight : Column.HIGHLIGHT_BACKGROUND;
	}

	public Color getSelectedHighlight()
	{
		return m_selectedHighlight != null ? m_selectedHighlight : getHighlight().darker();
	}

	// ------------------------------------------------------------------ observers, tables, pages

	public void addLayoutObserver(Observer observer)
	{
		addObserver(observer);
	}

	public void removeLayoutObserver(Observer observer)
	{
		deleteObserver(observer);
	}

	public void removeObserver(Observer observer)
	{
		deleteObserver(observer);
	}

	public void registerObserver(Observer observer)
	{
		addObserver(observer);
	}

	public void unregisterObserver(Observer observer)
	{
		deleteObserver(observer);
	}

	/**
	 * Tells every observer that the layout changed.
	 */
	public void fireLayoutChanged()
	{
		setChanged();
		notifyObservers(this);
	}

	/** The table shows this layout: it is repainted with it and lays its columns out at each change. */
	public void addTable(LayoutTable table)
	{
		if (!m_tables.contains(table))
		{
			m_tables.add(table);
		}
		addObserver(table);
	}

	public void removeTable(LayoutTable table)
	{
		m_tables.remove(table);
		deleteObserver(table);
	}

	/** The page shows this layout: it builds its panels again at each change. */
	public void addListener(BasePage page)
	{
		if (!m_pages.contains(page))
		{
			m_pages.add(page);
		}
		addObserver(page);
	}

	public void removeListener(BasePage page)
	{
		m_pages.remove(page);
		deleteObserver(page);
	}

	/**
	 * Repaints every table that shows this layout.
	 */
	public void refresh()
	{
		for (LayoutTable table : new ArrayList<LayoutTable>(m_tables))
		{
			table.repaint();
		}
	}

	/**
	 * Lays the columns out again and tells the observers.
	 */
	public void reload()
	{
		updateColumns();
		fireLayoutChanged();
	}

	/**
	 * Applies a change made in the column configuration: the columns are laid out again, and
	 * tables and pages are told.
	 */
	public void apply()
	{
		reload();
		refresh();
	}

	public void commitChanges()
	{
		apply();
	}

	/**
	 * A copy of this layout with copies of its columns, to restore it later.
	 */
	public Layout getState()
	{
		try
		{
			Layout copy = new Layout();
			copyFields(this, copy);
			copy.m_tickerColumns = (TickerColumns)m_tickerColumns.copyAll2();
			copy.m_orderColumns = m_orderColumns.copyAll2();
			copy.m_sortKeys = new Vector(m_sortKeys);
			copy.m_tables = new ArrayList<LayoutTable>();
			copy.m_pages = new ArrayList<BasePage>();
			return copy;
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static void copyFields(Layout from, Layout to) throws IllegalAccessException
	{
		for (Field field : Layout.class.getDeclaredFields())
		{
			if (!Modifier.isStatic(field.getModifiers()))
			{
				field.setAccessible(true);
				field.set(to, field.get(from));
			}
		}
	}

	public void dump()
	{
		AdjustmentSettings.log("Layout " + m_name + (m_fixed ? " (fixed)" : ""));
		m_tickerColumns.reportAll("ticker columns");
		m_orderColumns.reportAll("order columns");
	}

	@Override
	public String toString()
	{
		return m_name;
	}
}
