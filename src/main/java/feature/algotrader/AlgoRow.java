package feature.algotrader;

import jtable.row.RowModel;

import jutils.Callback;

import trader.common.data.table.BaseTableRow;
import trader.common.data.table.DataRow;

public class AlgoRow extends BaseTableRow implements Callback {

	@Override
	public int getKind() {
		return 3;
	}

	/**
	 * Follows the owning tab: the row hears of its updates from the time it is built.
	 */
	public void activate() {
		owner.addListener(this);
		syncWith(owner);
	}

	/**
	 * Stops following the owning tab; the row is disposed with it.
	 */
	public void deactivate() {
		owner.removeListener(this);
	}

	@Override
	public void dispose() {
		deactivate();
		super.dispose();
	}

	/** The algo of the row, which the popup menu reads. */
	@Override
	public DataRow getAlgoRow() {
		return getContent();
	}

	public AlgoTab getOwner() {
		return owner;
	}

	public AlgoContent getContent() {
		return owner.getContent2();
	}

	public AlgoRow(RowModel row, AlgoTab owner) {
		super(row, null);
		this.owner = owner;
		attachEc(owner.getClient());
		activate();
	}

	public void setOwner(AlgoTab newOwner) {
		// Only the client and display are synced here. The owner field is never reassigned.
		syncWith(newOwner);
	}

	private void syncWith(AlgoTab newContext) {
		if (getOrder() != newContext.getClient()) {
			attachEc(newContext.getClient());
		}
		refresh();
	}

	@Override
	public String getLabel() {
		return owner.getTradeHandler().getName();
	}

	private AlgoTab owner;

	@Override
	public DataRow getTableData() {
		return getContent();
	}

	public void onUpdate(Object o) {
		// Update payloads must be AlgoTab, or the cast throws.
		setOwner((AlgoTab) o);
	}

}
