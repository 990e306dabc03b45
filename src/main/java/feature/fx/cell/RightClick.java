package feature.fx.cell;

import feature.oats.enums.Side;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * The menu a right click on an fx cell shows, headed by the side the cell trades.
 */
public class RightClick extends JPopupMenu
{
    private final Side side;

    public RightClick( final Side side )
    {
        this.side = side;
        final JMenuItem title = new JMenuItem( side.getDisplayName() );
        title.setEnabled( false );
        add( title );
    }

    public Side getSide()
    {
        return side;
    }
}
