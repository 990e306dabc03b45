package feature.customerpanel;

import jclient.AppContext;

import jalrotor.AccountSelector;

/**
 * Account picker of the customer panel, shown beside the items while some item shows account data.
 * It starts on the default account.
 */
class Placeholder extends AccountSelector {

	Placeholder() {
		super(AppContext.getInstance().getDefaultAccount());
	}

	/**
	 * Shown only while placeholders are enabled.
	 */
	void setVisibleState() {
		setVisible(AppContext.getInstance().isPlaceholderEnabled());
	}
}
