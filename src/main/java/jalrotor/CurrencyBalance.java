package jalrotor;

/**
 * The balances of an account in one currency, as the customer panel shows them: a currency
 * position that can also describe its profit and loss in one line.
 */
public class CurrencyBalance extends CurrencyPosition
{
	/** "Realized P&L: x, Unrealized P&L: y CUR"; unset amounts are left out. */
	public String getSummaryText()
	{
		StringBuffer sb = new StringBuffer();
		if (getRealizedPnl() != Double.MAX_VALUE)
			sb.append("Realized P&L: ").append(NumberFormats.formatPrice(getRealizedPnl()));
		if (getUnrealizedPnl() != Double.MAX_VALUE)
		{
			if (sb.length() > 0)
				sb.append(", ");
			sb.append("Unrealized P&L: ").append(NumberFormats.formatPrice(getUnrealizedPnl()));
		}
		if (sb.length() > 0 && getCurrency() != null)
			sb.append(' ').append(getCurrency());
		return sb.toString();
	}
}
