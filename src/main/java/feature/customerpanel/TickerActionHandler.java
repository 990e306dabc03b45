/*
 * Action context bound to one QuoteItem; execute has an empty body.
 */
package feature.customerpanel;

import trader.action.ActionContext;
import trader.action.ActionException;

class TickerActionHandler implements ActionContext {
	final QuoteItem ticker;

	TickerActionHandler(QuoteItem ticker) {
		this.ticker = ticker;
	}

	@Override
	public void execute() throws ActionException {

	}
}
