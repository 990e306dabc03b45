package feature.fx.cell;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Base of the cells of the FX trader: a panel of its owner that holds the cell's child components,
 * shows the cell's right click menu on a popup trigger, and lays the cell out again when its size
 * changes. Subclasses call initialize once they are built.
 */
public abstract class CellBase extends JPanel
{
    private final Owner owner;

    protected CellBase( final Owner owner )
    {
        super( null );
        this.owner = owner;
    }

    public Owner getOwner()
    {
        return owner;
    }

    /**
     * The menu of a right click on the cell; null for none.
     */
    protected abstract RightClick buildRightClick();

    protected abstract Component[] getChildComponents();

    /**
     * Lays the cell out; isChange is true when what it shows or its size changed.
     */
    protected abstract void refreshLayout( boolean isChange );

    /**
     * Adds the child components and the listeners, then lays the cell out.
     */
    public void initialize()
    {
        final Component[] children = getChildComponents();
        for( int i = 0; i < children.length; i++ )
        {
            add( children[ i ] );
        }
        addMouseListener( new MouseAdapter() {
            @Override
            public void mousePressed( final MouseEvent e )
            {
                showMenu( e );
            }

            @Override
            public void mouseReleased( final MouseEvent e )
            {
                showMenu( e );
            }
        } );
        addComponentListener( new ComponentAdapter() {
            @Override
            public void componentResized( final ComponentEvent e )
            {
                refreshLayout( true );
            }
        } );
        refreshLayout( true );
    }

    private void showMenu( final MouseEvent e )
    {
        if( !e.isPopupTrigger() )
        {
            return;
        }
        final RightClick menu = buildRightClick();
        if( menu != null )
        {
            menu.show( this, e.getX(), e.getY() );
        }
    }
}
