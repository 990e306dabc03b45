/*
 * Read-only view of one contract's fields, from identifiers and exchanges to trading limits and
 * dates. Its default methods derive the display texts from getLongName, the group from getCategory
 * and the instrument type from getSecType, so an implementer only has to supply the abstract
 * getters.
 */
package jfix;

import syvivio.IbType;
import jmarketrules.MarketRules;
import elrelin.ResetAction;
import elrelin.SecurityDefinition2;

public interface ContractInfo2 extends Labeled{
	
	int getConid();

	String getSymbol();
	
	InstrumentType getSecType();
	
	InstrumentType getUnderlyingSecType();
	
	String getUnderlyingSymbol();
	
	String getCategory();
	
	String getExchange();
	
	String getCurrency();
	
	String getExpiry();
	
	String getStrike();
	
	ResetAction getResetAction();
	
	SecurityDefinition2 getSecurityDefinition();
	
	String getLocalSymbol();
	
	char getRight();
	
	String getOriginExchange();
	
	String getRequestExchange();
	
	String getRequestCurrency();
	
	String getMultiplier();
	
	String getMarketDataType();
	
	String getCurrencyPair();
	
	String getSecurityId();
	
	IbType getIbType();

	String getTradingClass();
	MarketRules getMarketRules();
	
	float getMinTick();
	
	String getSessionEnd();
	
	String getLongName();

	String getTimeValue();

	/**
	 * The type used by the describers; the security type unless the implementer has its own.
	 */
	default InstrumentType getInstrumentType() {
		return getSecType();
	}

	/**
	 * Display name, description and long description all return the long name unless each is
	 * overridden on its own.
	 */
	default String getDisplayName() {
		return getLongName();
	}

	default String getDescription() {
		return getLongName();
	}

	default String getLongDescription() {
		return getLongName();
	}

	/**
	 * The group here is the category string, not the int group that InstrumentType reports.
	 */
	default String getGroup() {
		return getCategory();
	}

	/**
	 * The warrant type code: its right (call or put).
	 */
	default char getTypeCode() {
		return getRight();
	}

	String getIssuer();

	String getQuantity();

	String getStartDate();

	String getEndDate();

	String getDetail();

	/**
	 * The security definition entry of this contract.
	 */
	elrelin.Contract getDetails();
}
