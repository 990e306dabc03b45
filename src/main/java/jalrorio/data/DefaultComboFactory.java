/*
 * Both view methods wrap the context in a new ComboView; for frame views the proxy is a new
 * ContractProxy of the frame and locator. Both handler methods pass their arguments unchanged to
 * SecDefHandlerFactory.DEFAULT.
 */
package jalrorio.data;

import javax.swing.JFrame;

import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.SecDefHandlerFactory;
import jclient.SecDefQuery;

import jalrorio.ComboView;
import jalrorio.Context;
import jalrorio.proxy.ContractProxy;
import jalrorio.proxy.ProxyBase;

import elrelin.SecDefRequester;

class DefaultComboFactory
  implements ComboFactory
{
  public ComboView createFrameView(Context cx,
                                      Locator locator,
                                      JFrame frame)
  {
    // Each call builds a new view and a new proxy; nothing is cached between calls.
    return
      new ComboView(cx,
                    new ContractProxy(frame, locator));
  }

  public OrderActionHandler createLocatorHandler(SecDefQuery sdq,
                                           Locator loc,
                                           SecDefRequester ctx)
  {
    return SecDefHandlerFactory.DEFAULT.createLocatorHandler(sdq, loc, ctx);
  }

  public ComboView createView(Context cx,
                                  ProxyBase proxy)
  {
    return
      new ComboView(cx, proxy);
  }

  public OrderActionHandler createProxyHandler(SecDefQuery sdq,
                                           ProxyBase proxy,
                                           SecDefRequester ctx)
  {
    return SecDefHandlerFactory.DEFAULT.createProxyHandler(sdq, proxy, ctx);
  }

}
