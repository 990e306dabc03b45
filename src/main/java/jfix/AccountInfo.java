/*
 * Parses a delimited message of tag=value tokens into Account objects plus one account code. Tags
 * 15, 6066 and 6288 buffer fields, 8001 sets a pending key and 8004 commits it, so each entry is
 * built from whatever was buffered before its 8004. Entries become Accounts only after the loop,
 * once the final account code is known.
 */
package jfix;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import jalrotor.Account;
import jclient.AppContext;
import jutils.Util;

public class AccountInfo {
	private static final String ACCOUNT_TYPE_TAG = "AccountType";
	private static final String ACCOUNT_CODE_TAG = "AccountCode";
	private static final String ADD_ACCOUNT_CODE_TAG = "AddAccountCode";

	private final Account[] accounts;
	private String accountCode;
	private String accountType;

	public String getAccountCode() { return accountCode; }
	public Account[] getAccounts() { return accounts; }
	
	public AccountInfo(String message) {
		List acctList = new ArrayList();
		StringTokenizer st = new StringTokenizer(message, ParserBase.delimiter);
		String firstKey = null;
		String allocationPercent = null;
		String accountMnemonic = null;
		String allocationCode = null;
		String lastValue = null;
		AccountEntry currAcct = null;
		while (st.hasMoreElements()) {
			String s = st.nextToken();
			int equal = s.indexOf('=');
			// Tokens with no '=' or an empty tag are skipped; a non-numeric tag makes parseInt
			// throw NumberFormatException out of the constructor.
			if (equal > 0) {
				int tag = Integer.parseInt(s.substring(0, equal));
				String value = s.substring(equal + 1);
				switch (tag) {
					case 15: accountMnemonic = value; break;
					case 6066: allocationPercent = value; break;
					case 6288:
						// a value without a key belongs to the last account entry
						if (firstKey == null && currAcct != null) {
							currAcct.addAllocationCode(value);
						} else {
							allocationCode = value;
						}
						break;
					case 6529: lastValue = value; break;
					case 8001: firstKey = value; break;
					case 8002: break;
					case 8004: {
						if (firstKey == null) {
							Util.error("No firstKey for value: " + value);
							// Breaking here skips the reset below, so the buffered fields stay for
							// the next key.
							break;
						}
						if (firstKey.equals(ACCOUNT_TYPE_TAG)) {
							accountType = value;
						}
						if (firstKey.equals(ACCOUNT_CODE_TAG) || firstKey.equals(ADD_ACCOUNT_CODE_TAG)) {
							accountCode = value;
						}
						// AddAccountCode never makes an entry, and AccountCode makes one only
						// after AccountType was seen: AccountType then AccountCode gives two
						// entries, the reverse order gives one.
						if (!firstKey.equals(ADD_ACCOUNT_CODE_TAG)
								&& (!firstKey.equals(ACCOUNT_CODE_TAG) || accountType != null)) {
							currAcct = new AccountEntry(firstKey, accountMnemonic, allocationCode, allocationPercent, value);
							acctList.add(currAcct);
						}
						// allocationCode is not cleared, so it carries into later entries until
						// replaced.
						firstKey = null;
						allocationPercent = null;
						accountMnemonic = null;
						break;
					}
					default: {
						Util.debug("AccountInfo: unknown tag: " + tag);
						break;
					}
				}
			}
		}
		// A tag 6529 value overrides any account code taken from the key entries.
		if (lastValue != null) {
			if (!lastValue.equals(accountCode)) {
				accountCode = lastValue;
			}
		}
		accounts = new Account[acctList.size()];
		String acc = null;
		// Every entry gets the same code, falling back to the context default when none was
		// parsed.
		if (Util.isNotEmpty(accountCode)) acc = accountCode;
		else acc = AppContext.getInstance().getDefaultAccountCode();
		
		for (int i = 0; i < acctList.size(); ++i)
		{
			accounts[i] = ((AccountEntry)acctList.get(i)).createAccount(acc);
		}	
	}

		
}
