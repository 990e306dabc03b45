package jcolumn.composite;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;

import jclient.RowType;

import jcolumn.Column;

import jtable.basic.BasicTable;
import jtable.basic.PressableColumn;

/**
 * The one renderer of all composite cells: a row of the labels of the sub columns that apply to
 * the row, which the composite column puts in for each cell.
 */
public class CompositeRenderer extends JPanel implements TableCellRenderer
{
	public static final CompositeRenderer INSTANCE = new CompositeRenderer();

	private CompositeRenderer()
	{
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column)
	{
		if (table.getModel() instanceof BasicTable)
		{
			((BasicTable)table.getModel()).configureRenderer(table, this, row, column, selected, hasFocus);
		}
		return this;
	}

	/**
	 * The column of the label under the mouse, or null.
	 */
	public Column getColumnAt(MouseEvent event)
	{
		Point p = SwingUtilities.convertPoint(event.getComponent(), event.getPoint(), this);
		for (int i = 0; i < getComponentCount(); i++)
		{
			Component component = getComponent(i);
			if (component instanceof CompositeColumnLabel && component.getBounds().contains(p))
			{
				return ((CompositeColumnLabel)component).column();
			}
		}
		return null;
	}

	/**
	 * The number of labels of the cell that act on a click, as last rendered.
	 */
	public int getExecuteComponentCount(RowType row, BasicTable table)
	{
		int count = 0;
		for (int i = 0; i < getComponentCount(); i++)
		{
			if (isExecutable(getComponent(i)))
			{
				count++;
			}
		}
		return count;
	}

	/**
	 * The label that acts on a click at a position among those that do, or null.
	 */
	public Component getExecuteComponentAt(int index, RowType row, BasicTable table)
	{
		int count = 0;
		for (int i = 0; i < getComponentCount(); i++)
		{
			Component component = getComponent(i);
			if (isExecutable(component) && count++ == index)
			{
				return component;
			}
		}
		return null;
	}

	private static boolean isExecutable(Component component)
	{
		return component instanceof CompositeColumnLabel && ((CompositeColumnLabel)component).column() instanceof PressableColumn;
	}

	/**
	 * A renderer is laid out once per cell by validate, never revalidated by itself.
	 */
	@Override
	public void revalidate()
	{
	}
}
