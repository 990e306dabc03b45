package jclient;

import feature.market.QuoteSettings;

/**
 * The session's market settings: how the market's own number format shows the values of the
 * contracts that use it. Off until the server sends the settings.
 */
public class MarketSettings {

    private volatile QuoteSettings quoteSettings = new QuoteSettings(false, 0);

    public QuoteSettings getQuoteSettings() {
        return quoteSettings;
    }

    public void setQuoteSettings(QuoteSettings quoteSettings) {
        this.quoteSettings = quoteSettings != null ? quoteSettings : new QuoteSettings(false, 0);
    }
}
