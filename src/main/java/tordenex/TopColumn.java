/*
 * Ratio column keyed top, whose header is the localized Top text.
 */
package tordenex;

import ji18n.Language;

class TopColumn extends RatioColumnBase {
    @Override
    public String getDisplayName() {
        return Language.get("Top");
    }

    @Override
    public String getKey() {
        return "top";
    }
}
