package jcolumn;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Comparator;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import feature.selector.MenuActionHandler;
import feature.selector.Selector;
import feature.selector.SelectorFeature;
import feature.selector.SelectorKind;
import feature.selector.FeatureType;

import belvalio.Settings;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.TableView;
import jclient.Order;
import jclient.RowType;
import jclient.TickerRow;
import jclient.TotalRow;

import jmarketrules.MarketRules;

import jtable.basic.BasicTable;
import jtable.basic.EditState;
import jtable.basic.HeaderItem;
import jtable.basic.IColumn;
import jtable.basic.RowModel;
import jtable.basic.TextRenderer;
import jtable.jtsrow.RowFilter;

import jutils.AdjustmentSettings;

/**
 * Base of every table column: its id and ordering group, the header and tool tip, the width,
 * alignment and colors, the cell editor, and the layout it is shown in.
 * <p>
 * Several callbacks are known under more than one name in the subclasses. Each family forms one
 * chain here: the table calls the first name, every name hands on to the next one, and the last
 * one does the base work, so a subclass may override any name of the chain and call super.
 */
public abstract class Column extends IColumn implements Cloneable, BaseMessage, StyleHandler, HeaderItem, jcolumn.sort.SortableColumn
{
	/** Run mode of the columns; 0 is the normal mode. */
	public static int mode;

	/** Default color of an editable cell. */
	public static final Color EDITABLE_BACKGROUND = new Color(255, 255, 224);
	/** Color of a highlighted cell. */
	public static final Color HIGHLIGHT_BACKGROUND = new Color(255, 255, 160);
	/** The width a column asks for unless it sets its own: a price or size, "-12,345.67", in the table's 12-point font. */
	public static final int NUMBER_WIDTH = 72;

	private final int m_id;
	private final int m_group;
	private final ColumnOptionList m_options;
	private int m_position = -1;

	protected transient AppContext context;
	protected transient Layout m_layout;

	protected String m_header = "";
	protected String m_tooltip;
	protected int m_alignment = SwingConstants.LEFT;
	protected int m_width = NUMBER_WIDTH;
	/** The width the user dragged the column to; 0 while it shows its preferred width. */
	private int m_shownWidth;
	protected Color m_fg;
	protected Color m_bg;
	protected transient TableCellEditor m_editor;
	protected transient TableCellRenderer m_renderer = TextRenderer.INSTANCE;

	/**
	 * @param id the column id, saved with the layouts
	 * @param group the ordering key; columns are inserted after the last column of a smaller group
	 */
	protected Column(int id, int group, ColumnOption option)
	{
		this(id, group, option == null ? new ColumnOptionList() : new ColumnOptionList(option));
	}

	protected Column(int id, int group, ColumnOptionList options)
	{
		m_id = id;
		m_group = group;
		m_options = options == null ? new ColumnOptionList() : options;
	}

	public static AppContext getClient()
	{
		return AppContext.instance();
	}

	/**
	 * The main trading window, which holds the order rows of the trading tables.
	 */
	public static TableView getTradeTable()
	{
		return AppContext.getMainWindow();
	}

	public int getId()
	{
		return m_id;
	}

	public int getColumnId()
	{
		return getId();
	}

	public int getGroup()
	{
		return m_group;
	}

	public ColumnOptionList getOptions()
	{
		return m_options;
	}

	public boolean hasOption(ColumnOption option)
	{
		return m_options.contains(option);
	}

	public boolean isOrderColumn()
	{
		return this instanceof OrderColumn;
	}

	/**
	 * The kind of row the column reads its value from: an order row (RowType.ROW_TYPE_THREE) for
	 * an order column, a ticker row (RowType.ROW_TYPE_TWO) for any other.
	 */
	public int getType()
	{
		return isOrderColumn() ? RowType.ROW_TYPE_THREE : RowType.ROW_TYPE_TWO;
	}

	/**
	 * True for a column that shows the row's order rather than its ticker.
	 */
	public boolean appliesTo(TickerRow row)
	{
		return !isOrderColumn() || row.getSecurity() != null;
	}

	// ------------------------------------------------------------------ layout and context

	/**
	 * Called by the layout for each column it shows. The names initialize, init, configure,
	 * applyLayout and initHeader form one chain; initHeader stores the context and the layout.
	 */
	public void initialize(AppContext context, Layout layout, int position)
	{
		init(context, layout, position);
	}

	public void init(AppContext context, Layout layout, int position)
	{
		configure(context, layout, position);
	}

	public void configure(AppContext context, Layout layout, int position)
	{
		applyLayout(context, layout, position);
	}

	public void applyLayout(AppContext context, Layout layout, int position)
	{
		initHeader(context, layout, position);
	}

	public void initHeader(AppContext context, Layout layout, int position)
	{
		this.context = context;
		attachLayout(layout);
		setPosition(position);
	}

	public AppContext getContext()
	{
		return context != null ? context : getClient();
	}

	public void setLayout(Layout layout)
	{
		attachLayout(layout);
	}

	public void attachLayout(Layout layout)
	{
		m_layout = layout;
	}

	public Layout getLayout()
	{
		return m_layout;
	}

	public void setPosition(int position)
	{
		m_position = position;
	}

	/**
	 * The index this column was given by its layout, or -1 before it is laid out.
	 */
	public int getColumnIndex()
	{
		return m_position;
	}

	public Settings getSettings()
	{
		return getContext().getSettings();
	}

	/**
	 * Repaints the tables showing this column.
	 */
	public void update(int row)
	{
		if (m_layout != null)
		{
			m_layout.refresh();
		}
	}

	// ------------------------------------------------------------------ header

	public String getHeaderText()
	{
		return m_header;
	}

	public void setHeaderText(String header)
	{
		m_header = header;
	}

	public String getHelpKey()
	{
		return m_tooltip == null ? null : "Column_" + m_id;
	}

	public String getHeaderTooltip(BasicTable table)
	{
		return getTooltip(table);
	}

	public String getTooltip(BasicTable table)
	{
		return m_tooltip != null ? m_tooltip : getHeaderText();
	}

	public int getPreferredWidth()
	{
		return m_width;
	}

	public void setPreferredWidth(int width)
	{
		m_width = width;
	}

	/** The width the column is shown at: the one the user gave it, else its preferred width. */
	@Override
	public int getWidth()
	{
		return m_shownWidth > 0 ? m_shownWidth : getPreferredWidth();
	}

	public void setWidth(int width)
	{
		m_shownWidth = width;
	}

	/**
	 * The narrowest a table shows the column at: its own width, so that a column asking for more
	 * than there is (the underlying) takes only the room the others leave.
	 */
	public int getMinWidth()
	{
		return m_width;
	}

	public int getAlignment()
	{
		return m_alignment;
	}

	public Color getForeground()
	{
		return m_fg;
	}

	public Color getBackground()
	{
		return m_bg;
	}

	/**
	 * False for a column that its layout holds but does not show.
	 */
	public boolean isVisible()
	{
		return shown();
	}

	public void setVisible(boolean visible)
	{
		setShown(visible);
	}

	public boolean isBold()
	{
		return false;
	}

	public boolean isRequired()
	{
		return false;
	}

	public boolean isHideable()
	{
		return !isRequired();
	}

	public boolean isFixed()
	{
		return false;
	}

	public boolean isResizable()
	{
		return !isFixed();
	}

	public boolean isCustomizable()
	{
		return !isFixed();
	}

	public boolean isConfigurable()
	{
		return this instanceof SettingsPanelHandler;
	}

	public boolean isAvailable()
	{
		return true;
	}

	public boolean isReversed()
	{
		return false;
	}

	public SelectorKind getSelectorKind()
	{
		return SelectorFeature.NONE;
	}

	public Selector getSelector()
	{
		return null;
	}

	public FeatureType getFeatureType()
	{
		return null;
	}

	/**
	 * The names getMenuActionHandler, getMenuHandler and getMenuAction form one chain; a column
	 * has no menu of its own unless it overrides one of them.
	 */
	public MenuActionHandler getMenuActionHandler()
	{
		return getMenuHandler();
	}

	public MenuActionHandler getMenuHandler()
	{
		return getMenuAction();
	}

	public MenuActionHandler getMenuAction()
	{
		return null;
	}

	// ------------------------------------------------------------------ values

	/**
	 * The cell value of a row. The names getValue, getCellValue and getDisplayValue form one
	 * chain; a column without a value shows an empty cell.
	 */
	public Object getValue(RowType row)
	{
		return getCellValue(row);
	}

	public Object getCellValue(RowType row)
	{
		return getDisplayValue(row);
	}

	public Object getDisplayValue(RowType row)
	{
		return null;
	}

	public Object getSortObject(RowType row)
	{
		return getValue(row);
	}

	public String getText(RowType row)
	{
		Object value = getValue(row);
		return value == null ? "" : value.toString();
	}

	public boolean matches(RowFilter filter)
	{
		return accepts(filter);
	}

	public boolean accepts(RowFilter filter)
	{
		return isFilterable(filter);
	}

	public boolean isFilterable(RowFilter filter)
	{
		return filter != null;
	}

	/**
	 * A comparator set by the subclass, or null to compare the cell values.
	 */
	public Comparator getComparator()
	{
		return null;
	}

	public Comparator getOrCreateComparator()
	{
		Comparator comparator = getComparator();
		return comparator != null ? comparator : new ValueComparator(this);
	}

	/**
	 * Compares two rows by this column's values: numbers by value, other values by their text,
	 * missing values last.
	 */
	private static final class ValueComparator implements Comparator
	{
		private final Column column;

		ValueComparator(Column column)
		{
			this.column = column;
		}

		public int compare(Object o1, Object o2)
		{
			Object v1 = o1 instanceof RowType ? column.getSortObject((RowType)o1) : null;
			Object v2 = o2 instanceof RowType ? column.getSortObject((RowType)o2) : null;
			if (v1 == null || v2 == null)
			{
				return v1 == v2 ? 0 : v1 == null ? 1 : -1;
			}
			if (v1 instanceof Number && v2 instanceof Number)
			{
				return Double.compare(((Number)v1).doubleValue(), ((Number)v2).doubleValue());
			}
			return v1.toString().compareToIgnoreCase(v2.toString());
		}
	}

	// ------------------------------------------------------------------ rendering

	public TableCellRenderer getCellRenderer(BasicTable table)
	{
		return getRenderer(table);
	}

	public TableCellRenderer getRenderer(BasicTable table)
	{
		return m_renderer;
	}

	/**
	 * Prepares a renderer component for a row. The names configureRenderer, prepareRenderer,
	 * customizeComponent, customizeRenderer, renderCell, decorate, customizeRenderer, styleCell, customizeComponent,
	 * customize, applyColors and renderValue form one chain; prepareRenderer sets the text, the
	 * alignment and the column colors, and the later links style the cell.
	 */
	public void configureRenderer(BasicTable table, Object row, Component component, boolean selected, boolean hasFocus)
	{
		prepareRenderer(table, row, component, selected, hasFocus);
	}

	public void configureRenderer(BasicTable table, Object row, Component component, boolean selected)
	{
		configureRenderer(table, row, component, selected, false);
	}

	public void prepareRenderer(BasicTable table, Object row, Component component, boolean selected, boolean hasFocus)
	{
		if (component instanceof JLabel)
		{
			JLabel label = (JLabel)component;
			label.setHorizontalAlignment(m_alignment);
			label.setText(row instanceof RowType ? getText((RowType)row) : "");
		}
		if (!selected)
		{
			resetColors(component);
		}
		customizeComponent(table, row, component, selected, hasFocus);
	}

	public void customizeComponent(BasicTable table, Object row, Component component, boolean selected, boolean hasFocus)
	{
		customizeRenderer(table, row, component, selected, hasFocus);
	}

	public void customizeRenderer(BasicTable table, Object row, Component component, boolean selected, boolean hasFocus)
	{
		renderCell(table, row, component, selected, hasFocus);
	}

	public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean hasFocus)
	{
		renderCell(table, row, component, selected);
	}

	public void renderCell(BasicTable table, Object row, Component component, boolean selected)
	{
		if (row instanceof RowType)
		{
			decorate((RowType)row, selected, component);
		}
	}

	public void decorate(RowType row, boolean selected, Component component)
	{
		customizeRenderer(row, selected, component);
	}

	public void customizeRenderer(RowType row, boolean selected, Component component)
	{
		styleCell(row, selected, component);
	}

	public void styleCell(RowType row, boolean selected, Component component)
	{
		customizeComponent(row, selected, component);
	}

	public void customizeComponent(RowType row, boolean selected, Component component)
	{
		customize(row, selected, component);
	}

	public void customize(RowType row, boolean selected, Component component)
	{
		applyColors(row, selected, component);
	}

	public void applyColors(RowType row, boolean selected, Component component)
	{
		renderValue(row, selected, component);
	}

	/**
	 * Last link of the renderer chain: the base work is done in configureRenderer.
	 */
	public void renderValue(RowType row, boolean selected, Component component)
	{
	}

	/**
	 * Renders this column's cell of a total row. The names prepareComponent, updateLayout and
	 * renderTotal form one chain; the base shows the value of getTotalValue.
	 */
	public void prepareComponent(TotalRow row, Component component)
	{
		updateLayout(row, component);
	}

	public void updateLayout(TotalRow row, Component component)
	{
		renderTotal(row, component);
	}

	public void renderTotal(TotalRow row, Component component)
	{
		if (component instanceof JLabel)
		{
			double total = getTotalValue(row);
			JLabel label = (JLabel)component;
			label.setHorizontalAlignment(m_alignment);
			label.setText(Double.isNaN(total) ? "" : AdjustmentSettings.formatNumber(total));
		}
	}

	protected double getTotalValue(TotalRow row)
	{
		return totalValue(row);
	}

	/**
	 * Not a numeric column: no total.
	 */
	protected double totalValue(TotalRow row)
	{
		return Double.NaN;
	}

	public static void setForeground(Component c, Color color)
	{
		if (color != null)
		{
			c.setForeground(color);
		}
	}

	public static void setBackground(Component c, Color color)
	{
		if (color != null)
		{
			c.setBackground(color);
		}
	}

	/**
	 * Sets the column's own colors on a renderer, or else the custom colors of its layout, or else
	 * the table's.
	 */
	public void resetColors(Component component)
	{
		updateForeground(component);
		Color bg = m_bg != null ? m_bg : defaultBackground(component);
		if (bg != null)
		{
			component.setBackground(bg);
		}
	}

	public void updateForeground(Component component)
	{
		Color fg = m_fg != null ? m_fg : defaultForeground(component);
		if (fg != null)
		{
			component.setForeground(fg);
		}
	}

	private Color defaultForeground(Component component)
	{
		if (m_layout != null && m_layout.getForeground() != null)
		{
			return m_layout.getForeground();
		}
		Component parent = component.getParent();
		return parent != null ? parent.getForeground() : null;
	}

	private Color defaultBackground(Component component)
	{
		if (m_layout != null && m_layout.getBackground() != null)
		{
			return m_layout.getBackground();
		}
		Component parent = component.getParent();
		return parent != null ? parent.getBackground() : null;
	}

	/**
	 * Styles a cell for the row's instrument: the base sets the column's colors.
	 */
	public void apply(Component component, Instrument2 instrument)
	{
		resetColors(component);
	}

	public void applyDefault(Component component)
	{
		resetColors(component);
	}

	public boolean isDefaultOnly()
	{
		return false;
	}

	/**
	 * Marks a cell that can be edited.
	 */
	public void highlight(Component component)
	{
		component.setBackground(EDITABLE_BACKGROUND);
		if (component instanceof JComponent)
		{
			((JComponent)component).setOpaque(true);
		}
	}

	/**
	 * Whether a row may be dragged from a cell of this column: not while the table is editing a
	 * cell, whose mouse moves select text rather than start a drag.
	 */
	public boolean isDraggable(boolean editing)
	{
		return !editing;
	}

	// ------------------------------------------------------------------ tool tips and mouse

	/**
	 * The tool tip of a cell. The names getToolTipText, getToolTip, getTooltipText and getTooltip
	 * form one chain; the base shows the column's tool tip.
	 */
	public String getToolTipText(BasicTable table, Object row, MouseEvent event)
	{
		return getToolTip(table, row, event);
	}

	public String getToolTip(BasicTable table, Object row, MouseEvent event)
	{
		return getTooltipText(table, row, event);
	}

	public String getTooltipText(BasicTable table, Object row, MouseEvent event)
	{
		return getTooltip(table, row, event);
	}

	public String getTooltip(BasicTable table, Object row, MouseEvent event)
	{
		return getTooltip(table);
	}

	public void showTooltipNow(BasicTable table, Object row, MouseEvent event)
	{
		String text = getToolTipText(table, row, event);
		if (text != null && event.getComponent() instanceof JComponent)
		{
			((JComponent)event.getComponent()).setToolTipText(text);
		}
	}

	/**
	 * A click in a cell. The names handleClick, handleMouseClick, mouseClicked and
	 * handleMouseRelease form one chain; a plain column ignores clicks.
	 */
	public void handleClick(BasicTable table, Object row, MouseEvent event)
	{
		handleMouseClick(table, row, event);
	}

	public void handleMouseClick(BasicTable table, Object row, MouseEvent event)
	{
		mouseClicked(table, row, event);
	}

	public void mouseClicked(BasicTable table, Object row, MouseEvent event)
	{
		handleMouseRelease(table, row, event);
	}

	public void handleMouseRelease(BasicTable table, Object row, MouseEvent event)
	{
	}

	/**
	 * A click on the column in an edit view: handed to the view's table for the clicked row.
	 */
	public void handleClick(EditState view, MouseEvent event)
	{
		BasicTable table = view.getBasicTable();
		int row = view.rowAtPoint(event.getPoint());
		handleClick(table, row < 0 ? null : table.getRowObject(row), event);
	}

	// ------------------------------------------------------------------ editing

	public boolean isApplicable(BasicTable table, Object row)
	{
		return row instanceof RowType;
	}

	/**
	 * Whether an order accepts the edited value: the base accepts it when the order is still
	 * modifiable.
	 */
	public boolean refreshLegs(Order order, MarketRules rules, Object value)
	{
		return isOrderEditable(order, rules, value);
	}

	public boolean isOrderEditable(Order order, MarketRules rules, Object value)
	{
		return order.isModifiable();
	}

	/**
	 * The names isCellEditable, isEditable and isEnabledFor form one chain: a cell is editable
	 * when the column has an editor and the row applies.
	 */
	public boolean isCellEditable(BasicTable table, Object row)
	{
		return isEditable(table, row);
	}

	public boolean isEditable(BasicTable table, Object row)
	{
		return row instanceof RowType && isEnabledFor((RowType)row, table);
	}

	public boolean isEnabledFor(RowType row, BasicTable table)
	{
		return m_editor != null && isEditableIn(table) && isApplicable(table, row);
	}

	public boolean isEditableIn(BasicTable table)
	{
		return isVisibleIn(table);
	}

	public boolean isVisibleIn(BasicTable table)
	{
		return true;
	}

	public TableCellEditor getCellEditor(BasicTable table, Object row)
	{
		return m_editor;
	}

	/**
	 * Loads an editor with a row's value. The names prepareEditor and customizeEditor form one
	 * chain; the base marks the editor as editable.
	 */
	public void prepareEditor(BasicTable table, Object row, Component component, boolean selected)
	{
		customizeEditor(table, row, component, selected);
	}

	public void customizeEditor(BasicTable table, Object row, Component component, boolean selected)
	{
		if (row instanceof RowType)
		{
			highlight(component);
		}
	}

	/**
	 * Stores an edited value. The names setValue, setColumnValue, applyValue, applyEditValue,
	 * commitValue and commitEdit form one chain; a column without an editor ignores the value.
	 */
	public void setValue(BasicTable table, Object row, Object value)
	{
		setColumnValue(table, row, value);
	}

	public void setColumnValue(BasicTable table, Object row, Object value)
	{
		applyValue(table, row, value);
	}

	public void applyValue(BasicTable table, Object row, Object value)
	{
		applyEditValue(table, row, value);
	}

	public void applyEditValue(BasicTable table, Object row, Object value)
	{
		commitValue(table, row, value);
	}

	public void commitValue(BasicTable table, Object row, Object value)
	{
		commitEdit(table, row, value);
	}

	public void commitEdit(BasicTable table, Object row, Object value)
	{
		if (m_editor != null)
		{
			AdjustmentSettings.warning("Column " + m_id + " does not store edited values");
		}
	}

	/**
	 * True when the edited value differs from the row's current value.
	 */
	public boolean isChanged(Object value, RowType row)
	{
		String text = toEditText(value);
		Object current = getValue(row);
		String old = current == null ? "" : current.toString();
		return !text.trim().equals(old.trim());
	}

	/**
	 * The text of an edited value, "" for none.
	 */
	public String toEditText(Object value)
	{
		return value == null ? "" : value.toString().trim();
	}

	/**
	 * The component to show a message over: the table's window.
	 */
	public Component getDialogParent(BasicTable table, Object row)
	{
		return AppContext.getActiveWindow();
	}

	public Component getDialogParent(RowModel model, RowType row)
	{
		return AppContext.getActiveWindow();
	}

	public void reportError(RowType row, String message, String title)
	{
		AdjustmentSettings.showError(getDialogParent((RowModel)null, row), message);
	}

	// ------------------------------------------------------------------ copies

	public Column cloneColumn()
	{
		try
		{
			return (Column)super.clone();
		}
		catch (CloneNotSupportedException e)
		{
			throw new IllegalStateException(e);
		}
	}

	@Override
	public Object clone()
	{
		return cloneColumn();
	}

	public String getXmlTag()
	{
		return getClass().getSimpleName();
	}

	public void report()
	{
		AdjustmentSettings.log("  " + m_id + " " + getHeaderText() + " (" + getClass().getName() + ") width=" + m_width);
	}

	@Override
	public String toString()
	{
		return getHeaderText();
	}
}
