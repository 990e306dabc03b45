package jalrorio;

/**
 * What the user may do on an exchange, as OrderEligibility reads it to tell which strategies can
 * be ordered there: the exchange and the trading permissions on it.
 */
public class CashDividendAnnotation
{
	private final String exchange;
	private final Permissions permissions;

	public CashDividendAnnotation(String exchange, Permissions permissions)
	{
		this.exchange = exchange;
		this.permissions = permissions;
	}

	public String getExchange()
	{
		return exchange;
	}

	public Permissions getPermissions()
	{
		return permissions;
	}

	/**
	 * The trading permissions: whether trading and cancelling are enabled at all, and whether
	 * buying and selling are allowed.
	 */
	public static class Permissions
	{
		private final boolean tradingEnabled;
		private final boolean cancelEnabled;
		private final boolean buy;
		private final boolean sell;

		public Permissions(boolean tradingEnabled, boolean cancelEnabled, boolean buy, boolean sell)
		{
			this.tradingEnabled = tradingEnabled;
			this.cancelEnabled = cancelEnabled;
			this.buy = buy;
			this.sell = sell;
		}

		public boolean isTradingEnabled()
		{
			return tradingEnabled;
		}

		public boolean isCancelEnabled()
		{
			return cancelEnabled;
		}

		public boolean canBuy()
		{
			return buy;
		}

		public boolean canSell()
		{
			return sell;
		}
	}
}
