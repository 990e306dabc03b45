/*
 * Exposes an order being created as ProfileData. Type, status, quantity, account and clearing are
 * read from the OrderCreator on each call; symbol, tag, label and the clearing rules are fixed at
 * construction; enabled and locked come from the InstrumentType. isActive always returns true,
 * while isSynthetic and isAutoRefresh always return false.
 */
package jclient;

import feature.clearing.ClearingRules;

import norrivio.attribs.Clearing;

import jfa.profiles.ProfileData;

import jfix.InstrumentType;

public class OrderProfile implements ProfileData {

	private final OrderCreator orderCreator;
	private final String symbol;
	private final ClearingRules clearing;
	private final String label;
	private final String tag;
	private final InstrumentType settings;
	
	public boolean isActive() {
		return true;
	}
	
	public boolean isEnabled() {
		return settings.isEnabled();
	}

	public boolean isLocked() {
		return settings.isLocked();
	}
	
	public char getTypeCode() {
		// The type code is the order type's FIX value as a char.
		return orderCreator.getOrderType().fixValue();
	}

	public char getStatusCode() {
		return orderCreator.getStatusCode();
	}

	public String getLabel() {
		return label;
	}

	public String getSymbol() {
		return symbol;
	}

	public String getTag() {
		return tag;
	}

	public Clearing getClearingInfo() {
		return orderCreator.getAttributes().getClearing();
	}

	public boolean isSynthetic() {
		return false;
	}

	public ClearingRules getClearingService() {
		return clearing;
	}

	public boolean isAutoRefresh() {
		return false;
	}
	
	@Override
	public int getQuantity() {
		return orderCreator.getQuantity();
	}

	public String getAccountId() {
		return orderCreator.getAccount();
	}

	/**
	 * Arguments are stored as given and none is checked for null, so a null creator or type only
	 * fails when a getter uses it.
	 */
	public OrderProfile(OrderCreator orderCreator, ClearingRules clearing, 
			String symbol, String tag, String label, InstrumentType type) {
		this.symbol = symbol;
		this.clearing = clearing;
		this.tag = tag;
		this.label = label;
		this.orderCreator = orderCreator;
		this.settings = type;
	}
}
