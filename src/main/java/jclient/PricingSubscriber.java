/*
 * On each instrument update, subscribes the updated instrument's market data to last-or-close
 * price, with 4000 and a PortfolioRefreshTask for that instrument.
 */
package jclient;

import trader.common.data.InstrumentUpdateListener;

class PricingSubscriber implements InstrumentUpdateListener {
	final Instrument2 owner;
	PricingSubscriber(Instrument2 instrument) {
		owner = instrument;
	}
	public void onInstrumentUpdate(Instrument2 instrument) {
		instrument.getMarketData().subscribe(MarketDataSubscription.LAST_OR_CLOSE_PRICE, 
										4000, 
										new PortfolioRefreshTask(this, instrument));
	}
}
