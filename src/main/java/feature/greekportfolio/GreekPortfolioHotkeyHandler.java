package feature.greekportfolio;

import jclient.AppContext;

import trader.common.hotkey.HotkeyHandler;
import trader.order.OrderSource2;

/**
 * The hotkey handler of the greek portfolio window: its hotkeys run in the greek portfolio hotkey
 * context, and orders sent through it come from the option portfolio source. The window supplies
 * its frame, hotkeys and columns.
 */
public abstract class GreekPortfolioHotkeyHandler extends HotkeyHandler {

  protected GreekPortfolioHotkeyHandler(AppContext context) {
    super(context, OrderSource2.OPTION_PORTFOLIO);
  }
}
