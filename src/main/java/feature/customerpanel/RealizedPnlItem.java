/*
 * Shows the realized or unrealized profit and loss of the BASE currency balance, followed by the
 * base currency symbol; the field key of its CurrencyFieldItem picks which one. subscribe attaches
 * one data listener to the account manager and draws the value; unsubscribe detaches it.
 */
package feature.customerpanel;

import jalrotor.CurrencyBalance;

import jutils.AdjustmentSettings;
import jutils.UpdateMonitor;

import trader.account.AccountSummary;
import trader.common.data.DataListener;

public class RealizedPnlItem extends ClearingComparator {

	public static final String realizedPnlKey = "Realized_Pnl_in_base_currency";
	public static final String unrealizedPnlKey = "Unrealized_Pnl_in_base_currency";
	private DataListener accountListener;

	public RealizedPnlItem(ItemContext context, CurrencyFieldItem field, CustomerPanel2 parent) {
		super(context, field, parent);
	}

	@Override
	public void subscribe() {
		if (!flag) {
			// A held listener means the item is already subscribed, so it is not registered twice.
			if (accountListener != null)
				return;
			accountListener = new PnlDataListener(this);
			getAppContext().getAccountManager().addDataListener(accountListener);
			getLabel().setForeground(getValueColor(0.0));
		}
		refreshText();
	}

	@Override
	public void unsubscribe() {
		if (!flag)  {
			if (accountListener == null)
				return;
			getAppContext().getAccountManager().removeDataListener(accountListener);
		}
		accountListener = null;
	}

	void refreshText() {
		AccountSummary accountInfo = getAppContext().getAccountManager().getSummary();
		String symbol = getAppContext().getAccountManager().getBaseCurrency();
		CurrencyBalance baseItemValue = accountInfo.getCurrencyBalance("BASE");
		if (!flag) {
			// Without a BASE balance or an account, the label is blanked to spaces in the neutral
			// colour.
			if (baseItemValue == null || accountInfo.getAccount() == null) {
				getLabel().setText("       ");
				getLabel().setForeground(getValueColor(0.0));
			} else {
				CurrencyFieldItem val = (CurrencyFieldItem) getItem();
				boolean isRealizedPnL = realizedPnlKey.equals(val.getFieldKey());
				// Includes the realized key, but that case is tested first, so this branch serves
				// only the unrealized key; any other key keeps its text and gets the neutral
				// colour.
				boolean isUnrealizedPnL = isRealizedPnL || unrealizedPnlKey.equals(val.getFieldKey());
				if (isRealizedPnL) {
					getLabel().setText(AdjustmentSettings.formatAmount(baseItemValue.getRealizedPnl())
							+ " " + symbol);
					getLabel().setForeground(getValueColor(baseItemValue.getRealizedPnl()));
				}
				else if (isUnrealizedPnL) {
					getLabel().setText(AdjustmentSettings.formatAmount(baseItemValue.getUnrealizedPnl())
							+ " " + symbol);
					getLabel().setForeground(getValueColor(baseItemValue.getUnrealizedPnl()));
				} else {
					getLabel().setForeground(getValueColor(0.0));
				}
				getLabel().setToolTipText(baseItemValue.getSummaryText());
			}
		} else {
			getLabel().setForeground(getValueColor(0.0));
		}
		UpdateMonitor.instance.notifyUpdated();
	}

}
