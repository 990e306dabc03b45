/*
 * Refers to an OrderDefault through a "secType;symbol" string key. The key is the persistent part,
 * while the OrderDefault field is transient and is resolved lazily from the order-default tree in
 * AppContext. getOrderDefault parses the key and looks up the matching link. refresh discards the
 * cached default so that the next lookup sees the current tree.
 */
package belvalio;

import feature.namedef.NamedDefaultValidator;

import jclient.AppContext;

import jfix.Tokenizer;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

public class NamedDefaultKey implements DontObfuscate {
	private transient OrderDefault m_orderDefault;
	private String m_defaultKey;

	private static final String SEP = ";";

	private static AppContext getClient() {
		return AppContext.getInstance();
	}

	/**
	 * When Settings.pro is 0, a missing order-default set yields null instead of a root link.
	 */
	private static OrderDefaultLink getDefaultLink() {
		OrderDefaultSet orderDefaultSet = getClient().getOrderDefaultSet();
		if (Settings.pro == 0) {
			if (orderDefaultSet == null)
				return null;
			orderDefaultSet = getClient().getOrderDefaultSet();
		}
		return orderDefaultSet.getOrderDefaultRoot();
	}

	private NamedDefaultKey() {
	}

	public NamedDefaultKey(OrderDefault orderDefault) {
		this.m_orderDefault = orderDefault;
		// Null parts become what notNull returns. For example, sec type "A" and symbol "B" give
		// the key "A;B".
		this.m_defaultKey =
				AdjustmentSettings.notNull(orderDefault.getSecType()) + SEP
						+ AdjustmentSettings.notNull(orderDefault.getSymbol());
	}

	public OrderDefault getOrderDefault() {
		if (Settings.pro == 0) {
			// When Settings.pro is 0, the lookup runs only while nothing is cached, so a failed
			// lookup is retried and logged on every call.
			if (m_orderDefault == null) {
				try {
					OrderDefaultLink orderDefaultLink;
					Tokenizer tokenizer = new Tokenizer(m_defaultKey, SEP);

					String secType = tokenizer.nextToken();
					String symbol = tokenizer.nextToken();

					boolean hasSecType = AdjustmentSettings.isNotEmpty(secType);

					// With a sec type, findLink runs on the root directly. Without one, an empty
					// symbol or a missing root returns null, and otherwise findLink runs with the
					// empty sec type.
					if (hasSecType) {
						orderDefaultLink = getDefaultLink().findLink(secType,
								symbol);
					} else {
						if (!AdjustmentSettings.isNotEmpty(symbol)) {
							return m_orderDefault;
						}
						orderDefaultLink = getDefaultLink();
						if (orderDefaultLink == null) {
							return m_orderDefault;
						}
						orderDefaultLink = getDefaultLink().findLink(secType, symbol);
					}

					this.m_orderDefault = orderDefaultLink == null ? null : orderDefaultLink
							.getOrderDefault();
				} catch (Exception e) {
					AdjustmentSettings.logException(e);
				} finally {
					// Runs after success, failure or exception, so every unresolved key is logged.
					if (m_orderDefault == null) {
						AdjustmentSettings.log("Invalid Order default key: "
								+ m_defaultKey);
					}
				}
			}
		}
		return m_orderDefault;
	}

	/**
	 * An unresolved key counts as invalid when Settings.pro is 0; otherwise the resolved default
	 * is checked by NamedDefaultValidator.
	 */
	public boolean isDefaultValid() {
		OrderDefault orderDefault = getOrderDefault();

		if (Settings.pro == 0) {
			if (orderDefault == null)
				return false;
		}

		boolean orderDefaultIsValid = NamedDefaultValidator
				.isValid(orderDefault);

		return orderDefaultIsValid;
	}

	@Override
	public String toString() {
		OrderDefault orderDefault = getOrderDefault();
		if (Settings.pro == 0) {
			if (orderDefault == null)
				return null;
			orderDefault = getOrderDefault();
		}

		// Display text comes from OrderDefaultLink; for an unresolved key, toString returns null
		// when Settings.pro is 0.
		return OrderDefaultLink.getDisplayName(orderDefault);
	}

	public void clearOrderDefault() {
		m_orderDefault = null;
	}

	/**
	 * Looks the default up again from the key, as the tree of defaults now stands (the default
	 * may have been replaced there).
	 */
	public void refresh() {
		clearOrderDefault();
		getOrderDefault();
	}
}
