package optionmodel;

/**
 * An instrument of an option chain whose expiry can be edited.
 */
public interface OptionInstrument {

	/**
	 * With refresh, the views of the instrument are brought up to date.
	 */
	void setExpiry(String expiry, boolean refresh);
}
