/*
 * Defines one side of an order cell as an abstract strategy with two shared instances, LEFT and
 * RIGHT. Subclasses supply per-instrument bounds and pixel geometry, along with labels, values,
 * colors, menus and tooltips for order data. describe and toString build on getSideFor. Static
 * helpers invert prices, format labels, test whether an order type is modifiable, and build an
 * HTML tooltip for an order.
 */
package feature.fx.cell;

import feature.oats.enums.Side;

import java.awt.Color;

import jclient.Instrument2;
import jclient.Order;
import syvivio.OrderTypes;
import jutils.AdjustmentSettings;

public abstract class TickSide
{
    public static final TickSide LEFT = new LeftTickSide();
    public static final TickSide RIGHT = new RightTickSide();
    abstract double getLowerBound( Instrument2 instrument );
    
    abstract double getUpperBound( Instrument2 instrument );
    
    abstract double getMidpoint( Instrument2 instrument );
    
    abstract int getStartPixel( Instrument2 instrument );
    
    abstract int getEndPixel( Instrument2 instrument );
    
    abstract int getBarStart( Instrument2 instrument );
    
    abstract int getBarEnd( Instrument2 instrument );
    
    abstract int getLabelOffset( Instrument2 instrument );
    
    abstract int getLabelWidth( Instrument2 instrument );
    
    abstract int getLabelHeight( Instrument2 instrument );
    
    public abstract double getTickSize( Instrument2 instrument );
    
    public abstract Side getSideFor( boolean buy );
    
    public abstract int getAlignment();
    
    public abstract ValueSet getValues( OrderData data );
    
    public abstract LabelSet getLabels( OrderData data );
    
    public abstract boolean isInverted();
    
    public abstract boolean hasTick( OrderData data );
    
    public abstract RightClick buildRightClick( boolean buy );
    
    public abstract Color pickColor( ColorModel colorModel, boolean buy );
    
    public abstract String getTooltipText( OrderData data );
    @Override
    public final String toString()
    {
        // Always reports the display name for the sell side (false).
        return "TickSide [" + describe( false ) + "]";
    }
    /**
     * Maps the buy flag to a Side through getSideFor and returns that Side's display name;
     * OrderCell uses it for the caption.
     */
    public String describe( final boolean i )
    {
        return getSideFor( i ).getDisplayName();
    }
    /**
     * Leaves 0 and Double.MAX_VALUE unchanged, so zero never turns into infinity; for example,
     * 1.25 becomes 0.8.
     */
    public static double reciprocal( final double price )
    {
        double result = price;
        if( price != 0 && price != Double.MAX_VALUE )
        {
            result = 1.0 / price;
        }
        return result;
    }
    private static String toString(
        final String symbol,
        final int priceMagnifier,
        final String currency )
    {
        // Joins the parts with single spaces, for example "ABC", 100, "XYZ" becomes "ABC 100 XYZ".
        final StringBuilder sb = new StringBuilder();
        return sb.append( symbol ).append( " " ).append( priceMagnifier )
            .append( " " ).append( currency ).toString();
    }
    private static String buildIdealLabel(final String exc, final String sec, final Instrument2 i)
    {
        // "IDEAL" first serves as the exchange to compare against. With sec "ABC" and exc "XYZ" on
        // that exchange the result is "ABC.XYZ (IDEAL)", and on any other exchange it is
        // "ABC.XYZ".
        String result = "IDEAL";
        if( result.equals( i.getExchange() ))
        {
            result = sec + "." + exc + " (" + i.getExchange() + ")"; 
        }
        else
        {
            result = sec + "." + exc;
        }
        return result;   
    }
    public static boolean isModifiable( final Order order )
    {
        // The result is true only for the two ticket-edited order types.
        boolean result = false;
        if( order.getOrderType() == OrderTypes.TICKET_EDITED )
        {
            result = true;
        }
        else if( order.getOrderType() == OrderTypes.TICKET_EDITED_ALT )
        {
            result = true;
        }
        return result;
    }
    public static String buildOrderHtml( final Order order )
    {
        // Text that starts with an html tag is rendered as HTML by Swing, so the converted
        // description and the editing hint appear on separate lines.
        final StringBuilder result = new StringBuilder();
        result.append( "<html>" );
        final String elseAt = AdjustmentSettings.toHtml( order
            .getDescription() );
        result.append( elseAt ).append( "<br>" );
        result
            .append( "Right click on the order, select <i>Modify - Order Ticket</i> to edit" );
        result.append( "</html>" );
        return result.toString();
    }
}
