package jfix;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import jclient.AppContext;

/**
 * The account names of a login: the user accounts, given as a list separated by ',' or ';', and
 * the special accounts named one by one (allocation, prefix, secondary, index, forward, the two
 * portfolio names, NC and extra). Configurations are looked up by name.
 */
public class AccountData {

	private final List names = new ArrayList();
	private final List special = new ArrayList();
	private final String indexAccount;
	private final String fwdAccount;
	private final String primaryName;
	private final String secondaryName;
	private String code;

	public AccountData(String userAcctList, String allocAccount, String prefixAcct, String secondaryName,
			String indexAccount, String fwdAccount, String primaryName1, String secondaryName1,
			String ncAccount, String extraAccount) {
		if (userAcctList != null) {
			for (StringTokenizer st = new StringTokenizer(userAcctList, ",;"); st.hasMoreTokens();) {
				addName(names, st.nextToken().trim());
			}
		}
		String[] named = { allocAccount, prefixAcct, secondaryName, indexAccount, fwdAccount, primaryName1,
				secondaryName1, ncAccount, extraAccount };
		for (int i = 0; i < named.length; i++) {
			addName(special, named[i]);
		}
		this.indexAccount = indexAccount;
		this.fwdAccount = fwdAccount;
		this.primaryName = primaryName1;
		this.secondaryName = secondaryName1;
	}

	/**
	 * A single account: its name and its code.
	 */
	public AccountData(String account, String code) {
		this(account, null, null, null, null, null, null, null, null, null);
		this.code = code;
	}

	private static void addName(List list, String name) {
		if (name != null && name.length() > 0 && !list.contains(name)) {
			list.add(name);
		}
	}

	private AccountData(List names, AccountData from) {
		this.names.addAll(names);
		this.indexAccount = from.indexAccount;
		this.fwdAccount = from.fwdAccount;
		this.primaryName = from.primaryName;
		this.secondaryName = from.secondaryName;
		this.code = from.code;
	}

	/**
	 * The code given with a single account; null for a login's account list.
	 */
	public String getCode() {
		return code;
	}

	/**
	 * The user accounts followed by the special accounts that are not among them.
	 */
	public AccountData getAccounts() {
		List all = new ArrayList(names);
		for (int i = 0; i < special.size(); i++) {
			addName(all, (String) special.get(i));
		}
		return new AccountData(all, this);
	}

	public List getNames() {
		return names;
	}

	public int size() {
		return names.size();
	}

	public String getName(int i) {
		return (String) names.get(i);
	}

	public boolean contains(String account) {
		return names.contains(account);
	}

	/**
	 * Null when the account has no configuration.
	 */
	public AccountConfig getConfig(String account) {
		return AppContext.getInstance().getAccountConfig(account);
	}

	public AccountConfig getConfig(int i) {
		return getConfig(getName(i));
	}

	/**
	 * Account name to configuration, in list order.
	 */
	public Map getMap() {
		Map map = new LinkedHashMap();
		for (int i = 0; i < names.size(); i++) {
			map.put(names.get(i), getConfig(i));
		}
		return map;
	}

	/**
	 * Portfolios are kept when a portfolio account was named.
	 */
	public boolean hasPortfolios() {
		return isSet(primaryName) || isSet(secondaryName);
	}

	/**
	 * Bonds are traded through the index or forward accounts.
	 */
	public boolean hasBonds() {
		return isSet(indexAccount) || isSet(fwdAccount);
	}

	private static boolean isSet(String s) {
		return s != null && s.length() > 0;
	}
}
