package feature.company;

import jfix.ContractSearchResult;

/**
 * One row of the company search table: a contract the search found.
 */
public class CompanyRow {

	private final ContractSearchResult result;

	public CompanyRow(ContractSearchResult result) {
		this.result = result;
	}

	public ContractSearchResult getResult() {
		return result;
	}

	public String getSymbol() {
		return result.getSymbol();
	}

	public String getDescription() {
		return result.getDescription();
	}

	/**
	 * The product the contract is: its security type, and the exchange where one is given.
	 */
	public String getProducts() {
		String type = String.valueOf(result.getSecType());
		String exchange = result.getExchange();
		return (exchange == null || exchange.length() == 0) ? type : type + " " + exchange;
	}

	@Override
	public String toString() {
		return getSymbol();
	}
}
