package feature.fx.cell;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import jutils.Colors;

/**
 * The model of fx cells: the cells listen to it (fireChanged tells them to draw anew), and it
 * gives their colours on a bright background: the buy side in the buy colour, the sell side in
 * the sell colour, prices and values in the normal colour, a stale price (one that is not live)
 * greyed and its cell tinted.
 */
public class ColorModel
{
    public static final ColorModel DEFAULT = new ColorModel( Colors.BUY_COLOR, Colors.SELL_COLOR );

    private static final Color STALE = Color.GRAY;

    private final Color buyColor;
    private final Color sellColor;
    private final Color neutralColor = Colors.PANEL_BACKGROUND;
    private final List listeners = new ArrayList();

    public ColorModel( final Color buyColor, final Color sellColor )
    {
        this.buyColor = buyColor;
        this.sellColor = sellColor;
    }

    public synchronized void addListener( final SecurityFilter listener )
    {
        if( !listeners.contains( listener ) )
        {
            listeners.add( listener );
        }
    }

    public synchronized void removeListener( final SecurityFilter listener )
    {
        listeners.remove( listener );
    }

    /**
     * Tells the cells of the model that what they show changed, e.g. a quote of their pair.
     */
    public void fireChanged()
    {
        final Object[] current;
        synchronized( this )
        {
            current = listeners.toArray();
        }
        for( int i = 0; i < current.length; i++ )
        {
            ( (SecurityFilter)current[ i ] ).modelChanged();
        }
    }

    /**
     * The colour a cell is tinted with: the neutral colour itself (no tint) while its price is
     * live, the stale colour while it is not.
     */
    public Color getFlashColor( final LabelSet labels )
    {
        return labels.isLive() ? neutralColor : STALE;
    }

    /**
     * The colour of the side for an order of the direction, as the side picks it.
     */
    public Color getSelectionColor( final TickSide side, final boolean buy )
    {
        return side.pickColor( this, buy );
    }

    /**
     * True: the colours are made for a bright background.
     */
    public boolean isBright()
    {
        return true;
    }

    public Color getBorderColor()
    {
        return Color.GRAY;
    }

    public Color getCaptionColor()
    {
        return Colors.LABEL;
    }

    public Color getPriceColor( final LabelSet labels )
    {
        return labels.isLive() ? Colors.NORMAL : STALE;
    }

    /**
     * Up in the up colour, down in the down colour, else the normal colour.
     */
    public Color getTrendColor( final ValueSet values )
    {
        if( values.getKind() == ValueKind.UP )
        {
            return Colors.UP;
        }
        return values.getKind() == ValueKind.DOWN ? Colors.DOWN : Colors.NORMAL;
    }

    public Color getLabelColor()
    {
        return Colors.LABEL;
    }

    public Color getValueColor()
    {
        return Colors.NORMAL;
    }

    /**
     * The colour that getFlashColor gives for no tint; compared by identity.
     */
    public Color getNeutralColor()
    {
        return neutralColor;
    }

    public Color getBuyColor()
    {
        return buyColor;
    }

    public Color getSellColor()
    {
        return sellColor;
    }
}
