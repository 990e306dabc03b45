/*
 * Builds the alert manager view. The panel creates ManagerActions, the AlertTableModel and the
 * AlertTable from one context, then places the table (inside a TablePane with an empty-table
 * message) beside a vertical column of action buttons. registerListeners adds a RowClickHandler to
 * the table. getSelectedAlert turns the table selection into an alert and can bring its detail tab
 * forward. dispose tears down actions, model, table and pane in turn and drops the context.
 */
package trader.alert.manager;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import veldaren.ButtonPanel;
import veldaren.TablePane;

import jutils.AdjustmentSettings;

import trader.alert.AlertContext;
import trader.alert.action.AlertSelector;
import trader.alert.data.Alert;
import trader.alert.detail.AlertDetailView;
import trader.alert.detail.AlertException;
import trader.common.BorderFactory2;

/**
 * A panel that contains all alert manager components.
 *
 */
public class AlertManagerPanel
    extends JPanel
    implements AlertSelector
{
    
    /**
     * Cleared by dispose; the detail-tab lookup in getSelectedAlert reads it.
     */
    private AlertContext facade;
    private final ManagerActions actions;
    private final AlertTableModel model;
    private final AlertTable table;
    private final TablePane tablePane;
    /**
     * Created on the first registerListeners call and kept, so unregisterListeners removes the
     * same instance that was added.
     */
    private RowClickHandler clickHandler;
    
    
    public ManagerActions getActions()
    {
        return actions;
    }
    
    
    public AlertTable getTable()
    {
        return table;
    }
    
    public AlertTableModel getModel()
    {
        return model;
    }
    
    
    public AlertManagerPanel( AlertContext _facade )
    {
        facade = _facade;
        actions = new ManagerActions( facade );
        
        model = AlertTableModel.create( facade );
        // Built after the model because the table takes both the model and its column model.
        table = new AlertTable( facade, model );
        
        // LINE_AXIS puts the table pane and the button column side by side, each followed by a
        // gap.
        setLayout( new BoxLayout(this, BoxLayout.LINE_AXIS) );
        
        JButton addButton = actions.getAddAction().createButton();
        JButton editButton = actions.getEditAction().createButton();
        JButton cloneButton = actions.getCloneAction().createButton();
        JButton removeButton = actions.getRemoveAction().createButton();
        JButton disableButton = actions.getDisableAction().createButton();
        JButton enableButton = actions.getEnableAction().createButton();
        JButton clearButton = actions.getClearAction().createButton();
        JButton selectionButton = actions.getSelectionAction().createButton();
        
        BorderFactory2.styleButton(addButton);
        BorderFactory2.styleButton(editButton);
        BorderFactory2.styleButton(removeButton);
        BorderFactory2.styleButton(cloneButton);
        BorderFactory2.styleButton(disableButton);
        BorderFactory2.styleButton(enableButton);
        BorderFactory2.styleButton(clearButton);
        BorderFactory2.styleButton(selectionButton);

        // Buttons stack top to bottom; small gaps pair edit with add, clone with remove and clear
        // with selection, while full gaps separate the groups.
        ButtonPanel buttonsPanel = new ButtonPanel();
        buttonsPanel.setLayout( new BoxLayout(buttonsPanel, BoxLayout.PAGE_AXIS) );

        buttonsPanel.add( BorderFactory2.createGap() );
        buttonsPanel.add( editButton );
        buttonsPanel.add( BorderFactory2.createSmallGap() );
        buttonsPanel.add( addButton );
        buttonsPanel.add( BorderFactory2.createGap() );
        
        buttonsPanel.add( cloneButton );
        buttonsPanel.add( BorderFactory2.createSmallGap() );
        buttonsPanel.add( removeButton );
        buttonsPanel.add( BorderFactory2.createGap() );
        buttonsPanel.add( disableButton );
        buttonsPanel.add( BorderFactory2.createGap() );
        buttonsPanel.add( enableButton );
        buttonsPanel.add( BorderFactory2.createGap() );
        buttonsPanel.add( clearButton );
        buttonsPanel.add( BorderFactory2.createSmallGap() );
        buttonsPanel.add( selectionButton );
        
        // Glue takes the spare height so the buttons stay at the top.
        buttonsPanel.add( Box.createVerticalGlue() );
        buttonsPanel.layoutButtons();
        
        JScrollPane scrollPane = new JScrollPane( table );
        // RowCountState reads this panel's model through modelOf to decide when the empty-table
        // message shows.
        tablePane = TablePane.create( scrollPane, new RowCountState(this), model );
        
        add( tablePane );
        add( BorderFactory2.createGap() );
        add( buttonsPanel );
        add( BorderFactory2.createGap() );
        
        // A non-zero flowFlag flips the global AdjustmentSettings.enabled switch each time a panel
        // is built.
        if( ManagerColumn.flowFlag != 0 )
        {
            AdjustmentSettings.enabled = !AdjustmentSettings.enabled;
        }
    }
    
    
    /**
     * Only the actions are updated here; the table data is not reloaded.
     */
    public void refresh()
    {
        actions.update();
    }
    
    
    /**
     * Clicks on the table rows acknowledge triggered alerts and open them on a double click.
     */
    public void registerListeners()
    {
        if( clickHandler == null )
        {
            clickHandler = new RowClickHandler( actions );
        }
        table.addMouseListener( clickHandler );
    }
    
    
    /**
     * The handler is kept after removal, so a later registerListeners adds the same instance back.
     */
    public void unregisterListeners()
    {
        if( clickHandler != null )
        {
            table.removeMouseListener( clickHandler );
        }
    }
    
    
    /**
     * The model's dispose detaches its repository listeners; after facade is cleared the panel is
     * not meant to be used again.
     */
    public void dispose()
    {
        actions.dispose();
        getModel().dispose();
        table.destroy();
        tablePane.dispose();
        facade = null;
    }
    
    
    /**
     * With flowFlag 0 this returns the first selected alert, or null when nothing is selected;
     * when show is true an already open detail tab for it is brought to front, and no tab is
     * opened otherwise.
     */
    public Alert getSelectedAlert( boolean show )
        throws AlertException
    {
        Alert[] alerts = getTable().getSelectedAlerts();
        Alert alert = ManagerColumn.flowFlag != 0 || alerts.length > 0 ? alerts[0] : null;
        
        if( show && ManagerColumn.flowFlag == 0 )
        {
            if( alert != null )
            {
                AlertDetailView detailView =
                    facade.getTabs().findAlertTab( alert );
                
                if( detailView != null )
                {
                    detailView.bringToFront();
                }
            }
        }
        
        return alert;
    }
    
    
    /**
     * Package access lets RowCountState read the row count without a public getter.
     */
    static AlertTableModel modelOf( AlertManagerPanel panel )
    {
        return panel.model;
    }

}
