package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

import jalrorio.proxy.ProxyBase;

import elrelin.SecDefRequester;

/**
 * What the user may do on an exchange, as OrderEligibility reads it to tell which strategies can
 * be ordered there: the exchange and the trading permissions on it. A request for definitions made
 * there also names the proxy that takes the items (TableSynchronizer), the requester that waits
 * for them and whether the legs of a combination get items of their own; the items added are kept.
 */
public class CashDividendAnnotation
{
	private final String exchange;
	private final Permissions permissions;
	private final ProxyBase proxy;
	private final SecDefRequester requester;
	private final State state;
	private final List items = new ArrayList();

	public CashDividendAnnotation(String exchange, Permissions permissions)
	{
		this(exchange, permissions, null, null, false);
	}

	public CashDividendAnnotation(String exchange, Permissions permissions, ProxyBase proxy,
		SecDefRequester requester, boolean showLegs)
	{
		this.exchange = exchange;
		this.permissions = permissions;
		this.proxy = proxy;
		this.requester = requester;
		this.state = new State(showLegs);
	}

	/** The proxy that takes the items; null when they go to a table row or a requester. */
	public ProxyBase getProxy()
	{
		return proxy;
	}

	/** Who waits for the definitions; null when nobody does. */
	public SecDefRequester getRequester()
	{
		return requester;
	}

	public State getState()
	{
		return state;
	}

	/** Keeps an item added to a table row for this request. */
	public void addItem(Instrument2 item)
	{
		items.add(item);
	}

	/** The items added so far, in order. */
	public List getItems()
	{
		return items;
	}

	public String getExchange()
	{
		return exchange;
	}

	public Permissions getPermissions()
	{
		return permissions;
	}

	/** How the items of a request are shown: whether each leg of a combination gets its own. */
	public static class State
	{
		private final boolean showLegs;

		public State(boolean showLegs)
		{
			this.showLegs = showLegs;
		}

		public boolean showLegs()
		{
			return showLegs;
		}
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
