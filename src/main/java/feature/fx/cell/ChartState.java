package feature.fx.cell;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Mouse handling of an order cell: a press gives it the focus, a click places the cell's order on
 * its pair (through the cell's owner), and a double click runs the cell's action, where it has one.
 */
class ChartState extends MouseAdapter
{
    final OrderCell owner;
    final Runnable doubleClickAction;

    /**
     * @param doubleClickAction run on a double click; null for none
     */
    ChartState( final OrderCell owner, final Runnable doubleClickAction )
    {
        this.owner = owner;
        this.doubleClickAction = doubleClickAction;
    }

    @Override
    public void mousePressed( final MouseEvent e )
    {
        owner.requestFocusInWindow();
    }

    @Override
    public void mouseClicked( final MouseEvent e )
    {
        if( e.getClickCount() == 2 && doubleClickAction != null )
        {
            doubleClickAction.run();
        }
        else if( e.getClickCount() == 1 && SwingUtilities.isLeftMouseButton( e ) )
        {
            owner.getOwner().placeOrder( owner.getOrderData() );
        }
    }
}
