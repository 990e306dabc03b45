/*
 * Maps an OrderDefault's default size to and from a double through the owning OrderDefaultsPanel2,
 * treating Double.MAX_VALUE as unset.
 */
package feature.configure.order;

import belvalio.OrderDefault;

class ThresholdRule implements OrderFieldAccessor {

    final OrderDefaultsPanel2 owner;

    ThresholdRule(OrderDefaultsPanel2 owner) {
        this.owner = owner;
    }

    /**
     * An unset default size (Double.MAX_VALUE from toLimitOf) is reported as 0.0; any other value is returned as is.
     */
    public double getFieldValue(OrderDefault defaults) {
        return OrderDefaultsPanel2.toLimitOf(owner, defaults
                .getDefSize()) != Double.MAX_VALUE ? OrderDefaultsPanel2.toLimitOf(
                owner, defaults.getDefSize()) : 0.0;
    }

    /**
     * Double.MAX_VALUE is stored as 0; any other limit is cast to int, which drops the fraction,
     * so 12.7 is stored as 12.
     */
    public void setFieldValue(OrderDefault defaults, double limit) {
        defaults.setDefSize(limit != Double.MAX_VALUE ? (int) limit
                : 0);
    }

    public boolean isFieldChanged(OrderDefault defaults) {
        double threshold = OrderDefaultsPanel2.toLimitOf(owner, defaults
                .getDefSize());
        double size = OrderDefaultsPanel2.getDefaultSizeFieldOf(owner).getDoubleValue();
        return threshold != size;
    }

    /**
     * Enabled for any defaults passed.
     */
    public boolean isFieldEnabled(OrderDefault defaults) {
        return true;
    }
}
