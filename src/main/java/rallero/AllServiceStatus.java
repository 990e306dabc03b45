package rallero;

/**
 * The state of all market data farm connections together.
 */
public enum AllServiceStatus {
	ALL_GOOD,
	SOME_DISCONNECTED,
	ALL_DISCONNECTED
}
