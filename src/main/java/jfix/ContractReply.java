package jfix;

import jutils.Response;

/**
 * The contracts that answer a contract lookup, under the key (upper-case symbol) they were
 * asked for.
 */
public class ContractReply implements Response {

	private final String key;

	private final ContractSpec[] contracts;

	public ContractReply(String key, ContractSpec[] contracts) {
		this.key = ContractSpec.toUpperKey(key);
		this.contracts = contracts == null ? new ContractSpec[0] : contracts;
	}

	public String getKey() {
		return key;
	}

	public ContractSpec[] getContracts() {
		return contracts;
	}
}
