package norrivio.attribs;

import java.io.Serializable;

/**
 * Where an order clears: a clearing account at a clearing firm. The firm "IB" clears in house,
 * "Away" at another broker under the account given. Besides the clearings made from an account
 * and a firm there are the fixed ones of ClearingAttrib (unset, none, per gateway, ...), which only
 * stand for a choice still to be made; they are compared by identity.
 */
public class Clearing implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final String IB = "IB";
	public static final String AWAY = "Away";

	/**
	 * No clearing chosen.
	 */
	public static final Clearing NONE = new Clearing("", "", "None", false);

	private final String account;
	private final String firm;
	private final String name;
	/**
	 * True for a clearing made from an account and a firm, false for the fixed ones.
	 */
	private final boolean explicit;

	Clearing(String account, String firm, String name, boolean explicit) {
		this.account = account;
		this.firm = firm;
		this.name = name;
		this.explicit = explicit;
	}

	/**
	 * A clearing at firm under account; null counts as empty.
	 */
	public static Clearing create(String account, String firm) {
		String a = account == null ? "" : account.trim();
		String f = firm == null ? "" : firm.trim();
		return new Clearing(a, f, null, true);
	}

	public static Clearing of(String account, String firm) {
		return create(account, firm);
	}

	public String getAccount() {
		return account;
	}

	public String getFirm() {
		return firm;
	}

	/**
	 * The firm code that clearing rules are kept under.
	 */
	public String getCode() {
		return firm;
	}

	/**
	 * "IB" for in-house clearing, "Away" for clearing at another broker, else the firm.
	 */
	public String getType() {
		if (isLocal()) {
			return IB;
		}
		return isAlternate() ? AWAY : firm;
	}

	/**
	 * The text shown for the clearing: the fixed clearings' own name, else the account at the firm.
	 */
	public String getName() {
		if (name != null) {
			return name;
		}
		if (!hasAccount()) {
			return firm;
		}
		return firm.length() == 0 ? account : account + "@" + firm;
	}

	public boolean hasAccount() {
		return account.length() > 0;
	}

	public boolean isExplicit() {
		return explicit;
	}

	/**
	 * A fixed clearing that is set for the user and cannot be changed on the order; none, unset and
	 * unresolved leave the choice open.
	 */
	public boolean isPreset() {
		return !explicit && this != NONE && this != ClearingAttrib.UNSET && this != ClearingAttrib.UNRESOLVED;
	}

	public boolean isLocked() {
		return isPreset();
	}

	public boolean isEditable() {
		return !isLocked();
	}

	public boolean isLocal() {
		return IB.equals(firm);
	}

	public boolean isAlternate() {
		return AWAY.equals(firm);
	}

	/**
	 * True when a firm is given.
	 */
	public boolean isSpecified() {
		return explicit && firm.length() > 0;
	}

	public boolean isDefined() {
		return explicit && (hasAccount() || firm.length() > 0);
	}

	/**
	 * Both the account and the firm are given.
	 */
	public boolean isComplete() {
		return hasAccount() && firm.length() > 0;
	}

	/**
	 * Clearing away needs the account at the other broker.
	 */
	public boolean requiresAccount() {
		return isAlternate();
	}

	/**
	 * Only in-house clearing lets the account sell short: the firm "IB", or the default clearing,
	 * which clears in house while no other is chosen.
	 */
	public boolean isShortable() {
		return isLocal() || this == ClearingAttrib.DEFAULT_CLEARING;
	}

	/**
	 * The destination can be chosen unless the order clears away.
	 */
	public boolean allowsExchange() {
		return !isAlternate();
	}

	/**
	 * A fixed clearing needs no account or firm from the user before the order can be sent.
	 */
	public boolean isAlwaysReady() {
		return isPreset();
	}

	/**
	 * Rules kept for in-house clearing apply.
	 */
	public boolean isPrimaryAllowed() {
		return !explicit || isLocal();
	}

	/**
	 * Rules kept for clearing away apply.
	 */
	public boolean isSecondaryAllowed() {
		return !explicit || isAlternate();
	}

	/**
	 * The default rule applies while no firm is chosen.
	 */
	public boolean isDefaultAllowed() {
		return !isSpecified();
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Clearing)) {
			return false;
		}
		Clearing c = (Clearing) o;
		if (!explicit || !c.explicit) {
			return this == c;
		}
		return account.equals(c.account) && firm.equals(c.firm);
	}

	@Override
	public int hashCode() {
		return explicit ? account.hashCode() * 31 + firm.hashCode() : System.identityHashCode(this);
	}

	@Override
	public String toString() {
		return getName();
	}
}
