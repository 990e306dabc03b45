/*
 * Ratio column identified by the key cumRatio, with a fixed literal display name instead of a
 * localized one.
 */
package tordenex;

class CumRatioColumn extends RatioColumnBase {
    @Override
    public String getDisplayName() {
        return "No need for this";
    }

    @Override
    public String getKey() {
        return "cumRatio";
    }
}
