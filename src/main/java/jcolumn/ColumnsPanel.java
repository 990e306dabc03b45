package jcolumn;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import trader.common.tag.MenuTag;

/**
 * The columns page of a layout's settings: the layout's columns as check boxes, shown or hidden
 * by a click, moved up and down, and optionally with the columns the session cannot show and
 * those of the pool that the layout does not hold yet.
 */
public class ColumnsPanel extends JPanel
{
	private final Columns m_columns;
	private final DefaultListModel m_model = new DefaultListModel();
	private final CheckBoxList m_list = new CheckBoxList(m_model)
	{
		// a click checks a column (shown: kept or added on OK) or unchecks it (dropped on OK)
		@Override
		public void toggle(int index)
		{
			Column column = (Column)m_model.get(index);
			if (!column.isRequired())
			{
				column.setShown(!column.shown());
			}
			super.toggle(index);
		}
	};
	private final MoveUpAction m_moveUp = new MoveUpAction(this, new MenuTag("Move_Up"));
	private final MoveDownAction m_moveDown = new MoveDownAction(this, new MenuTag("Move_Down"));
	private final ShowDisabledAction m_showDisabled = new ShowDisabledAction(this, new MenuTag("Show_Disabled"));
	private boolean m_showingDisabled;

	public ColumnsPanel(Columns columns)
	{
		super(new BorderLayout());
		m_columns = columns;
		m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		m_list.addListSelectionListener(e -> refreshState(this));
		m_model.addListDataListener(new ListRefreshListener(this));

		JPanel buttons = new JPanel();
		buttons.add(new JButton(m_moveUp));
		buttons.add(new JButton(m_moveDown));
		buttons.add(new JButton(m_showDisabled));
		add(new JScrollPane(m_list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		fill();
	}

	/**
	 * Lists the columns: all of them while showing disabled ones, with the columns of the set's
	 * pool that it does not hold yet (unchecked), else only the available ones.
	 */
	private void fill()
	{
		m_model.clear();
		for (int i = 0; m_showingDisabled && m_columns.newColumns() != null && i < m_columns.newColumns().size(); i++)
		{
			int id = m_columns.newColumns().getColumnAt(i).getId();
			if (!m_columns.containsId(id))
			{
				Column column = m_columns.getOrderColumn(id);
				column.initialize(column.getContext(), column.getLayout(), m_columns.size());
				column.setShown(false);
				m_columns.add(column);
			}
		}
		for (int i = 0; i < m_columns.size(); i++)
		{
			Column column = m_columns.getColumnAt(i);
			if (m_showingDisabled || column.isAvailable())
			{
				m_model.addElement(column);
			}
		}
		refreshState(this);
	}

	/**
	 * Moving is possible only for a selected column that is not already at that end.
	 */
	static void refreshState(ColumnsPanel panel)
	{
		int index = panel.m_list.getSelectedIndex();
		panel.m_moveUp.setEnabled(index > 0);
		panel.m_moveDown.setEnabled(index >= 0 && index < panel.m_model.size() - 1);
	}

	void onMoveUp()
	{
		move(-1);
	}

	void onMoveDown()
	{
		move(1);
	}

	private void move(int step)
	{
		int index = m_list.getSelectedIndex();
		int target = index + step;
		if (index < 0 || target < 0 || target >= m_model.size())
		{
			return;
		}
		Column column = (Column)m_model.get(index);
		Column other = (Column)m_model.get(target);
		m_columns.moveColumn(column, m_columns.indexOf(other));
		fill();
		m_list.setSelectedIndex(target);
	}

	void onShowDisabled()
	{
		m_showingDisabled = !m_showingDisabled;
		fill();
	}
}
