package trader.common.factory;

import belvalio.WindowConfiguration;

import trader.common.WindowSettings;

/**
 * Makes the windows of a window controller, under the name it is registered with
 * (WindowController.registerFactory): the window keeps its state in the configuration and opens
 * with the settings.
 */
public interface WindowCreator
{
    void create(WindowConfiguration configuration, WindowSettings settings);
}
