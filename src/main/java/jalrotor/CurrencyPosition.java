/*
 * Holds one currency's cash, market value, profit and loss, interest and fund figures for an
 * account, plus its exchange rate into the base currency. Each double starts at Double.MAX_VALUE
 * and the id at Integer.MAX_VALUE, standing for "not set", so readers test for these before doing
 * arithmetic. The cash balance and rate combine into the base value that hasNonZeroCashValue
 * checks. convertCurrency moves an amount between two currencies using positions from the
 * application's account summary. Several getters return the same fields under other names.
 */
package jalrotor;

import jalrotor.marketvalue.CurrencyLabels;
import jclient.AppContext;
import trader.account.PositionBook;

public class CurrencyPosition
{
	/**
	 * Currency code of the base position; isUnitRateForeign compares the currency against it.
	 */
	public static final String BASE_CURRENCY = "BASE";

	private String currency; // currency code of our position
	/**
	 * Double.MAX_VALUE marks a value never set; hasCashBalance and convertCurrency test for it.
	 */
	private double cashBalance = Double.MAX_VALUE;
	private double totalCashBalance = Double.MAX_VALUE;
	private double stockMarketValue = Double.MAX_VALUE;
	private double optionMarketValue = Double.MAX_VALUE;
	private double futureOptionMarketValue = Double.MAX_VALUE;
	private double futurePnl = Double.MAX_VALUE;
	private double realizedPnl = Double.MAX_VALUE;
	private double unrealizedPnl = Double.MAX_VALUE;
	private double netLiquidation = Double.MAX_VALUE;
	private double exchangeRate = Double.MAX_VALUE;
	private double netInterest = Double.MAX_VALUE;
        private double fundBalance = Double.MAX_VALUE;

	private String timeStamp;
	private String accountCode;
	/**
	 * Integer.MAX_VALUE until setDdeId or setId assigns an id; both setters write this one field.
	 */
	private int ddeId = Integer.MAX_VALUE;

        public int getDdeId()
        {return ddeId;}

	public double getCashBalance()
            {return cashBalance;}

	public String getCurrency()
            {return currency;}

	public double getExchangeRate()
            {return exchangeRate;}

	public double getTotalCashBalance()
            {return totalCashBalance;}

	public double getStockMarketValue()
            {return stockMarketValue;}

	public double getOptionMarketValue()
            {return optionMarketValue;}

	public double getFutureOptionMarketValue()
            {return futureOptionMarketValue;}

	public double getFuturePnl()
            {return futurePnl;}

	public double getRealizedPnl()
            {return realizedPnl;}

	public String getAccountCode()
            {return accountCode;}

	public String getTimeStamp()
            {return timeStamp;}

	public double getNetInterest()
            {return netInterest;}

	public double getNetLiquidation()
            {return netLiquidation;}

	public double getUnrealizedPnl()
            {return unrealizedPnl;}

	public double getFundBalance()
            {return fundBalance;}

	public void setAccountCode(String ac)
            {accountCode = ac;}

	public void setCashBalance(double value)
            {cashBalance = value;}

	public void setCurrency(String currency)
            {this.currency = currency;}

	public void setDdeId(int id)
            {ddeId = id;}

	public void setExchangeRate(double rate)
            {exchangeRate = rate;}

	public void setTimeStamp(String ts)
            {timeStamp = ts;}

	public void setFutureOptionMarketValue(double value)
            {
        	futureOptionMarketValue = value;
            }

	public void setFuturePnl(double value)
            {
        	futurePnl = value;
            }

	public void setNetInterest(double value)
            {
        	netInterest = value;
            }

	public void setNetLiquidation(double value)
            {
        	netLiquidation = value;
            }

	public void setOptionMarketValue(double value)
            {
        	optionMarketValue = value;
            }

	public void setRealizedPnl(double value)
            {
        	realizedPnl = value;
            }

	public void setStockMarketValue(double value)
            {
        	stockMarketValue = value;
            }

	public void setTotalCashBalance(double value)
            {
        	totalCashBalance = value;
            }

	public void setUnrealizedPnl(double value)
            {
        	unrealizedPnl = value;
            }

	public void setFundBalance(double value)
            {
        	fundBalance = value;
            }

	public boolean isUnitRateForeign()
            {
        	// True when the rate is exactly 1.0 but the currency is not BASE; a null currency also
        	// counts as foreign here.
        	return ((isUnitRate()) && (!BASE_CURRENCY.equals(currency)));
            }

	public boolean hasNonZeroCashValue()
            {
        	// False when cash is unset or zero, or when the rate is exactly 1.0. Otherwise the
        	// absolute base value is rounded, and the result is true when it rounds to at least 1,
        	// that is 0.5 or more. Example: cash 0.3 at rate 1.2 gives 0.36, which rounds to 0, so
        	// false; cash 10 at rate 0.9 gives 9, so true.
        	if (!hasCashBalance()) return false;
    		if (isUnitRate()) return false;
    		else
    		{
    		    long cashValue = (long) Math.round(Math.abs(getBaseCashValue()));    		    
    		    int v = cashValue < 0 ? -1 : (cashValue == 0 ? 0 : 1);
    		    return v>0;
    		}
            }

	private boolean isUnitRate()
            {
        	// Exact floating-point comparison: a rate of 0.9999 is not a unit rate.
        	return (exchangeRate == 1.0);
            }

	private boolean hasCashBalance()
            {
        	// Checked before any arithmetic, so hasNonZeroCashValue never multiplies the sentinel.
        	if (getCashBalance() == Double.MAX_VALUE)
            	    return false;
        	else
            	    return (getCashBalance() != 0);
            }

	/**
	 * Cash times rate, in base currency. If either field is still unset, the sentinel is
	 * multiplied in, so callers check the fields first.
	 */
	public double getBaseCashValue()
            {return cashBalance * exchangeRate;}

	public String toString()
            {
		return "CurrencyPosition [ m_currency=" + currency + ", "
			+ " m_cashBalance=" + cashBalance + ", "
			+ " m_totalCashBalance=" + totalCashBalance + ", "
			+ " m_stockMarketValue=" + stockMarketValue + ", "
			+ " m_optionMarketValue=" + optionMarketValue + ", "
			+ " m_futureOptionMarketValue=" + futureOptionMarketValue + ", "
			+ " m_futurePnl=" + futurePnl + ", "
			+ " m_realizedPnl=" + realizedPnl + ", "
			+ " m_unrealizedPnl=" + unrealizedPnl + ", "
			+ " m_fundBalance=" + fundBalance + ", "
			+ " m_netLiquidation=" + netLiquidation + ", "
			+ " m_netInterest=" + netInterest + ", "
			+ " m_exchangeRate=" + exchangeRate + ", "
			+ " timeStamp=" + timeStamp + ", "
			+ " accountCode=" + accountCode + ", "
			+ " m_ddeId=" + ddeId + "]";
            }

	/**
	 * Cash balance, exchange rate and fund value, comma separated.
	 */
	public String toCsvLine()
            {
		// Each field comes from PositionBook.formatField for column 0 or 2 and is passed through a
		// CurrencyLabels method before joining.
		StringBuffer sb = new StringBuffer();
		sb.append(formatCashBalance());
		sb.append(',');
		sb.append(formatExchangeRate());
		sb.append(',');
		sb.append(formatFundValue());
		return sb.toString();
            }

	private String formatExchangeRate()
        {return PositionBook.formatField(2,this,false);}

	private String formatCashBalance()
        {return CurrencyLabels.toTotalLabel(PositionBook.formatField(0,this,false));}

    private String formatFundValue()
        {return CurrencyLabels.resolveCurrency(PositionBook.formatField(0,this,false));}

    /**
     * An unset input passes through unchanged. With no account summary, or no position for either
     * currency, the result is Double.MAX_VALUE. Otherwise the amount goes into base by the input
     * rate and out by the output rate: 100 at input rate 1.1 and output rate 0.5 gives 110, then
     * 220.
     */
    public static final double convertCurrency(double input, String inputCurrency, String outputCurrency)
        {
        if (input != Double.MAX_VALUE)
            {
            trader.account.AccountSummary summary = AppContext.getInstance().getAccountData().getSummary();
            if (summary == null) return Double.MAX_VALUE;

            CurrencyPosition inputPosition = summary.getPosition(inputCurrency);
            CurrencyPosition outputPosition = summary.getPosition(outputCurrency);

            if ((inputPosition == null) || (outputPosition == null))
                return Double.MAX_VALUE;

                    input *= inputPosition.getExchangeRate();
                    input /= outputPosition.getExchangeRate();
            }
         return input;}

	/**
	 * These getters and setId read or write the same fields as the earlier accessors under other
	 * names: account id and name are the code, accrued cash is net interest, rate is the exchange
	 * rate.
	 */
	public String getAccountId()
            {return accountCode;}

	public String getAccountName()
            {return accountCode;}

	public double getAccruedCash()
            {return netInterest;}

	public double getFundValue()
            {return fundBalance;}

	public double getFutureOptionValue()
            {return futureOptionMarketValue;}

	public double getFuturesPnl()
            {return futurePnl;}

	public double getRate()
            {return exchangeRate;}

	public int getId()
            {return ddeId;}

	public void setId(int id)
            {ddeId = id;}

}
