/*
 * Window controller for the click-trader window kind: it registers a window factory under
 * "ClickTrader", opens a window for an instrument, finds an open window for an instrument to serve
 * as update context, and restores saved windows. Disposal disposes every window in the registry.
 * The click-trader config is looked up in the app settings on each call.
 */
package norveza;

import feature.disaster.DisasterRecoverable;

import lannovio.BaseBookWindow;
import lannovio.IRestrictedWindow;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.OrderFactory;
import jclient.UpdateContext;

import belvalio.ClickTraderContent;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;

import trader.common.WindowController;
import trader.common.WindowKind;
import trader.common.WindowPlacement;
import trader.common.data.PositionCallback;
import trader.common.tag.Tags;
import trader.configuration.ConfigurationProvider;

public class ClickTraderWindowController extends WindowController
  implements ConfigurationProvider, DisasterRecoverable
{
  public ClickTraderWindowController(AppContext context)
  {
    super(context, WindowKind.CLICK_TRADER);
  }

  @Override
  public void dispose()
  {
    getWindowRegistry().disposeAll();
  }

  public ClickTraderConfig getClickTraderConfig() {
    return getAppContext().getSettings().getTraderSettings().getClickTraderConfig();
  }

  public String getName()
  {
    return "ClickTrader";
  }

  @Override
  public Class getContentClass()
  {
    return ClickTraderContent.class;
  }

  public UpdateContext findOrCreateWindow(Instrument2 instrument)
  {
    // Searches the registry with a filter on the instrument; when nothing matches, the app's
    // default update context is returned instead.
    BaseBookWindow windowInfo = getWindowRegistry().findWindow(new ClickTraderWindowFilter(this, instrument));
    return windowInfo != null ? (UpdateContext)windowInfo.getWindow() : 
      getAppContext().getDefaultUpdateContext();
  }

  /**
   * Synchronized so concurrent opens run one at a time; outside altFlow a null instrument becomes
   * Instrument2.DEFAULT.
   */
  public synchronized void showWindow(Instrument2 instrument, OrderFactory orderFactory)
  {
    if (!ClickTraderFrame.altFlow && instrument == null) {
      instrument = Instrument2.DEFAULT;
    }
    openWindow(IRestrictedWindow.Type.CLICK_TRADER_WINDOW, Tags.CLICK_TRADER_WINDOW, instrument, 
      null, null, orderFactory, WindowGroup.GROUP_NONE, false);
  }

  public void registerWindow()
  {
    registerFactory("ClickTrader", new WindowFactoryListener(this));
  }

  /**
   * Static bridge that lets package classes call the controller's restore.
   */
  static void restoreWindow(ClickTraderWindowController manager, WindowConfiguration configuration, WindowPlacement placement, PositionCallback callback, boolean activate)
  {
    manager.restore(configuration, placement, callback, activate);
  }
}
