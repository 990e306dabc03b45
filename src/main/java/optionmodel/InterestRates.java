package optionmodel;

import java.util.ArrayList;

/**
 * The interest rate terms of one currency, in date order. Each entry is a dated rate term with
 * its label, expiry and rate.
 */
public class InterestRates extends ArrayList {

	private static final long serialVersionUID = 1L;

	public InterestRates() {
	}
}
