package pelbetec.order;

/**
 * How the size of an attached order is set.
 */
public enum SizeType {
	/**
	 * The size of the order it is attached to.
	 */
	SAME_AS_PARENT,
	/**
	 * A size of its own.
	 */
	FIXED,
	/**
	 * A percentage of the size of the order it is attached to.
	 */
	PERCENT_OF_PARENT
}
