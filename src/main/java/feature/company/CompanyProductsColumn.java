/*
 * Shows each company row's product text (the security type, then the exchange when one is given)
 * in a read-only column. The comparator and the cell renderer share textOf, so sorting goes by
 * exactly the text shown.
 */
package feature.company;

import java.awt.Component;
import java.util.Comparator;

import javax.swing.JLabel;

import jcolumn.sort.SortableColumn;

import jtable.basic.BasicTable;
import jtable.basic.NonEditableColumn;

import ji18n.Language;

/**
 * The product the contract is: security type and exchange. Rows sort by that text, ignoring case.
 */
class CompanyProductsColumn extends NonEditableColumn implements SortableColumn {

	private final Comparator comparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			return String.CASE_INSENSITIVE_ORDER.compare(textOf(o1), textOf(o2));
		}
	};

	/**
	 * Only a CompanyRow yields text; any other object becomes the empty string, which sorts ahead
	 * of every non-empty product text.
	 */
	private static String textOf(Object row) {
		String text = (row instanceof CompanyRow) ? ((CompanyRow) row).getProducts() : null;
		return text == null ? "" : text;
	}

	public String getHeaderText() {
		return Language.get("Products");
	}

	public int getPreferredWidth() {
		return 90;
	}

	public Comparator getComparator() {
		return comparator;
	}

	public void renderCell(BasicTable table, Object row, Component component, boolean selected, boolean focused) {
		// A component that is not a JLabel is left as the table gave it.
		if (component instanceof JLabel) {
			((JLabel) component).setText(textOf(row));
		}
	}
}
