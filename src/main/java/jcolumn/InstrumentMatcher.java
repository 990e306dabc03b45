package jcolumn;

class InstrumentMatcher {
	private final String firstKey;
	private final String secondKey;

	InstrumentMatcher(String first, String second) {
		this.firstKey = first;
		this.secondKey = second;
	}

	/**
	 * True only when both keys are equal: the first to the symbol, the second to the exchange. A null firstKey or secondKey throws NullPointerException
	 * here.
	 */
	boolean matches(jclient.Instrument2 instrument) {
		boolean matches = firstKey.equals(instrument.getSymbol());
		if (matches) {
			matches = secondKey.equals(instrument.getExchange());
			if (matches) {
				return true;
			}
		}
		return false;
	}
}
