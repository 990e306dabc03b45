package feature.combo.neutral;

import javax.swing.JFrame;

import jclient.Instrument2;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.SecDefHandlerFactory;
import jclient.SecDefQuery;

import jalrorio.ComboView;
import jalrorio.Context;
import jalrorio.data.ComboFactory;
import jalrorio.proxy.ContractProxy;
import jalrorio.proxy.ProxyBase;

import elrelin.SecDefRequester;

/**
 * Builds the views of a delta-neutral combo: the combination is hedged against the underlying the
 * factory was made with, so each view binds that underlying to the combination's contract. The
 * handlers are those of SecDefHandlerFactory.DEFAULT.
 */
public class NeutralComboFactory implements ComboFactory
{
	private final Instrument2 underlying;

	/**
	 * @param underlying the contract the combination is hedged with; Instrument2.BLANK for none
	 */
	public NeutralComboFactory(Instrument2 underlying)
	{
		this.underlying = underlying;
	}

	public ComboView createFrameView(Context cx, Locator locator, JFrame frame)
	{
		return bind(new ComboView(cx, new ContractProxy(frame, locator)));
	}

	public ComboView createView(Context cx, ProxyBase proxy)
	{
		return bind(new ComboView(cx, proxy));
	}

	public OrderActionHandler createLocatorHandler(SecDefQuery query, Locator locator, SecDefRequester requester)
	{
		return SecDefHandlerFactory.DEFAULT.createLocatorHandler(query, locator, requester);
	}

	public OrderActionHandler createProxyHandler(SecDefQuery query, ProxyBase proxy, SecDefRequester requester)
	{
		return SecDefHandlerFactory.DEFAULT.createProxyHandler(query, proxy, requester);
	}

	/**
	 * A view whose combination has no contract yet is returned as it is.
	 */
	private ComboView bind(ComboView view)
	{
		Instrument2 combo = view.getContract();
		if (combo != null)
		{
			combo.setUnderlying(underlying);
		}
		return view;
	}
}
