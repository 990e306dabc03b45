/*
 * Builds a three-key sort dialog over the sortable execution columns and keeps the sort model and
 * the saved settings in step. The constructor fills each key box with "None" and the column names,
 * wires listeners and lays out fixed positions. restoreSettings then reads the saved column ids
 * and ascending flags and pushes them into the sort model, and loadSortKeys mirrors them into the
 * boxes. applySort goes the other way, from the boxes to the model and the settings, while
 * onSelChanged keeps later keys disabled behind a "None" key.
 */
package talrenex;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import jclient.AppContext;

import ji18n.Language;

import veldaren.BuildFlags;

import jutils.AdjustmentSettings;

public class ExecSortDialog extends BuildFlags {
	private AppContext client;
	/**
	 * Taken from the owner controller; its columns supply both the box entries and the mapping
	 * from name to id.
	 */
	private ExecSortModel sortModel;
	private ExecTableColumnCollection columns;
	private XYLayout layout;
	private javax.swing.JLabel firstKeyLabel;
	private javax.swing.JLabel secondKeyLabel;
	private javax.swing.JLabel thirdKeyLabel;
	private javax.swing.JComboBox firstKeyBox;
	private javax.swing.JComboBox secondKeyBox;
	private javax.swing.JComboBox thirdKeyBox;
	private JButton applyButton;
	private JButton closeButton;
	private JCheckBox firstAscending;
	private JCheckBox secondAscending;
	private JCheckBox thirdAscending;
	
    //---------------------------------------------------------------------------

	public ExecSortDialog(final ExecController owner, final AppContext client) {
		super(owner);
		layout = new XYLayout();
		firstKeyLabel = new javax.swing.JLabel(Language.get("First_Key"));
		firstKeyBox = new javax.swing.JComboBox();
		secondKeyLabel = new javax.swing.JLabel(Language.get("Second_Key"));
		secondKeyBox = new javax.swing.JComboBox();
		thirdKeyLabel = new javax.swing.JLabel(Language.get("Third_Key"));
		thirdKeyBox = new javax.swing.JComboBox();
		applyButton = new JButton(Language.get("Apply"));
		closeButton = new JButton(Language.get("Close"));
		firstAscending = new JCheckBox(Language.get("Ascending"));
		secondAscending = new JCheckBox(Language.get("Ascending"));
		thirdAscending = new JCheckBox(Language.get("Ascending"));

		this.client = client;
		this.sortModel = owner.getSortModel();
		this.columns = sortModel.getColumns();

		/* Add the "none" selection to the comboboxes */
		firstKeyBox.addItem("None");
		// Each box gets "None" first, which the combo box selects by default, so a selected item
		// exists before any restore.
		secondKeyBox.addItem("None");
		thirdKeyBox.addItem("None");

		/* Add the available columns to the comboboxes */
		ArColumnInfo columnInfo = columns.getSortableColumns();
		// Boxes hold column names, not indices; selectedColumnIndex maps the chosen name back
		// through getColumnId.
		for (int index = 0; index < columnInfo.size(); index++) {
			ColumnInfo column = columnInfo.getColumn(index);
			firstKeyBox.addItem(column.getName());
			secondKeyBox.addItem(column.getName());
			thirdKeyBox.addItem(column.getName());
		}

		/* Register any UI listeners */
		applyButton.addActionListener(new ApplyListener(this));
		closeButton.addActionListener(new CloseListener(this));
		// Only the first two boxes get selection listeners; the third box has none.
		firstKeyBox.addActionListener(new MiSelectionChangeListener(this));
		secondKeyBox.addActionListener(new MiSelectionListener(this));

		// Layout and display the completed dialog.
		try {
			// A layout failure is logged and construction goes on, so the settings are still
			// restored and the window is still centered.
			layoutControls();
			pack();
		}
        catch (final Exception e) {
			AdjustmentSettings.logError("Error creating the trade sort choice " + "dialog box.");
		}

		// Runs after the boxes are filled, since loadSortKeys selects entries by column name.
		restoreSettings();

		AdjustmentSettings.centerWindow(this);
	}

    //---------------------------------------------------------------------------

	private void layoutControls() throws Exception {
		// Absolute XY placement in a 212 by 260 area: each key takes a label, a box and an
		// ascending check box in rows 15, 85 and 155 pixels down, with the buttons at 225.
		layout.setWidth(212);
		layout.setHeight(260);

		setDialogTitle(client.formatTitle(Language.get("Sort")));

		getContentPane().setLayout(layout);
		getContentPane().add(firstKeyLabel, new XYConstraints(11, 15, 84, 22));
		getContentPane().add(firstKeyBox, new XYConstraints(96, 15, 94, 22));
		getContentPane().add(firstAscending, new XYConstraints(96, 45, 92, 22));
		getContentPane().add(secondKeyLabel, new XYConstraints(11, 85, 92, 22));
		getContentPane().add(secondKeyBox, new XYConstraints(96, 85, 94, 22));
		getContentPane().add(secondAscending, new XYConstraints(96, 115, 92, 22));
		getContentPane().add(thirdKeyLabel, new XYConstraints(11, 155, 70, 22));
		getContentPane().add(thirdKeyBox, new XYConstraints(96, 155, 94, 22));
		getContentPane().add(thirdAscending, new XYConstraints(96, 185, 92, 22));
		getContentPane().add(applyButton, new XYConstraints(11, 225, 77, -1));
		getContentPane().add(closeButton, new XYConstraints(113, 225, 77, -1));
	}

    //---------------------------------------------------------------------------

	public void applySort(final boolean save) {
		boolean flag = Execution.flag;
		// Each id comes from the box's current name through getColumnId, so the stored ids follow
		// the column collection's numbering.
		final int firstKey = selectedColumnIndex(firstKeyBox);
		final int secondKey = selectedColumnIndex(secondKeyBox);
		final int thirdKey = selectedColumnIndex(thirdKeyBox);

		final boolean firstKeyAsc = firstAscending.isSelected();
		final boolean secondKeyAsc = secondAscending.isSelected();
		final boolean thirdKeyAsc = thirdAscending.isSelected();

		final ExecSortKey k1 = new ExecSortKey(firstKey, firstKeyAsc);
		final ExecSortKey k2 = new ExecSortKey(secondKey, secondKeyAsc);
		final ExecSortKey k3 = new ExecSortKey(thirdKey, thirdKeyAsc);

		// The model gets the keys first; with Execution.flag set, the method stops here without
		// sorting or saving.
		sortModel.setSortKeys(k1, k2, k3);

		if (flag) {
			return;
		}

		// Only a true argument sorts now; the settings below are written either way.
		if (save) {
			sortModel.sort();
		}

		// Saved as decimal ids and y/n text, the forms restoreSettings parses: id 4 ascending
		// becomes Key_1 "4" and Key_1_Asc "y".
		client.getSortSettings().put("Key_1", String.valueOf(firstKey));
		client.getSortSettings().put("Key_2", String.valueOf(secondKey));
		client.getSortSettings().put("Key_3", String.valueOf(thirdKey));
		client.getSortSettings().put("Key_1_Asc", firstKeyAsc ? "y" : "n");
		client.getSortSettings().put("Key_2_Asc", secondKeyAsc ? "y" : "n");
		client.getSortSettings().put("Key_3_Asc", thirdKeyAsc ? "y" : "n");
	}

    //---------------------------------------------------------------------------

	private int selectedColumnIndex(final javax.swing.JComboBox selection) {
		final String columnName = (String) selection.getSelectedItem();
		return columns.getColumnId(columnName);
	}
	
    //---------------------------------------------------------------------------

	public void loadSortKeys() {
		/* Load up the first key */
		ExecSortKey key = sortModel.getSortKey(1);
		// setSelectedItem on a non-editable box ignores a name that is not in its list, so an
		// unknown key keeps the previous selection.
		firstKeyBox.setSelectedItem(key.getColumnName(columns));
		firstAscending.setSelected(key.isAscending());

		/* Load up the second key */
		key = sortModel.getSortKey(2);
		secondKeyBox.setSelectedItem(key.getColumnName(columns));
		secondAscending.setSelected(key.isAscending());

		/* Load up the third key */
		key = sortModel.getSortKey(3);
		thirdKeyBox.setSelectedItem(key.getColumnName(columns));
		thirdAscending.setSelected(key.isAscending());
	}
	
    //---------------------------------------------------------------------------
	
	void hideDialog() {
		// Only hides the dialog; it keeps its state and can be shown again.
		setVisible(false);
	}
	
    //---------------------------------------------------------------------------

	void onSelChanged() {
		boolean flag = Execution.flag;
		/* Enable all of the controls in the event they were disabled */
		secondKeyBox.setEnabled(true);
		secondAscending.setEnabled(true);
		thirdKeyBox.setEnabled(true);
		thirdAscending.setEnabled(true);

		/*
		 * If the first key is "none", then the second key must be too, and both the second and third keys must be
		 * disabled and the third key must be "none".
		 */
		final String firstKey = (String) firstKeyBox.getSelectedItem();

		if (!flag) {
			// Setting the first key to "None" forces the second to "None", which then forces the
			// third to "None" and disables all second and third controls. Setting the first key to
			// a column while the second is "None" leaves the second key enabled but forces and
			// disables the third.
			if (firstKey.equals("None")) {
				secondKeyBox.setSelectedItem("None");
				secondKeyBox.setEnabled(false);
				secondAscending.setEnabled(false);
			}

			final String secondKey = (String) secondKeyBox.getSelectedItem();

			// A real second key ends the method here, leaving the third box and its check box
			// enabled.
			if (!secondKey.equals("None")) {
				return;
			}

			thirdKeyBox.setSelectedItem("None");
			thirdKeyBox.setEnabled(false);
		}

		thirdAscending.setEnabled(false);
	}
	
    //---------------------------------------------------------------------------

	/*
	 * Get the previously saved settings from the client context and apply them to the sort model and the
	 * dialog box.
	 */
	private void restoreSettings() {
		boolean flag = Execution.flag;
		// Missing or empty ids stay -1; non-numeric text makes Integer.parseInt throw
		// NumberFormatException, which nothing here catches.
		final String columnText1 = client.getSortSettings().getString("Key_1");
		final String columnText2 = client.getSortSettings().getString("Key_2");
		final String columnText3 = client.getSortSettings().getString("Key_3");
		int column1 = -1;
		int column2 = -1;
		int column3 = -1;

		boolean ready = AdjustmentSettings.isNotEmpty(columnText1);
		if (!flag) {
			if (ready) {
				column1 = Integer.parseInt(columnText1);
			}

			ready = AdjustmentSettings.isNotEmpty(columnText2);
		}

		if (!flag) {
			if (ready) {
				column2 = Integer.parseInt(columnText2);
			}

			ready = AdjustmentSettings.isNotEmpty(columnText3);
		}

		if (flag) {
			return;
		}

		if (ready) {
			column3 = Integer.parseInt(columnText3);
		}

		final String ascText1 = client.getSortSettings().getString("Key_1_Asc");
		final String ascText2 = client.getSortSettings().getString("Key_2_Asc");
		final String ascText3 = client.getSortSettings().getString("Key_3_Asc");
		boolean asc1 = false;
		boolean asc2 = false;
		boolean asc3 = false;

		ready = AdjustmentSettings.isNotEmpty(ascText1);
		if (!flag) {
			if (ready) {
				// Only the first letter counts, case-insensitively: "Y" or "yes" is ascending, "n"
				// or any other text is not, and a missing value stays false.
				asc1 = (ascText1.toLowerCase().charAt(0) == 'y');
			}

			ready = AdjustmentSettings.isNotEmpty(ascText2);
		}

		if (!flag) {
			if (ready) {
				asc2 = (ascText2.toLowerCase().charAt(0) == 'y');
			}

			ready = AdjustmentSettings.isNotEmpty(ascText3);
		}

		if (flag) {
			return;
		}

		if (ready) {
			asc3 = (ascText3.toLowerCase().charAt(0) == 'y');
		}

		final ExecSortKey firstKey = new ExecSortKey(column1, asc1);
		final ExecSortKey secondKey = new ExecSortKey(column2, asc2);
		final ExecSortKey thirdKey = new ExecSortKey(column3, asc3);

		// The restored keys go to the sort model first, then loadSortKeys reflects the model into
		// the boxes: Key_1 "3" with Key_1_Asc "y" selects column 3's name and ticks the first
		// ascending box.
		sortModel.setSortKeys(firstKey, secondKey, thirdKey);
		loadSortKeys();
	}
	
    //---------------------------------------------------------------------------

}
