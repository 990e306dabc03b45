package jfa.groups;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import feature.configure.panels.generic.ConfigurePanel;

import jfa.FAController;
import jfa.RandomAccessMap;
import jfa.allocations.AllocationMethods;

import ji18n.Language;

import jutils.TextUtil;

/**
 * The configuration window's page of the advisor's account groups (the groups section): a row a
 * group, its name, default allocation method and accounts (separated by commas). It shows the
 * FAController's editing copy; applying it commits the copy, which sends the changed groups to
 * the server.
 */
public class GroupsPage extends ConfigurePanel {
	private final FAController controller;
	private final DefaultTableModel model = new DefaultTableModel(
			new Object[] { Language.get("Name"), Language.get("Method"), Language.get("Accounts") }, 0);

	public GroupsPage(FAController controller) {
		this.controller = controller;
		final JTable table = new JTable(model);
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		JComboBox methods = new JComboBox();
		AllocationMethods.fillCombo(methods, null, false);
		table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(methods));
		addComponent(new JScrollPane(table), 1, 100);
		addComponent(editButtons(table, new Object[] { "", AllocationMethods.EQUAL_QUANTITY, "" }), 1, 0);
	}

	/**
	 * The Add and Remove buttons under a page's table: Add appends the blank row, Remove takes the
	 * selected row out.
	 */
	public static JPanel editButtons(final JTable table, final Object[] blankRow) {
		final DefaultTableModel model = (DefaultTableModel) table.getModel();
		final JButton add = new JButton(Language.get("Add"));
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				model.addRow(blankRow);
			}
		});
		final JButton remove = new JButton(Language.get("Remove"));
		remove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int row = table.getSelectedRow();
				if (row >= 0)
					model.removeRow(row);
			}
		});
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		buttons.add(add);
		buttons.add(remove);
		return buttons;
	}

	protected void loadValues() {
		// a fresh copy of the live groups
		controller.commitChanges(false);
		RandomAccessMap groups = controller.getDataCopy().getGroups();
		model.setRowCount(0);
		for (int i = 0; i < groups.size(); i++) {
			Group g = (Group) groups.valueAt(i);
			model.addRow(new Object[] { g.getName(), g.getDefaultMethod(), String.join(",", g.getMembers()) });
		}
	}

	protected void saveValues(boolean onAppClose) {
		ListOfGroups groups = new ListOfGroups();
		for (int i = 0; i < model.getRowCount(); i++) {
			ListOfAccts members = new ListOfAccts();
			members.addAll(TextUtil.split(String.valueOf(model.getValueAt(i, 2)), ","));
			groups.add(new Group(String.valueOf(model.getValueAt(i, 0)).trim(), String.valueOf(model.getValueAt(i, 1)), members));
		}
		controller.getDataCopy().getGroups().setAll(groups);
		controller.commitChanges(true);
	}
}
