package jfix;

/**
 * Texts of order fields.
 */
public class OrderFields {

	private OrderFields() {
	}

	public static String sideText(char side) {
		return OrderCodes.sideCode(side);
	}
}
