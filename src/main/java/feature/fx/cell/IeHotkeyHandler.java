package feature.fx.cell;

import jclient.Instrument2;

import jutils.AdjustmentSettings;

/**
 * The two currency labels of an fx pair: the primary one is the instrument's symbol, the secondary
 * one its currency. NONE stands for an instrument that is no pair.
 */
public class IeHotkeyHandler
{
    public static final IeHotkeyHandler NONE = new IeHotkeyHandler( "", "" );

    private final String primaryLabel;

    private final String secondaryLabel;

    private IeHotkeyHandler( final String primaryLabel, final String secondaryLabel )
    {
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
    }

    /**
     * NONE for a missing instrument or one without both a symbol and a currency.
     */
    public static IeHotkeyHandler forInstrument( final Instrument2 instrument )
    {
        if( instrument == null || AdjustmentSettings.isEmpty( instrument.getSymbol() )
            || AdjustmentSettings.isEmpty( instrument.getCurrency() ) )
        {
            return NONE;
        }
        return new IeHotkeyHandler( instrument.getSymbol(), instrument.getCurrency() );
    }

    public String getPrimaryLabel()
    {
        return primaryLabel;
    }

    public String getSecondaryLabel()
    {
        return secondaryLabel;
    }

    /**
     * A reversed quantity is in the primary currency, any other in the secondary one.
     */
    public String getLabel( final boolean reversed )
    {
        return reversed ? primaryLabel : secondaryLabel;
    }
}
