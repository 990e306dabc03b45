/*
 * Asks the user whether to restart an algo and either starts it or marks it cancelled. The dialog
 * depends on whether the contract's current position still equals the position saved in the algo's
 * content.
 */
package feature.algotrader;

import jclient.AppContext;

import feature.messages.MessageFlags;

import jutils.AdjustmentSettings;

import trader.common.tag.Tags;

import ji18n.Language;

/**
 * Reactivate the algo.
 */
class AlgoReactivateTask implements Runnable {

	final AlgoController host;

	AlgoReactivateTask(AlgoController host) {
		this.host = host;
	}

	public void run() {
		// The status shows that input is awaited while one of the two confirm dialogs is open.
		host.tab.setStatus(0, Language.get("waiting_for_user_input"));
		int remaining = host.content.getRemainingSize();
		// A remaining size of Integer.MAX_VALUE appears as an empty string in the dialog text.
		String str = (remaining == Integer.MAX_VALUE) ? "" : String.valueOf(remaining);
		boolean samePos = AdjustmentSettings.nearlyEqual(host.content.getContract().getCurrentPosition(), host.content.getPosition(), 0.000001);
		// A changed position always uses the plain confirm dialog on the main frame, so the user
		// must answer it each time.
		if (!samePos) { /* Something's changed */
			if (!AdjustmentSettings.confirm(AppContext.getMainFrame(), Language.get("Confirm_reactivate_algorithm_position_changed", new String[]{host.content.getContract().getSymbol() + "@" + host.content.getContract().getExchange(), str, AlgoTab.getClientState(host.content.getContract()).toLowerCase(), AlgoTab.describeSide(host.content.getOrderSide())}))) {
				host.tab.setStatusTag(0, Tags.CANCELLED); /* Cancelled */
				return;
			} else {
				host.tab.startAlgo();
				return;
			}
		}
		// With the position unchanged, the confirm goes through the ALGO_REACTIVATE message flag,
		// with the same message arguments as above.
		if (MessageFlags.ALGO_REACTIVATE.confirm(Language.get("Confirm_reactivate_algorithm", new String[]{host.content.getContract().getSymbol() + "@" + host.content.getContract().getExchange(), str, AlgoTab.getClientState(host.content.getContract()).toLowerCase(), AlgoTab.describeSide(host.content.getOrderSide())}))) {
			host.tab.startAlgo();
		} else {
			host.tab.setStatusTag(0, Tags.CANCELLED);
		}
	}
}
