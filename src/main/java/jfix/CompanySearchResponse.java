package jfix;

/**
 * The answer to a company name search: the id of the request (320) and the companies found.
 */
public class CompanySearchResponse extends ContractSearchResponse {

	public CompanySearchResponse(String message) {
		super(message);
	}
}
