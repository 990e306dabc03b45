package trader.common.factory;

import belvalio.IContentProvider;

import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.TraderConfig;

/**
 * A trading window as the source of orders: its hotkey handler makes them, its configuration lays
 * out the table that lists them, and its content keeps the state of that table.
 */
public interface OrderSourceProvider extends IContentProvider
{
    HotkeyHandler getHotkeyHandler();

    TraderConfig getConfig();
}
