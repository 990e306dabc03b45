/*
 * Holds one account's settings parsed from plain string fields. The constructor splits
 * "symbol/alias", builds an OatsAccountDefault from the account and member type keys, turns "1"
 * strings into flags and parses an optional amount; the getters then only return these fixed
 * results. The static initialized flag is shared by all instances and is set by the first parsed
 * symbol that carries an alias part. isVisible combines the per-account inverted flag with
 * application-wide settings read from AppContext.
 */
package jfix;

import feature.oats.config.OatsAccountDefault;
import feature.oats.enums.AccountType;
import feature.oats.enums.MemberType;

import java.util.StringTokenizer;

import jclient.AppContext;

public class AccountConfig {

	private final String symbol;
	private final OatsAccountDefault accountDefault;
	private final boolean enabled;
	private final String alias;
	private final double amount;
	private final boolean active;
	private final String category;
	private final char suffix;
	private boolean inverted;

	public AccountConfig(String symbol, String enabled, String accountTypeKey, String memberTypeKey, String proxyAlias,
			String amount, String active, String category, char suffix, String inverted) {

		// "symbol/alias"; the alias defaults to the symbol
		StringTokenizer tok = new StringTokenizer(symbol, "/");
		// The first "/"-separated token is the symbol; nextToken throws NoSuchElementException
		// when symbol is empty or only slashes. For example "ABC/main" gives symbol ABC and alias
		// main, while "ABC" gives alias ABC.
		this.symbol = tok.nextToken();

		String tmpAlias;
		if (tok.hasMoreTokens()) {
			tmpAlias = tok.nextToken();
			if (!initialized) {
				initialized = true;
			}
		} else {
			tmpAlias = this.symbol;
		}
		alias = tmpAlias;

		accountDefault = new OatsAccountDefault(this.symbol, AccountType.findByKey(accountTypeKey), MemberType.findByKey(memberTypeKey), proxyAlias, true);
		// enabled, inverted and active are true only when areEqual matches the raw string against
		// "1".
		this.enabled = jutils.AdjustmentSettings.areEqual(enabled, ENABLED_VALUE);

		this.category = category;
		this.suffix = suffix;

		this.inverted = jutils.AdjustmentSettings.areEqual(inverted, TRUE_VALUE);

		// Double.MAX_VALUE stays when the amount is empty or cannot be parsed; a parse failure is
		// logged rather than thrown, so the account is still built.
		double an = Double.MAX_VALUE;
		if (jutils.AdjustmentSettings.isNotEmpty(amount)) {
			try {
				an = Double.parseDouble(amount);
			} catch (Exception e) {
				jutils.AdjustmentSettings.logError(e);
			}
		}
		this.amount = an;
		this.active = jutils.AdjustmentSettings.areEqual(active, TRUE_VALUE);
	}

    private static AppContext getSession() {
        return AppContext.getInstance();
    }

	public boolean isEnabled() {
		return this.enabled;
	}

	public String getSymbol() {
		return this.symbol;
	}

	public OatsAccountDefault getAccountDefault() {
		return accountDefault;
	}

	/**
	 * The account defaults that describe this account.
	 */
	public OatsAccountDefault getDetails() {
		return accountDefault;
	}

	public boolean isInactive() {
		return !active;
	}

	public String getAlias() {
		return this.alias;
	}

	public double getAmount() {
		return this.amount;
	}

	public boolean isActive() {
		return this.active;
	}

	/**
	 * With flowGuard zero: when useAccountSettings is true the account is visible unless inverted;
	 * otherwise it is visible only while the session settings are not enabled. A nonzero flowGuard
	 * returns useAccountSettings directly.
	 */
	public boolean isVisible() {
		int guard = ParserBase.flowGuard;
		boolean visible = getSession().useAccountSettings();
		if (guard != 0) {
			return visible;
		}
		if (visible) {
			return !inverted;
		}
		return !getSession().getSettings().isEnabled();
	}

	public String getCategory() {
		return this.category;
	}


	public char getSuffix() {
		return this.suffix;
	}

	@Override
	public String toString() {
		return symbol;
	}

	private static final String ENABLED_VALUE = "1";

	private static final String TRUE_VALUE = "1";

	/**
	 * Set once an account with an alias has been parsed
	 */
	private static boolean initialized = false;

	public static boolean isInitialized() {
		return initialized;
	}

	public static final String SEPARATOR = "/";

}
