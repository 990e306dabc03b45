package trader.option.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;

import jalrorio.FilterModel;

import elrelin.Contract;

import belvalio.OptionTraderSettings;

import jfix.InstrumentType;

/**
 * What the option trader works on: the underlying it was opened for, the option chains asked for
 * on it, the contract filter of those chains and the chain selected in the window.
 */
public class OptionChainStore
{
	/** The most rows of strikes the chain table of a window takes. */
	public static final int MAX_ROWS = 1000;

	private Instrument2 underlying;
	private final List chains = new ArrayList();
	private FilterModel filter;
	private Instrument2 selected;
	private final List listeners = new ArrayList();

	public OptionChainStore(Instrument2 underlying)
	{
		setUnderlying(underlying);
	}

	//----------------------------------------------------------------------------------------------
	public Instrument2 getUnderlying() { return underlying; }

	public void setUnderlying(Instrument2 underlying)
	{
		this.underlying = underlying == null ? Instrument2.NONE : underlying;
	}

	public String getSymbol() { return underlying.getSymbol(); }

	public String getCurrency() { return underlying.getCurrency(); }

	/**
	 * The exchange that orders on the chains are routed to: the underlying's exchange.
	 */
	public String getRoutingExchange() { return underlying.getExchange(); }

	public InstrumentType getType() { return underlying.getType(); }

	/** Whether the underlying is a known contract. */
	public boolean isValid() { return underlying.isValid(); }

	//----------------------------------------------------------------------------------------------
	/**
	 * The chains, in the order they were given; the list cannot be changed through this view.
	 */
	public List getChains() { return Collections.unmodifiableList(chains); }

	/**
	 * Puts the given chains in place of the stored ones. The selection stays only when the chain is
	 * still among them.
	 */
	public synchronized void replaceChains(List items)
	{
		chains.clear();
		chains.addAll(items);
		if (!chains.contains(selected))
			selected = null;
	}

	/** Drops every chain and the selection. */
	public synchronized void clearChains()
	{
		chains.clear();
		selected = null;
	}

	public Instrument2 getSelected() { return selected; }

	/** The symbol that orders on the window ask for: the selected chain's, else the underlying's. */
	public String getDisplay()
	{
		return selected != null ? selected.getSymbol() : underlying.getSymbol();
	}

	/** The expiry of the selected chain; null (any expiry) while none is selected. */
	public String getExpiry()
	{
		return selected != null ? selected.getExpiry() : null;
	}

	/** The option trader settings of the session the chains are of. */
	public OptionTraderSettings getSettings()
	{
		return getContext().getSettings().getSettings().getSettings();
	}

	/**
	 * Whether the table row of the index is taken: the store takes at most MAX_ROWS rows, so every
	 * index from MAX_ROWS on counts as taken.
	 */
	public boolean hasRow(int index)
	{
		return index >= MAX_ROWS;
	}

	/** Selects the chain of the instrument; null clears the selection. */
	public void select(Instrument2 chain)
	{
		selected = chain;
	}

	//----------------------------------------------------------------------------------------------
	/**
	 * Whether the contract of the id is the underlying, one of the chains or the underlying of
	 * one of them.
	 */
	public synchronized boolean contains(int conid)
	{
		if (underlying.getConid() == conid)
			return true;
		for (Iterator i = chains.iterator(); i.hasNext();)
		{
			Instrument2 chain = (Instrument2) i.next();
			if (chain.getConid() == conid || (chain.getUnderlying() != null && chain.getUnderlying().getConid() == conid))
				return true;
		}
		return false;
	}

	/**
	 * Whether the row of the key belongs to the store: a contract row ("account/conid") whose
	 * contract the store contains, or an order row (the order id) whose order is on one.
	 */
	public boolean contains(String key)
	{
		if (key == null)
			return false;
		int slash = key.lastIndexOf('/');
		try
		{
			if (slash >= 0)
				return contains(Integer.parseInt(key.substring(slash + 1).trim()));
			return hasChain(Long.valueOf(key.trim()));
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	/**
	 * Whether the session's order of the id is on a contract of the store, or on an option of a
	 * contract of the store.
	 */
	public boolean hasChain(Long orderId)
	{
		Order order = orderId == null ? null : AppContext.getInstance().getOrderManager().findOrder(orderId);
		if (order == null || order.getInstrument() == null)
			return false;
		Instrument2 instrument = order.getInstrument();
		return contains(instrument.getConid())
			|| (instrument.getUnderlying() != null && contains(instrument.getUnderlying().getConid()));
	}

	/** The session the chains of the store are of. */
	public AppContext getContext()
	{
		return AppContext.getInstance();
	}

	//----------------------------------------------------------------------------------------------
	public synchronized void addListener(OptionChainListener listener)
	{
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public synchronized void removeListener(OptionChainListener listener)
	{
		listeners.remove(listener);
	}

	/**
	 * The window of the store closes: its chains go, and every listener hears of it (a listener
	 * may remove itself meanwhile).
	 */
	public void release()
	{
		Object[] all;
		synchronized (this)
		{
			clearChains();
			all = listeners.toArray();
		}
		for (int i = 0; i < all.length; i++)
			((OptionChainListener) all[i]).storeReleased(this);
	}

	//----------------------------------------------------------------------------------------------
	/** The contract filter of the chains; null before one is set. */
	public FilterModel getFilter() { return filter; }

	public void setFilter(FilterModel filter)
	{
		this.filter = filter;
	}

	/**
	 * The filter narrowed to the selected chain: the contracts of its type and symbol, and of its
	 * expiry where it has one; null without a filter or a selection.
	 */
	public FilterModel getSelectedFilter()
	{
		if (filter == null || selected == null)
			return null;
		FilterModel chain = filter.filter(selected.getType(), selected.getSymbol());
		String expiry = selected.getExpiry();
		if (expiry == null || expiry.length() == 0)
			return chain;
		FilterModel sameExpiry = new FilterModel();
		for (Iterator i = chain.getFilters().iterator(); i.hasNext();)
		{
			Contract c = (Contract) i.next();
			if (expiry.equals(c.getExpiry()))
				sameExpiry.add(c);
		}
		return sameExpiry;
	}
}
