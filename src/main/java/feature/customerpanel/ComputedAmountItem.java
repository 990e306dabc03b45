package feature.customerpanel;

import javax.swing.SwingUtilities;

import jclient.Instrument2;

import jutils.AdjustmentSettings;
import jutils.UpdateMonitor;

import trader.account.AccountSummary;
import trader.common.data.DataListener;

/**
 * Label showing the long or short amount of its item in the base currency, refreshed when the
 * account data changes.
 */
public class ComputedAmountItem extends ClearingComparator {
	private DataListener accountListener;

	public ComputedAmountItem(ItemContext context, LongComputedItem item, CustomerPanel2 parent) {
		super(context, item, parent);
	}

	@Override
	public void subscribe() {
		if (accountListener == null) {
			accountListener = new DataListener() {
				public void onData(Instrument2[] data) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							refreshText();
						}
					});
				}
			};
			getAppContext().getAccountManager().addDataListener(accountListener);
		}
		refreshText();
	}

	@Override
	public void unsubscribe() {
		if (accountListener == null)
			return;
		getAppContext().getAccountManager().removeDataListener(accountListener);
		accountListener = null;
	}

	/**
	 * A missing summary or account gives a blank placeholder in the neutral colour.
	 */
	void refreshText() {
		AccountSummary summary = getAppContext().getAccountManager().getSummary();
		if (summary == null || summary.getAccount() == null) {
			getLabel().setText("       ");
			getLabel().setForeground(getValueColor(0.0));
		} else {
			double amount = ((LongComputedItem) getItem()).computeAmount(summary);
			getLabel().setText(AdjustmentSettings.formatAmount(amount) + " "
					+ getAppContext().getAccountManager().getBaseCurrency());
			getLabel().setForeground(getValueColor(amount));
		}
		UpdateMonitor.instance.notifyUpdated();
	}
}
