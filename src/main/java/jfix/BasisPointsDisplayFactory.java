package jfix;

import feature.market.Filter;
import feature.market.efp.EfpMarketBridge;

import jclient.Instrument2;

/**
 * Makes the basis points display of a combo: the computation of the combo's own conid, from the
 * exchange for physical bridge that the combo holds. A combo without one gets it with its first
 * display, so that its stock and futures data are loaded once.
 */
class BasisPointsDisplayFactory implements DisplayFactory {

	public Filter createDisplay(Instrument2 feed) {
		EfpMarketBridge bridge;
		synchronized (feed) {
			bridge = feed.getEfpBridge();
			if (bridge == null) {
				bridge = new EfpMarketBridge(feed);
				feed.setEfpBridge(bridge);
			}
		}
		// the display type that asked for the display sets itself on it
		return bridge.getCalcForConid(Integer.valueOf(feed.getConid()), null);
	}
}
