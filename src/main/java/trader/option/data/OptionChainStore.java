package trader.option.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

import jalrorio.FilterModel;

import jfix.InstrumentType;

/**
 * What the option trader works on: the underlying it was opened for, the option chains asked for
 * on it, the contract filter of those chains and the chain selected in the window.
 */
public class OptionChainStore
{
	private Instrument2 underlying;
	private final List chains = new ArrayList();
	private FilterModel filter;
	private Instrument2 selected;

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
	public void replaceChains(List items)
	{
		chains.clear();
		chains.addAll(items);
		if (!chains.contains(selected))
			selected = null;
	}

	/** Drops every chain and the selection. */
	public void clearChains()
	{
		chains.clear();
		selected = null;
	}

	public Instrument2 getSelected() { return selected; }

	/** Selects the chain of the instrument; null clears the selection. */
	public void select(Instrument2 chain)
	{
		selected = chain;
	}

	//----------------------------------------------------------------------------------------------
	/** The contract filter of the chains; null before one is set. */
	public FilterModel getFilter() { return filter; }

	public void setFilter(FilterModel filter)
	{
		this.filter = filter;
	}

	/**
	 * The filter narrowed to the selected chain; null without a filter or a selection.
	 */
	public FilterModel getSelectedFilter()
	{
		if (filter == null || selected == null)
			return null;
		return filter.filter(selected.getType(), selected.getSymbol());
	}
}
