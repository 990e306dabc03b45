package cybezo.settings;

/**
 * Insert positions of chart options are option values, valid in the same range.
 */
public class InsertPositions {

	private InsertPositions() {
	}

	public static boolean isValid(int position) {
		return ValueOptionPanel.isValidValue(position);
	}
}
