/*
 * Ratio column keyed marketCap, whose header is the localized Market_Cap text.
 */
package tordenex;

import ji18n.Language;

class MarketCapColumn extends RatioColumnBase {
    @Override
    public String getDisplayName() {
        return Language.get("Market_Cap");
    }

    @Override
    public String getKey() {
        return "marketCap";
    }
}
