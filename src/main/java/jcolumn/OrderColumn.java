/*
 * Base for table columns that work on the order of a row. isApplicable requires an order, its
 * instrument and its market rules, then hands the decision to refreshLegs along with the column's
 * current value. The message helpers go through AdjustmentSettings and always set
 * EditState.messageShown. A click on an OrderPage may switch to a compressed view instead of the
 * default handling. Subclasses can set a comparator, or one is created lazily as an
 * OrderComparator.
 */
package jcolumn;

import java.awt.event.MouseEvent;
import java.util.Comparator;

import jclient.Instrument2;
import jclient.Order;
import jclient.RowType;

import jcolumn.sort.SortableColumn;

import jmarketrules.MarketRules;

import jtable.basic.BasicTable;
import jtable.basic.EditState;

import jutils.AdjustmentSettings;

import trader.common.page.OrderPage;

/**
 * Base class for columns that require orders
 */
public abstract class OrderColumn extends Column implements SortableColumn {

	private transient Comparator comparator;

	protected void setComparator(Comparator comparator) {
		this.comparator = comparator;
	}

	public Comparator getComparator() {
		return this.comparator;
	}

	public OrderColumn(int type, ColumnOption renderer) {
		super(type, type, renderer);
	}

	public OrderColumn(int type, ColumnOptionList options) {
		super(type, type, options);
	}

	public boolean isApplicable(BasicTable table, Object row) {
		RowType rowType = (RowType)row;
		Order order = rowType.getSecurity();
		if (order == null)
			return false;

		Instrument2 instrument = rowType.getSecurity().getInstrument();
		if (instrument == null)
			return false;

		MarketRules fix = rowType.getSecurity().getInstrument().getMarketRules();
		if (fix == null)
			return false;

		Object value = getValue(rowType);
		return refreshLegs(rowType.getSecurity(), fix, value);
	}

	public void showMessage(RowType rowType, String header, String message) {
		// A null header shows nothing but still marks a message as shown.
		if (header == null) {
			EditState.messageShown = true;
			return;
		}
		if (message != null)
			AdjustmentSettings.showMessage(getDialogParent(rowType.getRow(), rowType), header, message);
		else
			AdjustmentSettings.showTitle(getDialogParent(rowType.getRow(), rowType), header);
		EditState.messageShown = true;
	}

	public void showSimpleMessage(RowType rowType, String message) {
		// The text is passed as the header, so it is displayed through showTitle.
		showMessage(rowType, message, null);
	}

	@Override
	public void handleClick(EditState changer, MouseEvent event) {
		if (changer instanceof OrderPage) {
			OrderPage table = (OrderPage)changer;
			// When the page switches views, the event is consumed and the superclass handler is
			// skipped.
			if (table.switchToCompressedView(this)) {
				event.consume();
				return;
			}
		}
		super.handleClick(changer, event);
	}

	public Comparator getOrCreateComparator() {
		if (this.comparator == null)
			this.comparator = new OrderComparator(this);
		return this.comparator;
	}
}
