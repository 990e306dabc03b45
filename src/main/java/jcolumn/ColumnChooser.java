package jcolumn;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;

/**
 * A titled panel with the list of columns a dialog lets the user choose from; the result is the
 * list's model with the choices made.
 */
public class ColumnChooser extends JPanel
{
	private final JList m_list = new JList();

	public ColumnChooser(String title)
	{
		super(new BorderLayout());
		setBorder(BorderFactory.createTitledBorder(title));
		add(new JScrollPane(m_list), BorderLayout.CENTER);
	}

	public void setListModel(ListModel model, ListCellRenderer renderer)
	{
		m_list.setModel(model);
		m_list.setCellRenderer(renderer);
	}

	public JList getList()
	{
		return m_list;
	}

	public Object getResult()
	{
		return m_list.getModel();
	}
}
