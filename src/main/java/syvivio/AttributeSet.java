package syvivio;

/**
 * The set of attributes an order entry offers; the context in which attributes are enabled.
 */
public interface AttributeSet extends OrderContext {
}
