package norrivio.attribs;

import norrivio.BooleanAttribute;

import trader.common.tag.MenuTag;

/**
 * Keeps an order limited to regular trading hours out of the opening auction.
 */
public class IgnoreOpeningAuctionForRth extends BooleanAttribute {
	public static final IgnoreOpeningAuctionForRth INSTANCE = new IgnoreOpeningAuctionForRth();

	public IgnoreOpeningAuctionForRth() {
		super(-1, null, null, -1, null, new MenuTag("Ignore_Opening_Auction_For_Rth"));
	}
}
