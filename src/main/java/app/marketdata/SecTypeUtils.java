package app.marketdata;

import jfix.InstrumentType;

/**
 * Checks on security type codes such as "STK" or "BAG".
 */
public class SecTypeUtils
	{
	/**
	 * @return true when the code names a combination type, e.g. "BAG"; an unknown or null code
	 *         gives false
	 */
	public static boolean isCombo(String secType)
		{
		if(secType == null)
			return false;

		InstrumentType type = InstrumentType.fromCode(secType.trim());
		return type != null && type.isCombination();
		}


	public static boolean isCombinationType(String secType)
		{
		return isCombo(secType);
		}


	/**
	 * Combinations have no symbol of their own, so their sec type stands in for it.
	 */
	public static boolean usesSecTypeAsSymbol(String secType)
		{
		return isCombo(secType);
		}
	}
