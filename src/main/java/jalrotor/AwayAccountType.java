package jalrotor;

import brabeto.PortfolioBase;

import trader.account.PositionMap;

/**
 * The away (cash held at other brokers) account type. It keeps its own positions and enabled flag; its summary is the portfolio
 * that registers for it.
 */
class AwayAccountType extends SecondaryActionHandler
{
    private final PositionMap positions = new PositionMap();
    private PortfolioBase summary;
    private boolean enabled;

    AwayAccountType(String name)
    {
        super(name);
    }

    @Override
    public PortfolioBase getSummary()
    {
        return summary;
    }

    void setSummary(PortfolioBase summary)
    {
        this.summary = summary;
    }

    @Override
    public PositionMap getProvider()
    {
        return positions;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enable)
    {
        enabled = enable;
    }
}
