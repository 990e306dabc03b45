package jfix;

import java.util.ArrayList;
import java.util.List;

import jalrotor.Account;

/**
 * One account entry of an account message, kept until the whole message is read: its key (the
 * 8001 name), mnemonic, allocation codes and percentage, and value.
 */
public class AccountEntry {

	private final String key;
	private final String mnemonic;
	private final List allocationCodes = new ArrayList();
	private final String allocationPercent;
	private final String value;

	public AccountEntry(String key, String mnemonic, String allocationCode, String allocationPercent, String value) {
		this.key = key;
		this.mnemonic = mnemonic;
		if (allocationCode != null) {
			allocationCodes.add(allocationCode);
		}
		this.allocationPercent = allocationPercent;
		this.value = value;
	}

	/**
	 * A further allocation code that came after the entry.
	 */
	public void addAllocationCode(String code) {
		allocationCodes.add(code);
	}

	public List getAllocationCodes() {
		return allocationCodes;
	}

	/**
	 * The account, booked under the given account code.
	 */
	public Account createAccount(String accountCode) {
		return new Account(key, mnemonic, joinCodes(), allocationPercent, value, accountCode);
	}

	/**
	 * The allocation codes joined by ','.
	 */
	private String joinCodes() {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < allocationCodes.size(); i++) {
			if (i > 0) {
				sb.append(',');
			}
			sb.append(allocationCodes.get(i));
		}
		return sb.toString();
	}
}
