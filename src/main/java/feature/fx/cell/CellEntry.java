package feature.fx.cell;

import jclient.Instrument2;

/**
 * What an fx cell trades: the side of the pair it quotes and the instrument whose market rules
 * its prices and quantities follow.
 */
public class CellEntry
{
    private final ReversePositionHotkey type;

    private final Instrument2 instrument;

    public CellEntry( final ReversePositionHotkey type, final Instrument2 instrument )
    {
        this.type = type;
        this.instrument = instrument;
    }

    /**
     * ACTION for the pair as listed, REVERSE for its reciprocal.
     */
    public ReversePositionHotkey getType()
    {
        return type;
    }

    /**
     * The instrument the cell trades; its market rules apply to the cell's orders.
     */
    public Instrument2 getRules()
    {
        return instrument;
    }
}
