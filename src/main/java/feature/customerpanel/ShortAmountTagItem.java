/*
 * Short-amount tag option for one instrument type: creates a ShortComputedItem from its tag key
 * and belongs to the amount column.
 */
package feature.customerpanel;

import jcolumn.ColumnOption;
import jfix.InstrumentType;

public class ShortAmountTagItem extends TagOption {

	public ShortAmountTagItem(InstrumentType t) {
		super("ShortAmountTagKey", "ShortAmountTip", t);
	}

	@Override
	public DisplayItem createItem() {
		return new ShortComputedItem(getTagKey());
	}

	@Override
	public ColumnOption getColumn() {
		return ItemColumns.amountColumn;
	}

}
