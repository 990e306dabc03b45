/*
 * Edits an alert's list of conditions in a table with three type pickers beside it, working on a
 * copy of the alert's conditions rather than on the alert itself. The constructor wires the model,
 * selector, table and transfer handler together and lays out the table panel next to the picker
 * column. load copies the alert's conditions into the model, save validates that copy and writes a
 * fresh copy back, and hasChanged compares the two.
 */
package trader.alert.detail;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.TableModelListener;

import veldaren.TablePanel;

import trader.alert.data.AlertListener;
import trader.common.BorderFactory2;
import trader.common.tag.Tags;

public class ConditionPanel extends AlertDetailPanel {
    /**
     * Supplies the three type pickers shown beside the table; it is handed the table only after
     * both exist.
     */
    private final trader.alert.table.condition.ConditionTypeSelector conditionTypeSelector;
    private final trader.alert.table.condition.ConditionTableModel conditionModel;
    private final trader.alert.table.condition.ConditionTable conditionTable;

    private final trader.alert.data.ConditionsListener dataListener;
    private final AlertListener alertListener;
    private final TableModelListener modelListener;

    private final TablePanel scrollPane;
    private final trader.alert.table.condition.ConditionTransferHandler transferHandler;

    public trader.alert.table.condition.ConditionTable getConditionTable() {
        return conditionTable;
    }

    public trader.alert.table.condition.ConditionTypeSelector getConditionTypeSelector() {
        return conditionTypeSelector;
    }

    public trader.alert.table.condition.ConditionTableModel getConditionModel() {
        return conditionModel;
    }

    /**
     * Returns the model's working copy, not the alert's own settings; save and hasChanged both
     * read it.
     */
    public trader.alert.data.AlertSettings getConditionData() {
        return conditionModel.getConditions();
    }

    public ConditionPanel(AlertDetailView view) {
        super(view);
        // The table needs the selector and the selector needs the table, so the selector is built
        // first and given the table afterwards through setTable.
        conditionModel = new trader.alert.table.condition.ConditionTableModel(view );
        conditionTypeSelector = new trader.alert.table.condition.ConditionTypeSelector(view );
        conditionTable = new trader.alert.table.condition.ConditionTable(view.getTableContext(), conditionTypeSelector, conditionModel);
        conditionTypeSelector.setTable(conditionTable);

        // Listeners are created once so the same instances can be both added and removed; the data
        // listener is attached in load, not in addListeners.
        dataListener = new ConditionDataListener(ConditionPanel.this);
        modelListener = new ConditionModelListener(ConditionPanel.this);
        alertListener = new ConditionAlertListener(ConditionPanel.this);

        scrollPane = TablePanel.create(
                new ConditionTableView(ConditionPanel.this, conditionTable),
                new ConditionActions(ConditionPanel.this),
                conditionModel);
        // One transfer handler serves both the table and its surrounding panel, so drag-and-drop
        // on either area goes through it.
        transferHandler = new trader.alert.table.condition.ConditionTransferHandler(conditionTable, view);
        conditionTable.setTransferHandler(transferHandler);
        scrollPane.setTransferHandler(transferHandler);

        // Pickers stack top to bottom with spacers between them; the trailing vertical glue takes
        // the spare height so they stay at the top.
        JPanel pickListPanel = new JPanel();
        pickListPanel.setLayout(new BoxLayout(pickListPanel, BoxLayout.PAGE_AXIS));
        pickListPanel.add(conditionTypeSelector.getFirstPicker().getComponent());
        pickListPanel.add(BorderFactory2.createSpacer());
        pickListPanel.add(conditionTypeSelector.getSecondPicker().getComponent());
        pickListPanel.add(BorderFactory2.createSpacer());
        pickListPanel.add(conditionTypeSelector.getThirdPicker().getComponent());
        pickListPanel.add(Box.createVerticalGlue());

        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        add(BorderFactory2.createSpacer());
        add(scrollPane);
        add(BorderFactory2.createSpacer());
        add(pickListPanel);
        add(BorderFactory2.createSpacer());
    }

    @Override
    public void addListeners() {
        this.conditionTypeSelector.addListeners();
        this.conditionTable.attach();
        this.conditionModel.addTableModelListener(this.modelListener);
        this.getAlert().addAlertListener(alertListener);
    }

    @Override
    public void removeListeners() {
        // Besides detaching listeners, this disposes the model and table panel and destroys the
        // table, so it tears the panel down rather than pausing it.
        this.conditionTypeSelector.removeListeners();
        this.conditionModel.removeTableModelListener(this.modelListener);
        this.conditionModel.dispose();
        this.conditionTable.destroy();
        this.getAlert().removeAlertListener(alertListener);
        this.scrollPane.dispose();
        super.removeListeners();
    }

    @Override
    public void load() {
        // Detach from the settings the model holds now, so an earlier copy stops reporting to this
        // panel once it is replaced.
        conditionModel.getConditions().removeListener(dataListener);
        // copy(true) gives the panel its own settings object, so table edits leave the alert
        // unchanged until save.
        trader.alert.data.AlertSettings conditions = getAlert().getConditions().copy(true);
        if( !AlertDetailPanel.altMode ) {
            // An alert with no conditions gets one default entry, so the table never starts empty.
            if (conditions.size() == 0) {
                conditions.addDefault();
            }
            conditionModel.setConditions(conditions);
        }
        conditions.addListener(dataListener);
    }

    /**
     * Checks run in two stages: each condition's own validate, whose failure is rewrapped with
     * this panel, then the model-wide isValid, whose error points at the table. A copy is stored
     * on the alert only after both pass.
     */
    public void save() throws AlertException {
        try {
            for (trader.alert.data.Alert cond : getConditionData()) {
                cond.validate();
                if( AlertDetailPanel.altMode )break;
            }
        } catch (trader.alert.data.AlertException e3) {
            throw AlertException.forError(getAlert(), e3, this);
        }
        if( !AlertDetailPanel.altMode ) {
            if (!getConditionModel().isValid()) {
                throw AlertException.forMessage(getAlert(), Tags.INVALID_CONDITIONS.getText(), getConditionTable());
            }
        }
        // Copy again so later table edits cannot alter the settings just stored on the alert.
        trader.alert.data.AlertSettings data = getConditionData().copy(true);
        getAlert().setConditions(data);
    }
    public boolean hasChanged() {
        // isSameAs is run on the stored settings against the model's copy; in normal mode the
        // result is inverted, so true means the user changed something.
        boolean result = getAlert().getConditions().isSameAs(conditionModel.getConditions());
        if( !AlertDetailPanel.altMode ) {
            result = !result;
        }
        return result;
    }


}
