package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The sort order of a table: a list of keys, each a comparator with its direction; the first key
 * is the primary one and each later key breaks the ties of the keys before it. A state without
 * keys leaves the rows unsorted.
 */
public class SortState implements Comparator
{
	private static final class Key
	{
		final Comparator comparator;
		final SortableColumn column;
		boolean ascending;

		Key(Comparator comparator, SortableColumn column, boolean ascending)
		{
			this.comparator = comparator;
			this.column = column;
			this.ascending = ascending;
		}

		boolean isFor(SortableColumn other)
		{
			return other != null && (other == column || (comparator != null && comparator == other.getComparator()));
		}
	}

	private final List<Key> m_keys = new ArrayList<Key>();
	private Object m_model;

	public SortState()
	{
	}

	/**
	 * A state sorted ascending by the given comparator; unsorted for null.
	 */
	public SortState(Comparator comparator)
	{
		if (comparator != null)
		{
			m_keys.add(new Key(comparator, null, true));
		}
	}

	public SortState(SortableColumn column)
	{
		this(column, true);
	}

	public SortState(SortableColumn column, boolean ascending)
	{
		// a column of a layout compares by its value where it has no comparator of its own
		Comparator comparator = column instanceof jcolumn.Column
				? ((jcolumn.Column)column).getOrCreateComparator() : column == null ? null : column.getComparator();
		if (comparator != null)
		{
			m_keys.add(new Key(comparator, column, ascending));
		}
	}

	public int compare(Object o1, Object o2)
	{
		for (Key key : m_keys)
		{
			int result = key.comparator.compare(o1, o2);
			if (result != 0)
			{
				return key.ascending ? result : -result;
			}
		}
		return 0;
	}

	public boolean isUnsorted()
	{
		return m_keys.isEmpty();
	}

	public boolean isAscending()
	{
		return m_keys.isEmpty() || m_keys.get(0).ascending;
	}

	public boolean isDescending()
	{
		return !isAscending();
	}

	/**
	 * Sets the direction of the primary key, or of every key when all is true.
	 */
	public void setAscending(boolean ascending, boolean all)
	{
		for (int i = 0; i < m_keys.size() && (all || i == 0); i++)
		{
			m_keys.get(i).ascending = ascending;
		}
	}

	public boolean isPrimarySortColumn(SortableColumn column)
	{
		return !m_keys.isEmpty() && m_keys.get(0).isFor(column);
	}

	public boolean isPrimary(SortableColumn column)
	{
		return isPrimarySortColumn(column);
	}

	public boolean isSortColumn(SortableColumn column)
	{
		for (Key key : m_keys)
		{
			if (key.isFor(column))
			{
				return true;
			}
		}
		return false;
	}

	public boolean contains(SortableColumn column)
	{
		return isSortColumn(column);
	}

	/**
	 * A new state with the column as its primary key, ascending, and this state's other keys
	 * after it. A column that cannot be sorted leaves the keys as they are.
	 */
	public SortState withColumn(SortableTableModel model, SortableColumn column)
	{
		SortState state = new SortState(column);
		for (Key key : m_keys)
		{
			if (!key.isFor(column))
			{
				state.m_keys.add(new Key(key.comparator, key.column, key.ascending));
			}
		}
		state.m_model = model;
		return state;
	}

	/**
	 * Takes the keys of the other state as this state's own.
	 */
	protected void setKeys(SortState other)
	{
		m_keys.clear();
		for (Key key : other.m_keys)
		{
			m_keys.add(new Key(key.comparator, key.column, key.ascending));
		}
	}

	/**
	 * The columns of the keys, primary first; keys built from a comparator alone have none.
	 */
	public List getColumns()
	{
		List columns = new ArrayList();
		for (Key key : m_keys)
		{
			if (key.column != null)
			{
				columns.add(key.column);
			}
		}
		return columns;
	}

	public List getSortKeys()
	{
		List comparators = new ArrayList();
		for (Key key : m_keys)
		{
			comparators.add(key.comparator);
		}
		return Collections.unmodifiableList(comparators);
	}

	/**
	 * Ties this state to the model whose rows it sorts.
	 */
	public void attach(Object model)
	{
		m_model = model;
	}

	public Object getModel()
	{
		return m_model;
	}

	/**
	 * Lets go of the model and the keys once the table no longer uses this state.
	 */
	public void release()
	{
		m_model = null;
		m_keys.clear();
	}

	public void dispose()
	{
		release();
	}

	public void destroy()
	{
		release();
	}
}
