/*
 * Parses a search answer in one pass over its fields. Each 6008 closes the contract gathered so
 * far and starts a new one, and the fields that follow fill it until the next 6008 or the end.
 * Suggested terms (6061) are collected on their own list. The results are then read through index
 * and array getters.
 */
package jfix;

import java.util.ArrayList;
import java.util.List;

/**
 * The answer to a contract search: the request id (320), the contracts found, each started by
 * its conid (6008), and the suggested search terms (6061).
 */
public class ContractSearchResponse {

	private final String requestId;
	private final List results = new ArrayList();
	private final List items = new ArrayList();

	public ContractSearchResponse(String message) {
		String reqId = null;
		int conid = 0;
		String symbol = null;
		InstrumentType type = null;
		String exchange = null;
		String currency = null;
		String description = null;
		boolean open = false;
		FixMessageReader reader = new FixMessageReader(message);
		while (reader.hasNext()) {
			FixField field = reader.next();
			switch (field.getTag()) {
				case 320:
					reqId = field.getValue();
					break;
				case 6008:
					// Nothing is emitted before the first 6008; a 55 or 207 that comes earlier is
					// dropped by the reset below.
					if (open) {
						results.add(new ContractSearchResult(conid, symbol, type, exchange, currency, description));
					}
					open = true;
					conid = toInt(field.getValue());
					symbol = null;
					type = null;
					exchange = null;
					currency = null;
					description = null;
					break;
				case 55:
					symbol = field.getValue();
					break;
				case 167:
					type = field.getSecType();
					break;
				case 207:
					exchange = field.getValue();
					break;
				case 15:
					currency = field.getValue();
					break;
				case 6058:
					description = field.getValue();
					break;
				case 6061:
					items.add(new SearchItem(field.getValue()));
					break;
				default:
					break;
			}
		}
		// Emits the last contract, which no following 6008 closes; an answer with no 6008 yields
		// zero results.
		if (open) {
			results.add(new ContractSearchResult(conid, symbol, type, exchange, currency, description));
		}
		requestId = reqId;
	}

	private static int toInt(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			// A conid that is not a whole number becomes 0.
			return 0;
		}
	}

	public String getRequestId() {
		return requestId;
	}

	public int getResultCount() {
		return results.size();
	}

	public ContractSearchResult getResult(int i) {
		return (ContractSearchResult) results.get(i);
	}

	public SearchItem[] getItems() {
		return (SearchItem[]) items.toArray(new SearchItem[items.size()]);
	}
}
