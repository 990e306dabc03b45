/*
 * A min and max size pair plus a flag, where Integer.MAX_VALUE in either field means unset; the
 * no-argument constructor starts both fields unset.
 */
package trader.order;

class SizeRange {
    private int min;
    private int max;
    private boolean flag;

    boolean getFlag() {
        return this.flag;
    }

    void setFlag(boolean flag) {
        this.flag = flag;
    }

    void setMax(int max) {
        this.max = max;
    }

    /**
     * Requires a positive max that is not the unset marker, so 0, negatives and Integer.MAX_VALUE
     * all count as absent.
     */
    boolean hasMax() {
        boolean result = this.max > 0;
        if (OrderManager.guard == 0) {
            result = result && this.max != Integer.MAX_VALUE;
        }

        return result;
    }

    /**
     * The first amount replaces the unset marker and later amounts add to it: starting unset, 5
     * then 3 leaves min at 8.
     */
    void accumulateMin(int amount) {
        if (OrderManager.guard == 0) {
            if (this.min == Integer.MAX_VALUE) {
                this.min = amount;
                if (OrderManager.guard == 0) {
                    return;
                }
            }

            this.min += amount;
        } else {
            this.min += amount;
        }

    }

    static int maxOf(SizeRange range) {
        return range.max;
    }

    static int minOf(SizeRange range) {
        return range.min;
    }

    SizeRange() {
        this.min = this.max = Integer.MAX_VALUE;
    }

    SizeRange(int min, int max) {
        this.min = min;
        this.max = max;
    }
}
