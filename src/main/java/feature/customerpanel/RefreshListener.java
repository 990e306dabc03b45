package feature.customerpanel;

import jclient.RowTypeListener;

import jfix.InstrumentType;

/**
 * Refreshes the owning item when the row type changes.
 */
class RefreshListener implements RowTypeListener {
	final AccountActionHandler owner;

	RefreshListener(AccountActionHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onRowType(InstrumentType newRowType) {
		// Re-renders the owner's text on any row type change; the new type is not used.
		owner.refreshText();
	}
}
