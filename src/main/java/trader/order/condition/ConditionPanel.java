/*
 * Swing panel hosting an editable condition table with an add, edit and remove toolbar. The
 * constructor builds the model, editor and table around the shared ConditionCallback, lays them
 * out in a row beside the toolbar, and only then attaches listeners; dispose reverses that.
 * setConditions loads settings into the model, getConditions reads them back, and commitConditions
 * validates each condition, turning an AlertException into a FilterException. The ready flag lets
 * the table listener ignore changes fired while conditions are being loaded.
 */
package trader.order.condition;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TableModelListener;

import jclient.AppContext;

import belvalio.IContentProvider;

import veldaren.TogglePanel;
import veldaren.plaf.Theme;

import trader.alert.data.Alert;
import trader.alert.data.AlertException;
import trader.alert.data.AlertSettings;
import trader.alert.table.condition.ConditionCallback;
import trader.alert.table.condition.ConditionEditor;
import trader.alert.table.condition.ConditionTable;
import trader.alert.table.condition.ConditionTableModel;
import trader.alert.table.condition.ConditionTransferHandler;
import trader.common.BorderFactory2;
import trader.common.FilterException;

public class ConditionPanel extends JPanel {

    /**
     * Used as the preferred viewport height in pixels; the width of 1 leaves the width to the
     * layout.
     */
    private static final int VIEWPORT_ROWS = 80;

    private final JPanel contentArea = new JPanel();
    private ConditionTableModel model;
    private ConditionEditor editor;
    private ConditionTable table;
    private TableModelListener tableListener;
    private final ConditionCallback alertSource;

    /**
     * False only while setConditions loads the model, so ConditionTableListener skips the events
     * that loading fires.
     */
    private boolean ready = true;
    public static int mode;

    public ConditionPanel( ConditionCallback alertSource, IContentProvider provider ) {
        this.alertSource = alertSource;
        buildLayout( provider );
        bindListeners();
    }

    /**
     * Must run after buildComponents, because the editor, table, model and tableListener are all
     * created there.
     */
    private void bindListeners() {
        editor.attach();
        table.attach();
        model.addTableModelListener( tableListener );
    }

    public void dispose() {
        editor.detach();
        model.dispose();
        table.destroy();
    }

    private void buildLayout( IContentProvider provider ) {
        buildComponents(alertSource, provider);
        setLayout(new BorderLayout());
        add(contentArea, BorderLayout.CENTER);
    }

    private void buildComponents(ConditionCallback alertSource, IContentProvider provider) {

        model = new ConditionTableModel(alertSource);
        editor = new ConditionEditor(alertSource);
        // The table takes the editor and model, and the editor then receives the table, so each
        // refers to the other.
        table = new ConditionTable(provider, editor, model);

        editor.setTable(table);
        table.setPreferredScrollableViewportSize( new Dimension(1, VIEWPORT_ROWS) );
        table.setFont(AppContext.getInstance().getFont());
        tableListener = new ConditionTableListener(this);

        // toolbar
        JPanel toolbar = new ConditionToolbar(this);

        toolbar.setLayout( new BoxLayout(toolbar,BoxLayout.PAGE_AXIS ));
        toolbar.add( editor.getAddAction().createButton() );
        toolbar.add( BorderFactory2.createGap() );
        toolbar.add( editor.getEditAction().createButton() );
        toolbar.add( BorderFactory2.createGap() );
        toolbar.add( editor.getRemoveAction().createButton() );
        toolbar.add( Box.createVerticalGlue() );

        // alert panel
        JScrollPane areaScroll = new ConditionScrollPane( this, table );
        areaScroll.setBackground( Theme.current().getBackground() );

        TogglePanel tablePanel =
                TogglePanel.create(areaScroll, new ConditionToggle(this), model );

        // setting up drag and drop
        ConditionTransferHandler alertHandler = new ConditionTransferHandler( table, alertSource );
        // Sharing one handler between the table and its toggle panel gives both the same
        // drag-and-drop behaviour.
        table.setTransferHandler(alertHandler);
        tablePanel.setTransferHandler(alertHandler);

        toolbar.setBackground( Color.red );
        // container
        contentArea.setLayout( new BoxLayout(contentArea, BoxLayout.LINE_AXIS) );
        contentArea.add( BorderFactory2.createGap() );
        contentArea.add( tablePanel );
        contentArea.add( BorderFactory2.createGap() );
        contentArea.add( toolbar );
        contentArea.add( BorderFactory2.createGap() );
    }

    /**
     * In mode 0 every condition is validated in list order. The first AlertException stops the
     * loop, and its message becomes a FilterException tied to this panel, which validateEntry
     * passes on.
     */
    public void commitConditions() throws FilterException {
        AlertSettings conditions = getConditions();
        if( mode==0 && conditions==null )
            return;
        try {
            for( Alert alert: conditions ) {
                alert.validate();
                if( mode!=0 )
                    return;
            }
        } catch (AlertException e) {
            throw FilterException.create(e.getMessage(),this);
        }
    }

    /**
     * In mode 0 it returns the model's conditions through copy(true) when there are any, and
     * otherwise a new empty AlertSettings.
     */
    public AlertSettings getConditions() {
        if( mode!=0 ) {
            model.getConditions().copy(true);
            return new AlertSettings();
        }
        if( model.hasConditions() )
            return model.getConditions().copy(true);
        else return new AlertSettings();
    }

    /**
     * In mode 0 a null argument becomes an empty AlertSettings, so callers may pass null to mean
     * no conditions.
     */
    public void setConditions( AlertSettings conditions ) {
        if( mode==0 )
            conditions = conditions==null ? new AlertSettings() : conditions.copy(true);

        ready = false;
        if( mode!=0 )
            return;
        try {
            // An empty list gets a default condition when the callback reports submit as selected,
            // for example for an order whose state is A.
            if( conditions.size()==0 && alertSource.isSubmitSelected() )
                conditions.addDefault();
            model.setConditions(conditions);
        } finally {
            // The finally block restores ready even if loading the model throws, so later table
            // changes are still forwarded.
            ready = true;
        }
    }

    boolean isReady() {
        return ready;
    }

    ConditionCallback getAlertSource() {
        return alertSource;
    }

    ConditionTableModel getModel() {
        return model;
    }
}
