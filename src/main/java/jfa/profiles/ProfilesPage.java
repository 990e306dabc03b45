package jfa.profiles;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import feature.configure.ConfigureException;
import feature.configure.panels.generic.ConfigurePanel;

import jfa.FAController;
import jfa.RandomAccessMap;
import jfa.groups.GroupsPage;

import ji18n.Language;

import jutils.TextUtil;

/**
 * The configuration window's page of the advisor's allocation profiles (the profiles section): a
 * row a profile, its name, its type (percentages, ratios or shares) and its allocations as
 * ACCOUNT=AMOUNT separated by commas. It shows the FAController's editing copy; applying it
 * commits the copy, which sends the changed profiles to the server.
 */
public class ProfilesPage extends ConfigurePanel {
	/** The types' names, in the order of their numbers (AllocationProfile.PERCENTAGES, RATIOS, SHARES) */
	private static final String[] TYPES = { Language.get("Percentages"), Language.get("Ratios"), Language.get("Shares") };

	private final FAController controller;
	private final DefaultTableModel model = new DefaultTableModel(
			new Object[] { Language.get("Name"), Language.get("Type"), Language.get("Allocations") }, 0);
	private final JTable table = new JTable(model);

	public ProfilesPage(FAController controller) {
		this.controller = controller;
		table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		table.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(new JComboBox(TYPES)));
		addComponent(new JScrollPane(table), 1, 100);
		addComponent(GroupsPage.editButtons(table, new Object[] { "", TYPES[0], "" }), 1, 0);
	}

	protected void loadValues() {
		// a fresh copy of the live profiles
		controller.commitChanges(false);
		RandomAccessMap profiles = controller.getDataCopy().getProfiles();
		model.setRowCount(0);
		for (int i = 0; i < profiles.size(); i++) {
			AllocationProfile p = (AllocationProfile) profiles.valueAt(i);
			StringBuffer allocations = new StringBuffer();
			for (int j = 0; j < p.getAllocations().size(); j++) {
				Allocation a = p.getAllocations().get(j);
				allocations.append(j > 0 ? "," : "").append(a.getAccount()).append('=').append(a.getAmount());
			}
			model.addRow(new Object[] { p.getName(), TYPES[Math.max(0, Math.min(p.getType(), TYPES.length) - 1)], allocations.toString() });
		}
	}

	/** Refuses a profile whose allocation the profile does not take (AllocationProfile.isValid). */
	protected void saveValues(boolean onAppClose) throws ConfigureException {
		ListOfAllocationProfiles profiles = new ListOfAllocationProfiles();
		for (int i = 0; i < model.getRowCount(); i++) {
			String name = String.valueOf(model.getValueAt(i, 0)).trim();
			// a profile without a name is refused, with or without allocations
			if (name.length() == 0)
				throw new ConfigureException(getTitle(), table, Language.get("Invalid_allocation", new String[] { name, String.valueOf(model.getValueAt(i, 2)) }), true);
			int type = java.util.Arrays.asList(TYPES).indexOf(model.getValueAt(i, 1)) + 1;
			AllocationProfile profile = new AllocationProfile(name, new ListOfAllocations(), type);
			java.util.List parts = TextUtil.split(String.valueOf(model.getValueAt(i, 2)), ",");
			for (int j = 0; j < parts.size(); j++) {
				String part = ((String) parts.get(j)).trim();
				int at = part.indexOf('=');
				Allocation allocation = new Allocation(at < 0 ? part : part.substring(0, at).trim(), amount(at < 0 ? "" : part.substring(at + 1)));
				if (!profile.isValid(allocation))
					throw new ConfigureException(getTitle(), table, Language.get("Invalid_allocation", new String[] { name, part }), true);
				profile.getAllocations().add(allocation);
			}
			profiles.add(profile);
		}
		controller.getDataCopy().getProfiles().setAll(profiles);
		controller.commitChanges(true);
	}

	/** The amount typed; none (Allocation's unset amount) where it is no number. */
	private static double amount(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (NumberFormatException e) {
			return Double.MAX_VALUE;
		}
	}
}
