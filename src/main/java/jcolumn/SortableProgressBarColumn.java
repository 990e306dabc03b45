package jcolumn;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JProgressBar;
import javax.swing.table.TableCellRenderer;

import jclient.RowType;

import jtable.basic.BasicTable;

/**
 * A column drawn as a progress bar: the filled part of the row's order. Rows sort by the
 * progress, or by the filled quantity when sorting by progress is off.
 */
public class SortableProgressBarColumn extends OrderColumn
{
	private boolean m_sortByProgress = true;
	private final transient Comparator m_comparator = new SortableProgressComparator(this);

	public SortableProgressBarColumn(int id)
	{
		super(id, CandlestickRenderer.ORDER_COLUMN);
		m_width = 60;
	}

	public static boolean isSortByProgress(SortableProgressBarColumn column)
	{
		return column.m_sortByProgress;
	}

	public void setSortByProgress(boolean sortByProgress)
	{
		m_sortByProgress = sortByProgress;
	}

	/**
	 * The filled percent of the row's order, 0 to 100; -1 for a row without an order.
	 */
	public static int progressOf(SortableProgressBarColumn column, RowType row)
	{
		if (row.getSecurity() == null || row.getSecurity().getTotalQuantity() <= 0)
		{
			return -1;
		}
		return (int)(100L * row.getSecurity().getFilledQuantity() / row.getSecurity().getTotalQuantity());
	}

	/**
	 * The filled quantity of the row's order, -1 without one.
	 */
	public int sortKey(RowType row)
	{
		return row.getSecurity() == null ? -1 : row.getSecurity().getFilledQuantity();
	}

	@Override
	public Comparator getComparator()
	{
		return m_comparator;
	}

	@Override
	public TableCellRenderer getRenderer(BasicTable table)
	{
		return ProgressCellRenderer.INSTANCE;
	}

	@Override
	public Object getDisplayValue(RowType row)
	{
		int progress = progressOf(this, row);
		return progress < 0 ? null : Integer.valueOf(progress);
	}

	@Override
	public void configureRenderer(BasicTable table, Object row, Component component, boolean selected, boolean hasFocus)
	{
		if (component instanceof JProgressBar && row instanceof RowType)
		{
			int progress = progressOf(this, (RowType)row);
			JProgressBar bar = (JProgressBar)component;
			bar.setValue(Math.max(0, progress));
			bar.setString(progress < 0 ? "" : progress + "%");
		}
		else
		{
			super.configureRenderer(table, row, component, selected, hasFocus);
		}
	}
}
