/*
 * Builds a custom message asking for an account list, either for a group of accounts with a type
 * code or for a single account code.
 */
package jfix;

import jfa.groups.ListOfAccts;
import jutils.Util;

public class AccountListMessage extends CustomMessage {
	private final String includeFlag;
	private final String accountCode;
	private final ListOfAccts accountList;
	private final String accountTypeCode;
	
	public AccountListMessage(boolean includeNoneOption, ListOfAccts accts, String accountTypeCode) {
		this(includeNoneOption, null, accts, accountTypeCode);
	}
	
	public AccountListMessage(boolean includeNoneOption, String acc) {
		this(includeNoneOption, acc, null, null);
	}
	
	private AccountListMessage(boolean includeNoneOption, String acc, ListOfAccts accts, String accountTypeCode) {
		includeFlag = includeNoneOption ? "1" : "0";
		accountCode = acc;
		accountList = accts;
		this.accountTypeCode = accountTypeCode;
	}
	
	@Override
	public void appendTo(StringBuffer sb) { 
		appendField(sb, 6040, 6);
		appendField(sb, 6036, includeFlag);
		// A non-empty list wins and also writes 6529; otherwise a non-empty single code is sent,
		// and with neither only 6040 and 6036 are written.
		if (accountList != null && accountList.size() > 0) {
		   	appendField(sb, 6095, Util.joinAccounts(accountList));
		   	appendField(sb, 6529, accountTypeCode);
		} else if (!Util.isEmpty(accountCode)) {
			appendField(sb, 6095, accountCode);
		}
	}

	
}
