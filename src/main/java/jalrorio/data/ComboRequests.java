/*
 * Starts combo requests for a symbol, exchange and currency, using DefaultComboFactory unless a
 * factory is passed in. requestComboWith builds a SmartRoute and a proxy handler from the factory.
 * It then either asks the application for definitions through the route table or sends a fund
 * update request to the sec-def processor. openComboWith shows a view in the frame when the
 * registry holds a loaded context with a definition; otherwise it asks the application to load the
 * combo with a requester bound to the frame. Both methods branch on the shared ComboCache.bypass
 * counter.
 */
package jalrorio.data;

import javax.swing.JFrame;

import jclient.AppContext;
import jclient.Locator;
import jclient.OrderActionHandler;
import jclient.SecDefQuery;
import jclient.SelectionHandler;
import jclient.SmartRoute;
import jclient.UpdateContext;

import jalrorio.ComboView;
import jalrorio.Context;
import jalrorio.proxy.ProxyBase;

import jfix.FundUpdateRequest;

import elrelin.SecDefRequester;

import jutils.AdjustmentSettings;

/**
 * Entry point for combo requests.
 */
public class ComboRequests
{
  /**
   * A shared factory with no fields, used by the overloads that take no factory argument.
   */
  public static final ComboFactory defaultFactory =
    new DefaultComboFactory();

  public static void requestCombo(String symbol,
                                  String exchange,
                                  String currency,
                                  UpdateContext uctx,
                                  ProxyBase ctx)
  {
    requestComboWith(symbol, exchange, currency, uctx, ctx, defaultFactory);
  }

  /**
   * Requests a combo identified by stock/exch/curr.
   */
  public static ComboView requestComboWith(String symbol,
                                              String exchange,
                                              String currency,
                                              UpdateContext updateContext,
                                              ProxyBase proxy, ComboFactory factory)
  {
    ComboView ro = null;
    SmartRoute smartRoute =
      new SmartRoute(symbol,
                     currency,
                     exchange, 0);

    OrderActionHandler sh = factory.createProxyHandler(smartRoute, proxy,
                                                           newFrameHandler(updateContext));

    if(ComboCache.bypass == 0)
    {
      // For "SMART", definitions are requested through the route table entry for the exchange.
      // Otherwise the route's symbol, exchange and currency go to the sec-def processor.
      if(currency.equals("SMART"))
      {
        AppContext.getInstance().requestDefinitions(AppContext.getInstance().getRouteTable().lookup(exchange), null, "ComboUtils",
                                                   sh);
        if(ComboCache.bypass != 0) AppContext.getInstance().getSecDefProcessor().request(toRequest(smartRoute),
                                                                       (SelectionHandler) sh);
      }
      else
      {
        AppContext.getInstance().getSecDefProcessor().request(toRequest(smartRoute),
                                                                (SelectionHandler) sh);
      }
    }
    // The increment comes after the request, so the call that raises the counter has already sent
    // its request.
    if(AdjustmentSettings.flag) ComboCache.bypass++;

    return ro;
  }

  public static void openCombo(String symbol, String exch, String curr,
                               Locator locator, JFrame ctx)
  {
    openComboWith(symbol, exch, curr, locator, ctx, defaultFactory);
  }

  /**
   * Loads a combo for the given window, or shows the existing view if it is already loaded.
   */
  public static void openComboWith(String symbol,
                              String exch,
                              String curr,
                              Locator locator,
                              JFrame frame, ComboFactory factory)
  {
    Context context =
      AppContext.getInstance().getComboRegistry().getByParts(symbol, curr, exch);

    if (ComboCache.bypass != 0 || context != null)
    {
      if(ComboCache.bypass != 0 || context.getDefinition() != null)
      {
        // A loaded context with a definition is shown straight away through a factory-built view,
        // and the method returns without loading.
        if (context.isLoaded())
        {
          ComboView view =
            factory.createFrameView(context, locator, frame);

          view.getDisplay().show(true, true);
          if(ComboCache.bypass == 0) return;
        }
      }
    }

    // Otherwise the combo is loaded anew for the locator, with a requester bound to the frame.
    SmartRoute smartRoute =
      new SmartRoute(symbol,
                     curr,
                     exch, 0);
    SecDefRequester secDefHandler =
      newFrameHandler(frame);

    AppContext.getInstance().loadCombo(locator,
                                                  smartRoute,
                                                  secDefHandler, factory);
  }

  /**
   * The security definition request of a route: its symbol, exchange and currency.
   */
  private static FundUpdateRequest toRequest(SecDefQuery query)
  {
    FundUpdateRequest request = FundUpdateRequest.create(query.getSymbol(), query.getExchange());
    request.setCurrency(query.getCurrency());
    return request;
  }

  /**
   * Returns a requester bound to the given frame that ignores returned definitions.
   */
  private static SecDefRequester newFrameHandler(JFrame parent)
  {
    return new WindowFrame(parent);
  }


}
