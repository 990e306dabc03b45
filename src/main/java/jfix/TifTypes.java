package jfix;

/**
 * The pending-order kind of a time in force (FIX 59).
 */
public class TifTypes {

	private TifTypes() {
	}

	/**
	 * Day orders ('0') are DAY, good-till-cancel ('1') GTC, any other OTHER.
	 */
	public static PendingType toPendingType(char tif) {
		switch (tif) {
			case '0':
				return PendingType.DAY;
			case '1':
				return PendingType.GTC;
			default:
				return PendingType.OTHER;
		}
	}
}
