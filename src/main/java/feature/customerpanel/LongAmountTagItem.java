/*
 * Long-amount tag option for one instrument type: creates a LongComputedItem from its tag key and
 * belongs to the amount column.
 */
package feature.customerpanel;

import jcolumn.ColumnOption;
import jfix.InstrumentType;

public class LongAmountTagItem extends TagOption {

	public LongAmountTagItem(InstrumentType t) {
		super("LongAmountTagKey", "LongAmountTip", t);
	}

	@Override
	public DisplayItem createItem() {
		return new LongComputedItem(getTagKey());
	}

	@Override
	public ColumnOption getColumn() {
		return ItemColumns.amountColumn;
	}

}
