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

	/**
	 * The reply of a symbol lookup answer (35=U 6040=5): the key is the symbol (55) before the
	 * first contract, and each contract starts with its conid (6008).
	 */
	public static ContractReply parse(String message) {
		String key = null;
		java.util.List contracts = new java.util.ArrayList();
		StringBuffer contract = null;
		String[] fields = message.split(ParserBase.SEPARATOR);
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].startsWith("6008=")) {
				if (contract != null) {
					contracts.add(new ContractSpec(FieldDecoder.parse(contract.toString()), null));
				}
				contract = new StringBuffer();
			}
			if (contract != null) {
				contract.append(fields[i]).append(ParserBase.SEPARATOR);
			} else if (key == null && fields[i].startsWith("55=")) {
				key = fields[i].substring(3);
			}
		}
		if (contract != null) {
			contracts.add(new ContractSpec(FieldDecoder.parse(contract.toString()), null));
		}
		return new ContractReply(key, (ContractSpec[]) contracts.toArray(new ContractSpec[contracts.size()]));
	}

	public String getKey() {
		return key;
	}

	public ContractSpec[] getContracts() {
		return contracts;
	}
}
