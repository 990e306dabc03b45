/*
 * Eight TradeAction objects back the alert manager's buttons and table popup, and each one's
 * actionPerformed calls one package method that reads the current selection from the table the
 * context supplies. Methods that change alerts call update afterwards, and showPopup calls it
 * before building the menu, so enabled states follow both the selection and whether any alert
 * waits to be acknowledged. The context is the only shared state: update returns at once once
 * dispose has cleared it. Package classes reach the table and the double-click handler through the
 * two static accessors.
 */
package trader.alert.manager;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import trader.action.TradeAction;
import trader.alert.AlertContext;
import trader.alert.data.Alert;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * The actions of the alert manager: its buttons and the popup menu of its table. Each works on
 * the alerts selected in the table; update enables them to match the selection.
 */
public class ManagerActions
{
    
    /** Opens the alert of the clicked row. */
    static final class DoubleClickHandler
    {
        /**
         * The handler keeps no state of its own; every click goes through the actions object, so
         * it always sees the table of the current context.
         */
        private final ManagerActions actions;
        
        DoubleClickHandler( ManagerActions _actions )
        {
            actions = _actions;
        }
        
        void handle( MouseEvent event )
        {
            actions.editSelected();
        }
    }
    
    private AlertContext context;
    /**
     * Passing this during field setup only stores the reference; nothing is called on the
     * half-built object.
     */
    private final DoubleClickHandler doubleClickHandler = new DoubleClickHandler( this );
    
    private final TradeAction addAction = new TradeAction( Tags.ADD ) {
        public void actionPerformed( ActionEvent e ) { addAlert(); }
    };
    private final TradeAction editAction = new TradeAction( Tags.EDIT ) {
        public void actionPerformed( ActionEvent e ) { editSelected(); }
    };
    private final TradeAction cloneAction = new TradeAction( new MenuTag( "Clone" ) ) {
        public void actionPerformed( ActionEvent e ) { cloneSelected(); }
    };
    private final TradeAction removeAction = new TradeAction( Tags.REMOVE ) {
        public void actionPerformed( ActionEvent e ) { removeSelected(); }
    };
    private final TradeAction disableAction = new TradeAction( new MenuTag( "Disable" ) ) {
        public void actionPerformed( ActionEvent e ) { suspendSelected( true ); }
    };
    private final TradeAction enableAction = new TradeAction( new MenuTag( "Enable" ) ) {
        public void actionPerformed( ActionEvent e ) { suspendSelected( false ); }
    };
    private final TradeAction clearAction = new TradeAction( new MenuTag( "Clear" ) ) {
        public void actionPerformed( ActionEvent e ) { acknowledgeAll(); }
    };
    private final TradeAction selectionAction = new TradeAction( new MenuTag( "Select_all" ) ) {
        // update runs right after selecting so that the button states match the new selection: for
        // example, selecting three rows turns edit and clone off and remove, disable and enable
        // on.
        public void actionPerformed( ActionEvent e ) { getTable().selectAll(); update(); }
    };
    
    public ManagerActions( AlertContext _context )
    {
        context = _context;
    }
    
    public TradeAction getAddAction() { return addAction; }
    public TradeAction getEditAction() { return editAction; }
    public TradeAction getCloneAction() { return cloneAction; }
    public TradeAction getRemoveAction() { return removeAction; }
    public TradeAction getDisableAction() { return disableAction; }
    public TradeAction getEnableAction() { return enableAction; }
    public TradeAction getClearAction() { return clearAction; }
    public TradeAction getSelectionAction() { return selectionAction; }
    
    private AlertTable getTable()
    {
        return context.getAlertLists();
    }
    
    private Alert[] getSelected()
    {
        return getTable().getSelectedAlerts();
    }
    
    
    /**
     * Edit and clone need one selected alert; remove, disable and enable at least one; clear
     * needs a triggered alert that is not yet acknowledged.
     */
    public void update()
    {
        if( context == null )
        {
            return;
        }
        // With no rows selected the array is empty, so every selection-based action below is
        // turned off.
        Alert[] selected = getSelected();
        editAction.setEnabled( selected.length == 1 );
        cloneAction.setEnabled( selected.length == 1 );
        removeAction.setEnabled( selected.length > 0 );
        disableAction.setEnabled( selected.length > 0 );
        enableAction.setEnabled( selected.length > 0 );
        boolean unacknowledged = false;
        // Clear depends on every alert of the source, not on the selection. The || skips
        // isUnacknowledged once one alert has answered true, but the loop still visits each item.
        for( Object o : context.getAlertSource().getItems() )
        {
            unacknowledged = unacknowledged || ((Alert) o).isUnacknowledged();
        }
        clearAction.setEnabled( unacknowledged );
    }
    
    void addAlert()
    {
        context.getFrameActions().createAlert();
    }
    
    void editSelected()
    {
        // Only the first selected alert is opened; with an empty selection nothing happens. The
        // edit action and the double-click handler both end up here.
        Alert[] selected = getSelected();
        if( selected.length > 0 )
        {
            context.showAlert( selected[0] );
        }
    }
    
    void cloneSelected()
    {
        Alert[] selected = getSelected();
        if( selected.length > 0 )
        {
            // The copy is added to the alert data before it is shown, so it is handled like any
            // alert already in the list.
            Alert copy = selected[0].copy();
            context.getAlertData().add( copy );
            context.showAlert( copy );
        }
    }
    
    void removeSelected()
    {
        // The selection is read once before the loop, so removing alerts while iterating does not
        // change which alerts are handled.
        Alert[] selected = getSelected();
        for( int i = 0; i < selected.length; i++ )
        {
            context.removeAlert( selected[i] );
        }
        update();
    }
    
    /**
     * true suspends the selected alerts (the disable action) and false resumes them (the enable
     * action).
     */
    void suspendSelected( boolean suspend )
    {
        Alert[] selected = getSelected();
        for( int i = 0; i < selected.length; i++ )
        {
            selected[i].setSuspended( suspend );
            // the server stops or resumes watching an alert it keeps
            if( !selected[i].isNew() )
            {
                context.getClient().getServices().getAlertService().submit( context.getClient(), selected[i] );
            }
        }
        update();
    }
    
    void acknowledgeAll()
    {
        // Every alert the source holds is acknowledged, whether or not it is selected; the update
        // that follows then turns the clear action off.
        for( Object o : context.getAlertSource().getItems() )
        {
            ((Alert) o).acknowledge();
        }
        update();
    }
    
    
    /**
     * The popup offers the same actions as the buttons, at the mouse position over the table.
     */
    public void showPopup( MouseEvent e )
    {
        update();
        // A new menu is built for each click, from the same action objects the buttons use, so
        // each item starts with the enabled state that update has just set.
        JPopupMenu popup = new JPopupMenu();
        popup.add( editAction.createMenuItem() );
        popup.add( addAction.createMenuItem() );
        popup.addSeparator();
        popup.add( cloneAction.createMenuItem() );
        popup.add( removeAction.createMenuItem() );
        popup.addSeparator();
        popup.add( disableAction.createMenuItem() );
        popup.add( enableAction.createMenuItem() );
        popup.addSeparator();
        popup.add( clearAction.createMenuItem() );
        popup.add( selectionAction.createMenuItem() );
        // The coordinates are relative to the component that received the mouse event, so the menu
        // opens where the user clicked.
        popup.show( e.getComponent(), e.getX(), e.getY() );
    }
    
    public void dispose()
    {
        // After this, update does nothing; the actions hold no other reference to the manager.
        context = null;
    }
    
    static AlertTable tableOf( ManagerActions actions )
    {
        return actions.getTable();
    }
    
    static DoubleClickHandler doubleClickHandlerOf( ManagerActions actions )
    {
        return actions.doubleClickHandler;
    }
}
