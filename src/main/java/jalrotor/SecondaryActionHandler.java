package jalrotor;

import jclient.AppContext;

import belvalio.UISettings;

import brabeto.ExpandRequest;
import brabeto.PortfolioBase;

import trader.account.PositionMap;

/**
 * An account type with its own summary, position map and enabled flag. Only the five shared
 * instances below are created here.
 */
public abstract class SecondaryActionHandler
{
    /**
     * DEFAULT has an empty name, which toString replaces with a fixed display name.
     */
    public static final SecondaryActionHandler DEFAULT = new DefaultAccountType("");
    public static final SecondaryActionHandler DVP = new DvpAccountType("DVP");
    public static final SecondaryActionHandler AWAY = new AwayAccountType("Away");
    public static final SecondaryActionHandler VIRTUAL = new VirtualAccountType("Virtual");
    public static final SecondaryActionHandler ACCOUNT_SPECIFIC = new AccountSpecificAccountType("AccountSpecific");
    private final String name;
    private final Limits limits = new Limits();

    /**
     * The position limits of an account type by symbol, such as the largest quantity a DVP
     * request may move.
     */
    public static class Limits
    {
        private final java.util.Map bySymbol = new java.util.HashMap();

        public synchronized void put(String symbol, ExpandRequest limit)
        {
            bySymbol.put(symbol, limit);
        }

        /** The limit of the symbol, or null when it has none. */
        public synchronized ExpandRequest lookup(String symbol)
        {
            return (ExpandRequest) bySymbol.get(symbol);
        }
    }

    public Limits getLimits()
    {
        return limits;
    }
    
    public String getName()
    {
        return name;
    }
    
    public abstract PortfolioBase getSummary();
    
    public abstract PositionMap getProvider();
    
    public abstract boolean isEnabled();
    
    public abstract void setEnabled(boolean enable);
    
    /**
     * Looks up the shared context on every call instead of caching it.
     */
    protected AppContext getClient()
    {
        return AppContext.instance();
    }
    
    protected UISettings getSettings()
    {
        return getClient().getSettings().getUISettings();
    }
    
    protected SecondaryActionHandler(String name)
    {
        this.name = name;
    }
    
    // the unnamed default type is shown under the broker's name
    @Override
    public String toString()
    {
        return jutils.AdjustmentSettings.isEmpty(name) ? "Northwind" : name;
    }
}
