package feature.fx.cell;

import feature.oats.enums.Side;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.SwingConstants;

import jclient.Instrument2;
import jclient.PriceMath;

/**
 * A side of an fx cell as it quotes its pair: the bid side (where the cell's orders sell into the
 * bid, drawn on the left) or the ask side (drawn on the right, mirrored). A cell is CELL_WIDTH
 * pixels wide, each side taking half of it; a side's bar runs from its outer edge by the share of
 * its price between the pair's lower and upper price bounds.
 */
abstract class QuoteSide extends TickSide
{
    static final int CELL_WIDTH = 224;

    static final int CELL_HEIGHT = 130;

    private static final int MARGIN = 4;

    private static final int DEFAULT_DECIMALS = 5;

    private final boolean bidSide;

    QuoteSide( final boolean bidSide )
    {
        this.bidSide = bidSide;
    }

    /**
     * The bid for the bid side, the ask for the other; Double.MAX_VALUE while none is set.
     */
    double getPrice( final Instrument2 instrument )
    {
        final PriceMath quote = instrument.getPriceMath();
        final double price = bidSide ? quote.getBid() : quote.getAsk();
        return PriceMath.isPriceSet( price ) ? price : Double.MAX_VALUE;
    }

    @Override
    double getLowerBound( final Instrument2 instrument )
    {
        return instrument.getPriceMath().getLowerBound();
    }

    @Override
    double getUpperBound( final Instrument2 instrument )
    {
        return instrument.getPriceMath().getUpperBound();
    }

    /**
     * Halfway between bid and ask; the side's own price while the other is missing.
     */
    @Override
    double getMidpoint( final Instrument2 instrument )
    {
        final PriceMath quote = instrument.getPriceMath();
        return quote.hasBidAndAsk() ? ( quote.getBid() + quote.getAsk() ) / 2 : getPrice( instrument );
    }

    @Override
    int getStartPixel( final Instrument2 instrument )
    {
        return bidSide ? 0 : CELL_WIDTH / 2;
    }

    @Override
    int getEndPixel( final Instrument2 instrument )
    {
        return bidSide ? CELL_WIDTH / 2 : CELL_WIDTH;
    }

    @Override
    int getBarStart( final Instrument2 instrument )
    {
        return bidSide ? getStartPixel( instrument ) : getEndPixel( instrument ) - getBarLength( instrument );
    }

    @Override
    int getBarEnd( final Instrument2 instrument )
    {
        return bidSide ? getStartPixel( instrument ) + getBarLength( instrument ) : getEndPixel( instrument );
    }

    /**
     * The share of the side's width that its price reaches between the bounds; none while the
     * price or the bounds are missing.
     */
    private int getBarLength( final Instrument2 instrument )
    {
        final double lower = getLowerBound( instrument );
        final double upper = getUpperBound( instrument );
        final double price = getPrice( instrument );
        if( !PriceMath.isPriceSet( lower ) || !PriceMath.isPriceSet( upper ) || upper <= lower
            || price == Double.MAX_VALUE )
        {
            return 0;
        }
        final double share = Math.max( 0, Math.min( 1, ( price - lower ) / ( upper - lower ) ) );
        return (int)Math.round( share * ( getEndPixel( instrument ) - getStartPixel( instrument ) ) );
    }

    @Override
    int getLabelOffset( final Instrument2 instrument )
    {
        return bidSide ? getStartPixel( instrument ) + MARGIN
            : getEndPixel( instrument ) - MARGIN - getLabelWidth( instrument );
    }

    @Override
    int getLabelWidth( final Instrument2 instrument )
    {
        return CELL_WIDTH / 2 - 2 * MARGIN;
    }

    @Override
    int getLabelHeight( final Instrument2 instrument )
    {
        return CELL_HEIGHT - 2 * MARGIN;
    }

    @Override
    public double getTickSize( final Instrument2 instrument )
    {
        return instrument.getTickSize();
    }

    @Override
    public Side getSideFor( final boolean buy )
    {
        return buy ? Side.BUY : Side.SELL_LONG;
    }

    @Override
    public int getAlignment()
    {
        return bidSide ? SwingConstants.LEFT : SwingConstants.RIGHT;
    }

    /**
     * The size quoted at the side's price, pointing up when the price stands above the close and
     * down when below.
     */
    @Override
    public ValueSet getValues( final OrderData data )
    {
        final Instrument2 instrument = data.getInstrument();
        final PriceMath quote = instrument.getPriceMath();
        final int size = bidSide ? quote.getBidSize() : quote.getAskSize();
        final double price = getPrice( instrument );
        final double close = quote.getClose();
        ValueKind kind = ValueKind.NONE;
        if( price != Double.MAX_VALUE && PriceMath.isPriceSet( close ) && price != close )
        {
            kind = price > close ? ValueKind.UP : ValueKind.DOWN;
        }
        return new ValueSet( size > 0 && size != Integer.MAX_VALUE ? String.valueOf( size ) : "", kind );
    }

    /**
     * The side's price with the decimals of the pair's price increment (five where its rules name
     * none), cut as LabelSet.of does; LabelSet.EMPTY while there is no price.
     */
    @Override
    public LabelSet getLabels( final OrderData data )
    {
        final Instrument2 instrument = data.getInstrument();
        final double price = getPrice( instrument );
        if( price == Double.MAX_VALUE )
        {
            return LabelSet.EMPTY;
        }
        final int decimals = instrument.getMarketRules() != null ? BigDecimal.valueOf( instrument.getTickSize() ).stripTrailingZeros().scale() : DEFAULT_DECIMALS;
        return LabelSet.of( BigDecimal.valueOf( price ).setScale( decimals, RoundingMode.HALF_UP ).toPlainString() );
    }

    /**
     * Only the ask side is drawn mirrored.
     */
    @Override
    public boolean isInverted()
    {
        return !bidSide;
    }

    /**
     * A side shows the tick (the info icon) while an order works at it.
     */
    @Override
    public boolean hasTick( final OrderData data )
    {
        return data.getOrder() != null;
    }

    @Override
    public RightClick buildRightClick( final boolean buy )
    {
        return new RightClick( getSideFor( buy ) );
    }

    @Override
    public Color pickColor( final ColorModel colorModel, final boolean buy )
    {
        return buy ? colorModel.getBuyColor() : colorModel.getSellColor();
    }

    /**
     * The working order's description and how to modify it; null without an order.
     */
    @Override
    public String getTooltipText( final OrderData data )
    {
        return hasTick( data ) ? buildOrderHtml( data.getOrder() ) : null;
    }
}
