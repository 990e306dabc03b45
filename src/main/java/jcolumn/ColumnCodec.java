package jcolumn;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named column set that layouts are built from: the ids of the columns of the primary rows,
 * the ids of the order columns of the secondary rows, and hooks with which each set adds or drops
 * columns. Every set registers under its name, so a saved layout finds its set again.
 * <p>
 * The ids come either from visibleIds, hiddenIds and defaultIds, or from getBasicKeys,
 * getDetailKeys and getExtraKeys; each pair names the same list.
 */
public abstract class ColumnCodec
{
	private static final Map<String, ColumnCodec> REGISTRY = new LinkedHashMap<String, ColumnCodec>();

	/** The ticker columns every set starts from. */
	protected static final int[] BASE_VISIBLE_IDS = { 0, 1, 2, 14, 15, 43, 4, 5, 7, 8, 57, 58 };
	/** The order columns every set starts from. */
	protected static final int[] BASE_HIDDEN_IDS = { 3000, 3010, 3020, 3090, 3130, 3180, 3198, 3210, 3220, 3235, 3272, 3273, 3300 };

	protected static final int[] EXTENDED_IDS = { 12, 13, 24, 55, 59, 61 };
	protected static final int[] ADVANCED_VISIBLE_IDS = { 63, 76, 77, 78 };
	protected static final int[] ADVANCED_MODE_IDS = { 377, 378, 379, 389 };
	protected static final int[] OPTIONAL_IDS = { 3150, 3200, 3240, 3296, 3298 };

	protected final int[] alternateDetailColumnIds = { 3000, 3010, 3020, 3055, 3130, 3235, 3300 };

	/** Group id of the order columns shown beside the order group. */
	public static final int ORDER_GROUP = 3130;

	public static final ColumnCodec DEFAULT = new DefaultColumnCodec("Default");
	public static final ColumnCodec TICKER = new FullColumnSet("Ticker");
	public static final ColumnCodec MINI = new BasicColumnSet("Mini");
	public static final ColumnCodec MARKET_DATA = new ExtendedColumnSet("Market Data");
	public static final ColumnCodec RULE_CODEC = new StandardColumnSet("Rules", BASE_VISIBLE_IDS, BASE_HIDDEN_IDS);
	public static final ColumnCodec ORDER_COLUMNS = new OrderColumnSet("Orders");
	public static final ColumnCodec INSTANCE = DEFAULT;
	public static final ColumnCodec ALGO_SUMMARY = new ListColumnsSet("Algo Summary", BASE_VISIBLE_IDS, BASE_HIDDEN_IDS);
	public static final ColumnCodec INDEX_METER = new SingleColumnSet("Index Meter", BASE_VISIBLE_IDS, new int[0]);
	public static final ColumnCodec SCALE_ORDERS = new ShortColumnSet("Scale Orders", new int[0], BASE_HIDDEN_IDS);
	public static final ColumnCodec SCALE_POSITIONS = new PrimaryColumnsSet("Scale Positions", BASE_VISIBLE_IDS, new int[0]);
	public static final ColumnCodec Y = new WatchlistColumnsSet("Portfolio", BASE_VISIBLE_IDS, BASE_HIDDEN_IDS);

	private final String m_name;
	private final String m_description;
	private transient Layout m_layout;

	protected ColumnCodec(String name, String description)
	{
		m_name = name;
		m_description = description;
		synchronized (REGISTRY)
		{
			REGISTRY.put(name, this);
		}
	}

	public String getName()
	{
		return m_name;
	}

	public String getDescription()
	{
		return m_description != null ? m_description : m_name;
	}

	/**
	 * The text a saved page keeps for this set: its name.
	 */
	public String encode()
	{
		return m_name;
	}

	/**
	 * The set saved under the given text, or DEFAULT for an unknown one.
	 */
	public static ColumnCodec decode(String text)
	{
		synchronized (REGISTRY)
		{
			ColumnCodec codec = text == null ? null : REGISTRY.get(text.trim());
			return codec != null ? codec : DEFAULT;
		}
	}

	/**
	 * A new layout of the set saved under the given text.
	 */
	public static Layout parse(String text)
	{
		return decode(text).createLayout();
	}

	public boolean isFixed()
	{
		return false;
	}

	public boolean isAvailable()
	{
		return true;
	}

	public boolean isCustomizable()
	{
		return !isFixed();
	}

	// ------------------------------------------------------------------ ids

	protected int[] visibleIds()
	{
		return getBasicKeys();
	}

	protected int[] hiddenIds()
	{
		return getDetailKeys();
	}

	protected int[] defaultIds()
	{
		return getExtraKeys();
	}

	protected int[] getBasicKeys()
	{
		return baseVisibleIds();
	}

	protected int[] getDetailKeys()
	{
		return baseHiddenIds();
	}

	protected int[] getExtraKeys()
	{
		return getDetailKeys();
	}

	/**
	 * The ids of the columns of the primary rows of this set (the layout rules of ticker columns
	 * are built from them).
	 */
	public int[] getColumnIdArray()
	{
		return getBasicKeys();
	}

	/**
	 * The ids of the order columns of the secondary rows of this set (the layout rules of order
	 * columns are built from them).
	 */
	public int[] getPinnedIdArray()
	{
		return getDetailKeys();
	}

	protected int[] getColumnIds()
	{
		return combine(visibleIds(), hiddenIds());
	}

	protected int[] baseVisibleIds()
	{
		return BASE_VISIBLE_IDS.clone();
	}

	protected int[] baseHiddenIds()
	{
		return BASE_HIDDEN_IDS.clone();
	}

	protected int[] additionalVisibleIds()
	{
		return EXTENDED_IDS.clone();
	}

	protected int[] basicColumnIds()
	{
		return baseVisibleIds();
	}

	protected int[] basicExtraColumnIds()
	{
		return additionalVisibleIds();
	}

	protected int[] detailColumnIds()
	{
		return baseHiddenIds();
	}

	protected int[] detailExtraColumnIds()
	{
		return OPTIONAL_IDS.clone();
	}

	protected int[] secondaryBasicColumnIds()
	{
		return new int[] { 0, 1, 2 };
	}

	protected int[] secondaryDetailColumnIds()
	{
		return new int[] { 3055, 3130 };
	}

	protected int[] excludedColumnIds()
	{
		return new int[] { 3180, 3198 };
	}

	/**
	 * The ids of a followed by those of b that a lacks, in their order.
	 */
	protected static int[] combine(int[] a, int[] b)
	{
		int[] result = new int[a.length + b.length];
		int n = 0;
		for (int[] ids : new int[][] { a, b })
		{
			for (int id : ids)
			{
				boolean seen = false;
				for (int i = 0; i < n && !seen; i++)
				{
					seen = result[i] == id;
				}
				if (!seen)
				{
					result[n++] = id;
				}
			}
		}
		return java.util.Arrays.copyOf(result, n);
	}

	protected static int[] merge(int[] a, int[] b)
	{
		return combine(a, b);
	}

	protected static int[] append(int[] ids, int[] more)
	{
		return combine(ids, more);
	}

	protected static int[] append(int[] ids, int id)
	{
		return combine(ids, new int[] { id });
	}

	// ------------------------------------------------------------------ hooks

	/** Adds or drops order columns, last. */
	public void resetColumns(Columns columns)
	{
	}

	/** Adds or drops columns of the primary rows. */
	public void applyColumns(Columns columns)
	{
	}

	/** Adds the optional order columns. */
	public void applyOptional(Columns columns)
	{
	}

	/** Adds or drops order columns. */
	public void customizeColumns(Columns columns)
	{
	}

	/** Adds or drops order columns of the detail rows. */
	public void customizeDetailColumns(Columns columns)
	{
	}

	/** Adds or drops columns of the primary rows. */
	public void configureColumns(Columns columns)
	{
	}

	// ------------------------------------------------------------------ layouts

	/**
	 * A new layout of this set.
	 */
	public Layout createLayout()
	{
		return buildLayout();
	}

	public Layout buildLayout()
	{
		OrderColumns.initialize();
		Layout layout = new Layout(m_name, this);
		layout.setFixed(isFixed());

		Columns columns = new TickerColumns();
		addKnownIds(columns, visibleIds());
		configureColumns(columns);
		applyColumns(columns);
		dropUnknown(columns);
		layout.setColumns(columns);

		Columns orders = new OrderColumns();
		addKnownIds(orders, hiddenIds());
		applyOptional(orders);
		customizeColumns(orders);
		customizeDetailColumns(orders);
		resetColumns(orders);
		dropUnknown(orders);
		layout.setOrderColumns(orders);
		return layout;
	}

	/**
	 * Leaves out what a hook added for an id that no column of the tree has (addById adds null
	 * for it), as addKnownIds does.
	 */
	private static void dropUnknown(Columns columns)
	{
		columns.removeAll(java.util.Collections.singleton(null));
	}

	/**
	 * Adds the columns of the ids that the list's pool holds; unknown ids are left out.
	 */
	private static void addKnownIds(Columns columns, int[] ids)
	{
		Columns pool = columns.newColumns();
		for (int id : ids)
		{
			if (pool.containsId(id))
			{
				columns.addById(id);
			}
		}
	}

	/**
	 * The layout of this set shown by the pages that use the set itself; built once.
	 */
	public synchronized Layout getLayout()
	{
		if (m_layout == null)
		{
			m_layout = createLayout();
		}
		return m_layout;
	}

	/**
	 * The set that manages the columns of this set's layout: the set itself.
	 */
	public ColumnCodec getColumnSet()
	{
		return this;
	}

	public ColumnCodec getColumnManager()
	{
		return getColumnSet();
	}

	public Columns getColumns()
	{
		return getLayout().getColumns();
	}

	@Override
	public String toString()
	{
		return getDescription();
	}
}
