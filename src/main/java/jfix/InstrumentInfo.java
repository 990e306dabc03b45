package jfix;

/**
 * Contract data of the types described by series and market (forwards and indexes). The extra
 * values fall back to the general contract data.
 */
public interface InstrumentInfo extends ContractInfo2 {

	/**
	 * The series name; the local symbol unless the implementer has its own.
	 */
	default String getSeries() {
		return getLocalSymbol();
	}

	/**
	 * The market the contract trades on.
	 */
	default Object getMarket() {
		return getExchange();
	}

	default String getStartValue() {
		return getStartDate();
	}

	default String getEndValue() {
		return getEndDate();
	}

	default String getComment() {
		return getDescription();
	}
}
