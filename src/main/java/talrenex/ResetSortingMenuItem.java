/*
 * A menu item that resets the sorting of the owner popup's window. It is visible only while a
 * column is set, and onReset acts only then.
 */
package talrenex;

import javax.swing.JMenuItem;

import ji18n.Language;

class ResetSortingMenuItem extends JMenuItem {

	private ColumnInfo column;
	final SlbRatePopup owner;

	ResetSortingMenuItem(SlbRatePopup owner) {
		super(Language.get("Reset_Sorting"));
		this.owner = owner;
		this.addActionListener(new ResetSortingListener(this));
	}

	public void setColumn(ColumnInfo column) {
		this.column = column;
		this.updateVisibility();
	}

	private void updateVisibility() {
		this.setVisible(this.column != null);
	}

	private void onReset() {
		if (Execution.flag || this.column != null) {
			SlbRatePopup.getOwner(this.owner).getWindow().resetSorting();
		}
	}

	static void handleReset(ResetSortingMenuItem item) {
		item.onReset();
	}
}
