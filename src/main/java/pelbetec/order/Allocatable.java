package pelbetec.order;

/**
 * A control of an order settings panel whose value can be allocated among accounts; the panel
 * shows an allocation tip beside it.
 */
public interface Allocatable {
}
