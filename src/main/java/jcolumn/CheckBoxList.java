package jcolumn;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * A list of check boxes (see CheckBoxListRenderer): a click on an item selects it, and on its
 * check box toggles it through the list's model.
 */
public class CheckBoxList extends JList
{
	public CheckBoxList(ListModel model)
	{
		super(model);
		setCellRenderer(CheckBoxListRenderer.instance);
		addMouseListener(new MouseAdapter()
		{
			@Override
			public void mouseClicked(MouseEvent e)
			{
				int index = locationToIndex(e.getPoint());
				// on the check box (at the start of the cell, about as wide as the cell is high)
				java.awt.Rectangle cell = index < 0 ? null : getCellBounds(index, index);
				if (cell != null && cell.contains(e.getPoint()) && e.getX() - cell.x < cell.height)
				{
					toggle(index);
				}
			}
		});
	}

	/**
	 * Toggles the item at a position when the model can toggle it, and repaints it.
	 */
	public void toggle(int index)
	{
		if (getModel() instanceof AttributeListModel)
		{
			((AttributeListModel)getModel()).toggleAttribute(index);
		}
		repaint(getCellBounds(index, index));
	}
}
