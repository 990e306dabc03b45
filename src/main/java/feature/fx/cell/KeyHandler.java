package feature.fx.cell;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Keys of an order cell: Enter runs the cell's action, where it has one.
 */
class KeyHandler extends KeyAdapter
{
    final OrderCell owner;
    final Runnable enterAction;

    /**
     * @param enterAction run on Enter; null for none
     */
    KeyHandler( final OrderCell owner, final Runnable enterAction )
    {
        this.owner = owner;
        this.enterAction = enterAction;
    }

    @Override
    public void keyPressed( final KeyEvent e )
    {
        if( e.getKeyCode() == KeyEvent.VK_ENTER && enterAction != null )
        {
            enterAction.run();
        }
    }
}
