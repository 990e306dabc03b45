/*
 * Shows the submitter of a row's order as plain, non-editable text, sorted with a shared string
 * comparator. Rows without an order show null. submitterOf gives other package classes the same
 * lookup.
 */
package jcolumn;

import java.util.Comparator;

import jclient.AppContext;
import jclient.Order;
import jclient.RowType;

import jcolumn.sort.StringRowComparator;

import ji18n.Language;

import mivalia.Xmlable;

class SubmitterColumn extends NonEditableOrderColumn implements Xmlable {
    private static final long serialVersionUID = 1L;

    SubmitterColumn() {
        super(3690, CandlestickRenderer.orderDetails);
    }

    private static final StringRowComparator SUBMITTER_COMPARATOR = new SubmitterTextSort();

	public String getXmlName() {
		return "SubmitterColumn";
	}

    @Override
    public void init(AppContext ctx, Layout l, int columnId) {
        // The fixed id 3690 is passed on rather than columnId.
        super.init(ctx, l, 3690);
        m_header = Language.get("Submitter");
        m_tooltip = Language.get("Column_Tip_44");
    }

    @Override
    public final Object getValue(RowType rowType) {
        return getSubmitter(rowType);
    }

    private static String getSubmitter(RowType rowType) {
        Order order = rowType.getSecurity();
        return (order == null) ? null : rowType.getSecurity().getSubmitter();
    }

    @Override
    public Comparator getOrCreateComparator() {
        return SUBMITTER_COMPARATOR;
    }

    static String submitterOf(RowType rowType) {
        return getSubmitter(rowType);
    }
}
