package jcolumn;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

import jclient.RowType;

import jtable.basic.BasicTable;

/**
 * A cell renderer that shows an icon at the right of the cell for the rows that ask for it.
 */
public abstract class RightIconBaseRenderer extends DefaultTableCellRenderer
{
	private final Icon m_icon;

	protected RightIconBaseRenderer(Icon icon)
	{
		m_icon = icon;
		setHorizontalTextPosition(SwingConstants.LEFT);
	}

	/**
	 * True when the row's cell shows the icon.
	 */
	protected abstract boolean showIcon(BasicTable table, RowType row);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column)
	{
		super.getTableCellRendererComponent(table, value, selected, hasFocus, row, column);
		Object rowObject = table.getModel() instanceof BasicTable ? ((BasicTable)table.getModel()).getRowObject(table.convertRowIndexToModel(row)) : null;
		boolean show = rowObject instanceof RowType && showIcon((BasicTable)table.getModel(), (RowType)rowObject);
		setIcon(show ? m_icon : null);
		return this;
	}

	/**
	 * True when the mouse event lies on the icon of the row's cell: in the icon's width at the
	 * right of the cell, for a row that shows the icon.
	 */
	public boolean inRenderIcon(BasicTable table, Object row, MouseEvent event)
	{
		if (!(row instanceof RowType) || !(event.getComponent() instanceof JTable) || !showIcon(table, (RowType)row))
		{
			return false;
		}
		JTable view = (JTable)event.getComponent();
		Point p = event.getPoint();
		int viewRow = view.rowAtPoint(p);
		int viewColumn = view.columnAtPoint(p);
		if (viewRow < 0 || viewColumn < 0)
		{
			return false;
		}
		Rectangle cell = view.getCellRect(viewRow, viewColumn, false);
		return p.x >= cell.x + cell.width - m_icon.getIconWidth() - 2;
	}
}
