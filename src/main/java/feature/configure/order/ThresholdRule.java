package feature.configure.order;

import belvalio.OrderDefault;

class ThresholdRule implements OrderFieldAccessor {

    final OrderDefaultsPanel2 owner;

    ThresholdRule(OrderDefaultsPanel2 owner) {
        this.owner = owner;
    }

    /**
     * Double.MAX_VALUE from limitOf is reported as 0.0; any other value is returned as is.
     */
    public double getLimit(OrderDefault defaults) {
        return OrderDefaultsPanel2.limitOf(owner, defaults
                .getLimitKey()) != Double.MAX_VALUE ? OrderDefaultsPanel2.limitOf(
                owner, defaults.getLimitKey()) : 0.0;
    }

    public void setLimit(OrderDefault defaults, double limit) {
        // The limit is truncated to int, and Double.MAX_VALUE is stored as 0. For example, 2.9 is
        // stored as 2.
        defaults.setLimit(limit != Double.MAX_VALUE ? (int) limit
                : 0);
    }

    public boolean differsFromDefault(OrderDefault defaults) {
        double threshold = OrderDefaultsPanel2.limitOf(owner, defaults
                .getLimitKey());
        double size = OrderDefaultsPanel2.getDefaultSizeField(owner).getDoubleValue();
        // Exact double comparison between the stored threshold and the default size field.
        return threshold != size;
    }

    public boolean isApplicable(OrderDefault defaults) {
        return true;
    }
}
