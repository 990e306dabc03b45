package feature.configure.order;

/**
 * Told by the order settings panel when the default quantity or total value changes; an empty or
 * unparsable field reports the panel's fallback value.
 */
public interface OrderChangeListener {

    void quantityChanged(int quantity);

    void totalValueChanged(double totalValue);
}
