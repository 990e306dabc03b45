package feature.customerpanel;

import jalrotor.AccountLabel;

import jutils.UpdateMonitor;

import trader.common.RowListener;

/**
 * Label showing the account of its item by the name the user gave it, the id where there is none,
 * with the account's description as tooltip. It shows it again on every row type change.
 */
public class AccountActionHandler extends ClearingComparator {
	private RowListener registration;

	public AccountActionHandler(ItemContext context, AccountItem item, CustomerPanel2 parent) {
		super(context, item, parent);
	}

	@Override
	public void subscribe() {
		if (registration == null)
			registration = getAppContext().getListenerRegistry().register(new RefreshListener(this));
		refreshText();
	}

	@Override
	public void unsubscribe() {
		if (registration == null)
			return;
		// Disposing the registration takes the listener out of the session's row type listeners.
		registration.onRowDisposed();
		registration = null;
	}

	void refreshText() {
		String id = ((AccountItem) getItem()).getAccountId();
		AccountLabel label = AccountLabels.find(id);
		getLabel().setText(label == null ? id : label.getName());
		getLabel().setToolTipText(label == null ? null : label.getDescription());
		UpdateMonitor.instance.notifyUpdated();
	}
}
