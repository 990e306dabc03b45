package jfix;

/**
 * The texts of the order type codes (FIX 40).
 */
public class FixCodes {

	private FixCodes() {
	}

	public static String describe(char orderType) {
		switch (orderType) {
			case '1':
				return "MKT";
			case '2':
				return "LMT";
			case '3':
				return "STP";
			case '4':
				return "STP LMT";
			case '5':
				return "MOC";
			case 'B':
				return "LOC";
			case 'P':
				return "PEG";
			default:
				return String.valueOf(orderType);
		}
	}
}
