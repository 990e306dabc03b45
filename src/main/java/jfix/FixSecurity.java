package jfix;

/**
 * A contract as its sort key is built: symbol, expiry, strike and right.
 */
public interface FixSecurity {

	String getSymbol();

	String getExpiry();

	char getRight();
}
