package feature.fx.cell;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Paints the box of an fx cell: an outline with rounded corners of the given arc, a square
 * outline (plain), or a rounded box filled in one colour and outlined in another.
 */
public class BorderPainter
{
    private final int arc;
    private final Color fill;
    private final Color outline;

    private BorderPainter( final int arc, final Color fill, final Color outline )
    {
        this.arc = arc;
        this.fill = fill;
        this.outline = outline;
    }

    public static BorderPainter create( final int arc, final Color outline )
    {
        return new BorderPainter( arc, null, outline );
    }

    public static BorderPainter createPlain( final int arc, final Color outline )
    {
        return new BorderPainter( 0, null, outline );
    }

    public static BorderPainter create( final int arc, final Color fill, final Color outline )
    {
        return new BorderPainter( arc, fill, outline );
    }

    /**
     * Paints the box just inside the rectangle.
     */
    public void paint( final Component component, final Graphics graphics, final Rectangle rect )
    {
        final int width = rect.width - 1;
        final int height = rect.height - 1;
        if( width <= 0 || height <= 0 )
        {
            return;
        }
        if( fill != null )
        {
            graphics.setColor( fill );
            graphics.fillRoundRect( rect.x, rect.y, width, height, arc, arc );
        }
        if( outline != null )
        {
            graphics.setColor( outline );
            graphics.drawRoundRect( rect.x, rect.y, width, height, arc, arc );
        }
    }
}
