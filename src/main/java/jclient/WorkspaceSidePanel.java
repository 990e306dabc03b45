/*
 * Workspace view split into a side strip on the left and a content area in the centre. The side
 * strip holds the toolbar and the navigator of a PageView, centred vertically by wrapVertically;
 * the centre holds the PageView itself. The constructor builds the strip with the toolbar and then
 * calls refresh to attach the navigator and page view; clear detaches those two, and a later
 * refresh attaches them again.
 */
package jclient;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import trader.workspace.ui.PageView;

class WorkspaceSidePanel extends WorkspaceView 
{    
    /**
     * Minimum size for the centre panel, so a layout can shrink it to 10 by 10 but no further.
     */
    private static final Dimension MIN_SIZE = new Dimension( 10, 10 );
    
    // Components 
    private final TableView host;
      
    private final JPanel centerPanel;
    
    private final JPanel sidePanel;	
    
    private AppContext getContext()
    { return host.getAppContext(); }

    private final PageView contentView;

    public WorkspaceSidePanel( TableView host )
    { 
	super( host.getAppContext() );
        
        this.host = host;
        
        contentView = new PageView(
            getContext() );
        
        // Side panel
        sidePanel = 
            new JPanel( new BorderLayout() );
        centerPanel = new JPanel( new BorderLayout() );
        
        // Clear main content panel
        getContentPanel().removeAll();
        
        // Background color
        getContentPanel().setBackground( getBackground() );
        
        // Both inner panels are transparent so the content panel's background shows through them.
        sidePanel.setOpaque( false );
        
        // Make center panel transparent
        centerPanel.setOpaque( false );
        
        centerPanel.setMinimumSize( MIN_SIZE );

        // The toolbar sits on the east edge of the side panel; refresh puts the navigator on its
        // west edge.
        sidePanel.add( getToolBar(), BorderLayout.EAST );
        
        // Empty border of 1 pixel on the left and 2 on the right around the toolbar.
        getToolBar().setBorder( 
            BorderFactory.createEmptyBorder( 
                0, 1, 0, 2 ) );

        // Wrapping happens here, when the side panel holds only the toolbar; refresh later resets
        // its maximum height to include the navigator.
        getContentPanel().add(
            wrapVertically( sidePanel ), 
                BorderLayout.WEST );

        getContentPanel().add( centerPanel,
            BorderLayout.CENTER );
        
        refresh();
    }

    // Methods            
    public void refresh()
    {
        // The navigator is added only when it is not already a child of the side panel, so
        // repeated refresh calls don't add it twice.
        if ( contentView.getNavigator().getParent() != sidePanel )
            sidePanel.add( contentView.getNavigator(), 
                BorderLayout.WEST );
        
        // Cap the side panel at its current preferred height, which now includes the navigator.
        sidePanel.setMaximumSize( 
            new Dimension( 
                Integer.MAX_VALUE, 
                sidePanel.getPreferredSize().height ) );
        
        // Set content view
        centerPanel.removeAll();
        
        centerPanel.add( contentView, BorderLayout.CENTER );
                                
        // revalidate lays out the changed children before repaint draws them.
        revalidate(); repaint();
    }
    
    /**
     * Removes the navigator and the page view but leaves the toolbar; invalidating the parent
     * passes the change up to the enclosing layout.
     */
    public void clear()
    {
        sidePanel.remove( contentView.getNavigator() );
        
        centerPanel.removeAll();
        
        if ( getParent() != null )
        { getParent().invalidate(); }
        
        revalidate();
        
        repaint();
    }    
    
    /**
     * Centres a panel vertically in a transparent vertical box with glue above and below. Capping
     * the panel's maximum height at its current preferred height stops the box from stretching it,
     * so the glue takes the spare space; the width stays unbounded.
     */
    public static JPanel wrapVertically( JPanel panel )
    {              
        JPanel buffer = new JPanel();
        
        panel.setMaximumSize( 
            new Dimension( 
                Integer.MAX_VALUE, 
                panel.getPreferredSize().height ) );
        
        buffer.setLayout( new BoxLayout( buffer, BoxLayout.Y_AXIS ) );
        
        buffer.setOpaque( false );

        buffer.add( Box.createVerticalGlue() );
                
        buffer.add( panel );
        
        buffer.add( Box.createVerticalGlue() );
                
        return buffer;        
    }    
}
