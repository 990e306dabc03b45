package jcolumn.composite;

import javax.swing.SwingConstants;

import jclient.Order;
import jclient.RowType;

import jcolumn.Column;

import jtable.basic.BasicTable;
import jtable.basic.TextRenderer;

/**
 * A label tied to one sub column. Its criteria decide whether it shows for a row, the column fills
 * its content, and its UI hint styles it against the primary label.
 */
public class CompositeColumnLabel extends TextRenderer {

	/**
	 * return column associated with this label
	 */
	public Column column() {
		return m_column;
	}

	/**
	 * check if column should be rendered
	 */
	public boolean isApplicable(BasicTable basicTable, Order order, RowType row) {
		return m_criteria.accepts(basicTable, order, row);
	}

	/**
	 * return UI hint of this label
	 */
	public UiHint uiHint() {
		return m_uiHint;
	}

	/**
	 * The three factories differ only in the UI hint they attach.
	 */
	public static CompositeColumnLabel createIcon(CompositeCriteria flc, Column column) {
		return new CompositeColumnLabel(flc, column, UiHint.ICON);
	}

	public static CompositeColumnLabel createAction(CompositeCriteria flc, Column column) {
		return new CompositeColumnLabel(flc, column, UiHint.ACTION);
	}

	public static CompositeColumnLabel createStatus(CompositeCriteria flc, Column column) {
		return new CompositeColumnLabel(flc, column, UiHint.STATUS);
	}

	/** reference to the column */
	private final Column m_column;
	/** reference to the filter criteria */
	private final CompositeCriteria m_criteria;
	/** reference to the UI hint of this label */
	private final UiHint m_uiHint;

	/**
	 * keep reference to filter criteria, column and UI hint
	 */
	private CompositeColumnLabel(CompositeCriteria fc, Column c, UiHint hint) {
		// Labels are created only through the factories. They start centred and opaque, so a
		// background set by the column fills the label.
		m_criteria = fc;
		m_column = c;
		m_uiHint = hint;
		setHorizontalAlignment(SwingConstants.CENTER);
		setOpaque(true);
	}

	/**
	 * ask column to prepare label
	 */
	public void prepare(BasicTable basicTable, Object value, boolean b1, boolean b2) {
		m_column.prepareRenderer(basicTable, value, this, b1, b2);
	}

	/**
	 * return string description of this label
	 */
	@Override
	public String toString() {
		// The header text is read only when a column is present.
		String str = "ColumnLabel: m_column" + m_column + " m_column.getHeaderText() ["
				+ (m_column == null ? null : m_column.getHeaderText()) + ", " + super.toString();
		return str;
	}

}
