package optionmodel;

import java.text.ParseException;

/**
 * The maturity of a spread leg: an expiry date read as {@link ContractKey} reads it.
 */
public class MaturityDate extends ContractKey {

	public MaturityDate(String text) throws ParseException {
		super(text);
	}
}
