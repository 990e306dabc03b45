package jclient;

/**
 * What a chart links to an order: the scale connector, through which the chart drags the prices of
 * a scale order (its starting limit price, or its farthest component and so the price increment).
 */
public class FixOrder {

    private FixOrder() {
    }

    /**
     * Connects the scale pricing of an order to a chart. The components of a scale order sit one
     * increment apart on the far side of the limit price (below it for a buy), the farthest one
     * quantity increments away; the chart can drag the limit price or that farthest component.
     */
    public static class ScaleChartConnector {

        /** Which price of the scale order a drag moves. */
        public enum ScalePriceType {
            /** The order's limit price, where the components start. */
            START_PRICE,
            /** The farthest component: moving it changes the price increment. */
            INCREMENT
        }

        private final Order order;

        public ScaleChartConnector(Order order) {
            this.order = order;
        }

        /** Whether the order has scale pricing that the chart can drag. */
        public boolean isActive() {
            return order.getScaleData() != null;
        }

        /** The price of the given kind; the limit price when the order has no scale pricing. */
        public double getPrice(ScalePriceType type) {
            OrderPricing pricing = order.getScaleData();
            if (type != ScalePriceType.INCREMENT || pricing == null) {
                return order.getPrice();
            }
            double span = pricing.getTick() * pricing.getQuantity();
            return order.isBuy() ? order.getPrice() - span : order.getPrice() + span;
        }

        /**
         * Moves the price of the given kind. The limit price moves the whole scale; the farthest
         * component sets the increment to its distance from the limit price over the component
         * count (it cannot cross the limit price). False when nothing changed.
         */
        public boolean setPrice(double price, ScalePriceType type) {
            OrderPricing pricing = order.getScaleData();
            if (type != ScalePriceType.INCREMENT || pricing == null) {
                if (order.getPrice() == price) {
                    return false;
                }
                order.setPrice(price);
                return true;
            }
            if (pricing.getQuantity() <= 0) {
                return false;
            }
            double distance = order.isBuy() ? order.getPrice() - price : price - order.getPrice();
            double tick = Math.max(0, distance) / pricing.getQuantity();
            if (tick == pricing.getTick()) {
                return false;
            }
            pricing.setTick(tick);
            return true;
        }
    }
}
