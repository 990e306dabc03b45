package jcolumn;

class InstrumentMatcher {
	private final String firstKey;
	private final String secondKey;

	InstrumentMatcher(String first, String second) {
		this.firstKey = first;
		this.secondKey = second;
	}

	/**
	 * True only when both keys are equal. A null firstKey or secondKey throws NullPointerException
	 * here.
	 */
	boolean matches(jclient.Instrument2 instrument) {
		boolean matches = firstKey.equals(instrument.getPrimaryKey());
		if (matches) {
			matches = secondKey.equals(instrument.getSecondaryKey());
			if (matches) {
				return true;
			}
		}
		return false;
	}
}
