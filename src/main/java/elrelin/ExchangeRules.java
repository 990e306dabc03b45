package elrelin;

import jfix.ContractInfo2;

public class ExchangeRules {

    // false for JPY contracts on TSE.JPN and INR contracts on NSE,
    // true for everything else
    public static boolean isRestricted(
      ExchangeInfo info) {

      // jpy on tse
      return "JPY".equals(info.getCurrency()) && info.isListedOn("TSE.JPN") ? false
          // inr on nse
          : "INR".equals(info.getCurrency()) && info.isListedOn("NSE") ? false
      // other
      : true;
    }

	/**
	 * Exact, case-sensitive match on the exchange code; a null exchange gives false.
	 */
	public static boolean isTseJapan(
		ContractInfo2 conInfo) {
		return "TSE.JPN".equals(
			conInfo.getExchange());
	}

}
