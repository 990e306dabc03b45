package jcolumn;

/**
 * A column set of fixed columns, each with its preferred width; a subclass adds columns through
 * addColumns.
 */
public class ColumnPreset extends ColumnCodec
{
	private final int[] m_columns;
	private final int[] m_widths;

	public ColumnPreset(String name, int[] columns, int[] preferredWidths)
	{
		super(name, null);
		m_columns = columns == null ? new int[0] : columns;
		m_widths = preferredWidths == null ? new int[0] : preferredWidths;
	}

	@Override
	protected int[] getBasicKeys()
	{
		return m_columns.clone();
	}

	@Override
	protected int[] getDetailKeys()
	{
		return new int[0];
	}

	/**
	 * Adds columns to the preset's columns; the base adds none.
	 */
	public void addColumns(Columns columns)
	{
	}

	@Override
	public void applyColumns(Columns columns)
	{
		addColumns(columns);
	}

	/**
	 * Builds the layout and gives each preset column its preferred width.
	 */
	@Override
	public Layout buildLayout()
	{
		Layout layout = super.buildLayout();
		Columns columns = layout.getColumns();
		for (int i = 0; i < m_columns.length && i < m_widths.length; i++)
		{
			Column column = columns.findById(m_columns[i]);
			if (column != null && m_widths[i] > 0)
			{
				column.setPreferredWidth(m_widths[i]);
			}
		}
		return layout;
	}

	@Override
	public boolean isFixed()
	{
		return true;
	}
}
