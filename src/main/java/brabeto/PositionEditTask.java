/*
 * Position action whose applyEdit writes the price and quantity fixed at construction for the
 * stored account and position through Message, then marks the frame as edited. applyEdit uses
 * those stored values, not its own arguments; the base account and portfolio go to PositionAction.
 */
package brabeto;

import riskenv.risknav.BrabeToFrameIf;

class PositionEditTask extends PositionAction {
	final AccountPortfolio account;

	final VirtualPortfolio position;

	final float price;

	final float quantity;

	final BrabeToFrameIf frame;

	final MarketDepthHotkey owner;

	PositionEditTask(MarketDepthHotkey owner, AccountPortfolio baseAccount, VirtualPortfolio basePortfolio, AccountPortfolio account,
			VirtualPortfolio position, float price, float quantity, BrabeToFrameIf frame) {
		super(owner, baseAccount, basePortfolio);
		this.owner = owner;
		this.account = account;
		this.position = position;
		this.price = price;
		this.quantity = quantity;
		this.frame = frame;
	}

	@Override
	protected void applyEdit(AccountPortfolio editedAccount, VirtualPortfolio editedPortfolio) {
		Message.getInstance().editPosition(account, position, price, quantity);
		frame.markPositionEdited();
	}
}
