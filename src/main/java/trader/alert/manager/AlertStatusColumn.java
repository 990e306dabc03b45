/*
 * Shows each alert's state as centred text over a progress bar. getCellText and renderCell test
 * states in the same order (active, suspended, pending, finished but not accepted, expired,
 * unknown) and the first match wins. renderCell paints the renderer with the alert's order-state
 * style, except pending, which uses the fixed pending style. It also highlights triggered but
 * unacknowledged rows and fills the bar from the alert's progress.
 */
package trader.alert.manager;

import java.awt.Component;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;
import jclient.RowType;

import jfix.FixOrderState;
import jfix.OrderStateStyle;

import jtable.basic.BasicTable;
import jtable.basic.ui3d.ProgressTextRenderer3D;

import trader.alert.data.Alert;
import trader.common.tag.Tags;

/**
 * Column for displaying alert status text and progress in the manager.
 */
public class AlertStatusColumn
    extends ManagerColumn
{
    
    /**
     * Matches the second entry of AlertTable's column widths, the position this column takes in
     * AlertTableModel.create.
     */
    public static final int WIDTH = 15;
    
    
    AlertStatusColumn()
    {
    }
    
    
    public String getHeaderText() { return Tags.statusHeader.text(); }
    
    @Override
    public int getPreferredWidth() { return WIDTH; }
    
    
    @Override
    public String getCellText( Alert alert )
    {
        int flag = flowFlag;
        boolean status = alert.isActive();
        
        if( flag == 0 )
        {
            if( status )
            {
                return Tags.activeText.text();
            }
            
            status = alert.isSuspended();
            if( status )
            {
                return Tags.suspendedText.text();
            }
            
            status = alert.isPending();
            if( status )
            {
                return Tags.pendingText.text();
            }
            
            status = alert.isFinished();
            // A finished alert that was accepted falls through to the expired and unknown checks,
            // so it can end up with empty text.
            if( status )
            {
                if( !alert.isAccepted() )
                {
                    return Tags.rejectedText.text();
                }
            }
            
            status = alert.isExpired();
            if( status )
            {
                return Tags.expiredText.text();
            }
            
            // Reached only when nothing above matched: an alert in an unknown state gets the
            // unknown label and any other leftover gets an empty string.
            status = alert.hasUnknownState();
        }
        
        if( status )
        {
            return Tags.unknownText.text();
        }
        
        return "";
    }
    
    
    @Override
    public void renderCell(
        BasicTable table,
        Object     object,
        Component  component,
        boolean    selected,
        boolean    focused)
    {
        int flag = flowFlag;
        // The base call sets the text from getCellText, the colours and the highlight; the steps
        // below override alignment and, in most branches, the text.
        super.renderCell(table, object, component, selected, focused);
        
        Alert alert = (Alert)object;
        ProgressTextRenderer3D renderer = (ProgressTextRenderer3D)component;
        renderer.selected( selected );
        renderer.setHorizontalAlignment(SwingConstants.CENTER);
        boolean highContrast = AppContext.getInstance().isHighContrast();
        
        OrderStateStyle state = alert.getOrderState();
        boolean status = alert.isActive();
        
        painted:
        {
            if( flag == 0 )
            {
                if( status )
                {
                    // The text stays as the base call set it, which is the active label from
                    // getCellText.
                    state.paint(renderer, highContrast);
                    break painted;
                }
                
                if( alert.isSuspended() ){
                    renderer.setText(Tags.suspendedText.text());
                    state.paint(renderer, highContrast);
                    break painted;
                }
                
                if( alert.isPending() ){
                    renderer.setText( Tags.pendingText.text() );
                    // Pending alerts are painted with the fixed PENDING style instead of the
                    // alert's own order state.
                    FixOrderState.PENDING.paint(renderer, highContrast);
                    break painted;
                }
                
                if( alert.isFinished() && !alert.isAccepted() ){
                    renderer.setText(Tags.rejectedText.text());
                    state.paint(renderer, highContrast);
                    break painted;
                }
                
                if( alert.isExpired() ){
                    renderer.setText( Tags.expiredText.text() );
                    state.paint(renderer, highContrast);
                    break painted;
                }
                
                status = alert.hasUnknownState();
            }
            
            if( status ){
                renderer.setText( Tags.unknownText.text() );
                state.paint(renderer, highContrast);
                if( flag != 0 ){
                    renderer.setText( "" );
                    state.paint(renderer, false);
                }
            } else {
                // No state matched: the text is cleared and painting runs with high contrast
                // turned off.
                renderer.setText( "" );
                state.paint(renderer, false);
            }
        }
        
        // A triggered alert stays highlighted only until it is acknowledged; an untriggered one is
        // never highlighted.
        boolean highlight = alert.isTriggered();
        if( flag == 0 && highlight )
        {
            highlight = alert.isUnacknowledged();
        }
        
        if( highlight )
        {
            RowType.highlight(component);
        }
        
        // Defaults to 100 so an alert without progress shows a full bar; an alert reporting 40
        // passes 40 to percentage.
        double ratio = 100.0;
        
        if( flag == 0 )
        {
            if( alert.hasProgress() )
            {
                ratio = alert.getProgress();
            }
            
            renderer.percentage( ratio );
        }
    }
    
    @Override
    public TableCellRenderer getRenderer( BasicTable table )
    {
        // One shared renderer instance; the cast in renderCell relies on receiving it.
        return ProgressTextRenderer3D.INSTANCE;
    }
}
