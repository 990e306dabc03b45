/*
 * Order-entry section that edits the conditions attached to an order. A ConditionPanel shows the
 * condition table, and three controls below it choose a note option and between submit and cancel.
 * loadFromOrder copies the order's AlertState into these controls and saveToOrder writes them
 * back; validateEntry first asks the condition panel to check its rows. ConditionPanelAdapter
 * links the table back to this panel for the window and the current order.
 */
package trader.order.condition;

import feature.selector.Selector;
import feature.selector.SelectorFeature;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Window;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import jclient.Order;

import jfix.AlertState;

import ji18n.Language;

import jutils.AdjustmentSettings;

import trader.alert.data.AlertSettings;
import trader.alert.table.condition.ConditionCallback;
import trader.common.FilterException;
import trader.common.composite.ComponentElement;
import trader.common.tag.TagCheckBox;
import trader.common.tag.TagRadioButton;
import trader.order.entry.EntryFlags;
import trader.order.entry.OrderEntryWindow;

public class ConditionOrderPanel extends EntryFlags {

    public static final ComponentElement CONDITIONAL_ELEMENT =
            new ComponentElement("conditional",Language.get("Conditional"), null );

    private final ConditionPanel conditionPanel;

    private JCheckBox noteBox = new TagCheckBox("ConditionNote");
    private JRadioButton submitButton = new TagRadioButton("Submit_order");
    private JRadioButton cancelButton = new TagRadioButton("Cancel_order");

    private final ConditionCallback conditionListener =
            new ConditionPanelAdapter(this);

    @Override
    public Selector getSelector() {
        return SelectorFeature.CONDITIONAL;
    }

    public ConditionOrderPanel( OrderEntryWindow owner) {
        super( owner, CONDITIONAL_ELEMENT );
        int mode = ConditionPanel.mode;
        conditionPanel = new ConditionPanel( conditionListener, owner.getContentProvider() );

        // The group makes Submit and Cancel mutually exclusive. Only Cancel's state is saved, as
        // the locked flag.
        ButtonGroup group = new ButtonGroup();
        group.add(submitButton);
        group.add(cancelButton);

        JPanel rightPanel = new JPanel( new GridLayout(0, 1, 2, 2));
        // GridLayout ignores the BorderLayout.SOUTH constraint, so noteBox simply becomes the
        // first of three equal rows.
        rightPanel.add(noteBox,BorderLayout.SOUTH);
        rightPanel.add(submitButton);
        rightPanel.add(cancelButton);

        rightPanel.setAlignmentX(0);

        setLayout( new BorderLayout() );
        this.add(conditionPanel, BorderLayout.CENTER );
        // The condition panel takes the centre and the three controls sit below it.
        this.add(rightPanel, BorderLayout.SOUTH );

        noteBox.setAlignmentX(0);
        if( mode!=0 )
            AdjustmentSettings.toggled = !AdjustmentSettings.toggled;
    }

    @Override
    public void validateEntry() throws FilterException {
        conditionPanel.commitConditions();
    }

    @Override
    public void saveToOrder() {
        // An empty condition list leaves the state null, which clears any earlier conditions on
        // the order.
        AlertState state = null;
        AlertSettings settings = conditionPanel.getConditions();
        if( settings.size()>0 ) {
            state = new AlertState();
            state.setSettings( settings );
            // Cancel maps to locked and the note box to active; loadFromOrder reads them back the
            // same way.
            state.setLocked(cancelButton.isSelected());
            state.setActive(noteBox.isSelected());
        }
        getOrder().setAlertState(state);
    }

    @Override
    public void loadFromOrder() {
        int mode = ConditionPanel.mode;
        AlertState state = getOrder().getAlertState();
        // With no stored state in mode 0, the table is emptied: cancel is false, so Submit is
        // selected while Cancel and the note stay unselected.
        conditionPanel.setConditions( state==null && mode==0 ? null : state.getSettings() );
        boolean cancel = state==null && mode==0 ? false : state.isLocked();
        cancelButton.setSelected( cancel );
        submitButton.setSelected( mode==0 ? !cancel : cancel );
        noteBox.setSelected( state==null && mode==0 ? false : state.isActive() );
        if( AdjustmentSettings.toggled )
            ConditionPanel.mode = mode + 1;
    }

    @Override
    public void onFieldChanged(int i) {
        // All three controls follow the section's editability on every field change; the field
        // index is not used.
        boolean enabled = isEditable();
        cancelButton.setEnabled(enabled);
        submitButton.setEnabled(enabled);
        noteBox.setEnabled(enabled);
    }

    /**
     * Detaches the condition panel's editor and releases its model and table.
     */
    public void release() {
        conditionPanel.dispose();
    }

    Window getParentWindow() {
        return getWindow();
    }

    Order getCurrentOrder() {
        return getOrder();
    }
}
