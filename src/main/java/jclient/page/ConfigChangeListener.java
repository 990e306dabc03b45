/*
 * Listener that forwards any configuration change to its owning portfolio page.
 */
package jclient.page;

import trader.configuration.ConfigListener;
import trader.configuration.ConfigurationListener;

class ConfigChangeListener implements ConfigurationListener, ConfigListener
{
    final PortfolioPage owner;

    ConfigChangeListener(PortfolioPage o)
    {
        owner = o;
    }

    public void onConfigChanged()
    {
        PortfolioPage.forwardConfigChange(owner);
    }
}
