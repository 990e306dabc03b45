package jfix;

import jutils.AddActionListener;

/**
 * The answer to a company name search: the id of the request (320) and the companies found.
 */
public class CompanySearchResponse extends ContractSearchResponse implements AddActionListener {

	public CompanySearchResponse(String message) {
		super(message);
	}
}
