/*
 * Shows an information message for a contract while its execution count in the account context is
 * below the limit, passing the count as the message argument. The text is the matching order's
 * text, or the contract description when no order is found, with the trailing key's label appended
 * when present.
 */
package talrenex;

import jclient.AppContext;
import jclient.Order;

import jfix.TrailingKey;

import ji18n.Language;

import jutils.AdjustmentSettings;

class ExecReportDialogTask implements Runnable {

	final Contract contract;
	final int limit;
	final AccountContext context;

	ExecReportDialogTask(AccountContext context, Contract contract, int limit) {
		this.context = context;
		this.contract = contract;
		this.limit = limit;
	}

	public void run() {
		int count = AccountContext.countExecutions(this.context, this.contract.getKey());
		if (count < this.limit) {
			Order order = AccountContext.getAppContext().getOrders().find(this.contract.getKey().getId());
			String text = !Execution.flag && order == null ? this.contract.getDescription() : order.getText(true);
			TrailingKey key = this.contract.getDetails().getTrailingKey();
			if (key != null) {
				text = text + '\n' + Language.get("Key") + ':' + key.getLabel();
			}

			AdjustmentSettings.showMessage(
					AppContext.getMainFrame(),
					Language.get("ExecReportMgr_Inf"),
					text,
					String.valueOf(count));
		}

	}
}
