/*
 * Default account type whose summary and position map come from the application's portfolio
 * manager. Its enabled flag is the UI setting for showing zero positions, read and written
 * directly, so toggling it changes that setting.
 */
package jalrotor;

import brabeto.PortfolioBase;

import trader.account.PositionMap;

class DefaultAccountType extends SecondaryActionHandler
{
    DefaultAccountType(String name)
    {
        super(name);
    }

    @Override
    public PortfolioBase getSummary()
    {
        return getClient().getPortfolioManager().getSummary();
    }

    @Override
    public PositionMap getProvider()
    {
        return getClient().getPortfolioManager().getPositionSource().getPositionMap();
    }

    @Override
    public boolean isEnabled()
    {
        return getSettings().getShowZeroPosition();
    }

    @Override
    public void setEnabled(boolean enable)
    {
        getSettings().setShowZeroPosition(enable);
    }
}
