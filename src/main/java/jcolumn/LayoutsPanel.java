/*
 * Lists the layouts of an ArLayout in a single-selection list; the Select, Refresh and Delete
 * buttons call the static select, refresh and delete methods with this panel. The list holds a
 * copy that refresh fills, so it shows later changes to the layouts only after refresh runs, and
 * delete refreshes it itself.
 */
package jcolumn;

import java.awt.BorderLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ji18n.Language;

/**
 * The saved layouts of the session, to select one, refresh the list or delete one.
 */
public class LayoutsPanel extends JPanel
{
	private final ArLayout m_layouts;
	private final DefaultListModel m_model = new DefaultListModel();
	private final JList m_list = new JList(m_model);
	/**
	 * Set only by select and cleared by delete when that layout is removed; null until something
	 * is selected.
	 */
	private Layout m_selected;

	public LayoutsPanel(ArLayout layouts)
	{
		super(new BorderLayout());
		m_layouts = layouts;
		m_list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JPanel buttons = new JPanel();
		buttons.add(new JButton(new PanelSelectAction(this, Language.get("Select"))));
		buttons.add(new JButton(new PanelRefreshAction(this, Language.get("Refresh"))));
		buttons.add(new JButton(new PanelDeleteAction(this, Language.get("Delete"))));
		add(new JScrollPane(m_list), BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		refresh(this);
	}

	public Layout getSelectedLayout()
	{
		return m_selected;
	}

	static void select(LayoutsPanel panel)
	{
		Object value = panel.m_list.getSelectedValue();
		// With nothing selected the value is null, so this test fails and the earlier choice
		// stays.
		if (value instanceof Layout)
		{
			panel.m_selected = (Layout)value;
		}
	}

	static void refresh(LayoutsPanel panel)
	{
		// Clearing first keeps entries from doubling when refresh runs again.
		panel.m_model.clear();
		for (int i = 0; i < panel.m_layouts.size(); i++)
		{
			panel.m_model.addElement(panel.m_layouts.getLayout(i));
		}
	}

	/**
	 * Deletes the selected layout; a fixed layout stays.
	 */
	static void delete(LayoutsPanel panel)
	{
		Object value = panel.m_list.getSelectedValue();
		if (value instanceof Layout && !((Layout)value).isFixed())
		{
			panel.m_layouts.remove(value);
			// Clears the kept choice so getSelectedLayout stops returning the deleted layout.
			if (panel.m_selected == value)
			{
				panel.m_selected = null;
			}
			refresh(panel);
		}
	}
}
