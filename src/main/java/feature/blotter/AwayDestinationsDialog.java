package feature.blotter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import ji18n.Language;

import belvalio.ArAwayLocation;
import belvalio.AwayLocation;

import veldaren.ButtonPanel;

import trader.common.tag.ButtonTag;

/**
 * The "Away Destinations" dialog.
 */
public class AwayDestinationsDialog extends jutils.OkCancelDialog {

    /**
     * The caller's list. It is written only in onOk, so closing the dialog any other way leaves it
     * unchanged.
     */
    private final ArAwayLocation originalDestinations;
    private final ArAwayLocation workingDestinations;
    private final DestinationTable table;
    private final DestinationTableModel tableModel;
    private final JButton upButton = new ButtonTag("Up");
    private final JButton downButton = new ButtonTag("Down");
    private final JButton deleteButton = new ButtonTag("Delete");

    public AwayDestinationsDialog(JFrame f, ArAwayLocation originalDestinations) {
        super(f);
        setTitle(Language.get("Away_Destinations"));

        this.originalDestinations = originalDestinations;
        this.workingDestinations = new ArAwayLocation();
        workingDestinations.addAll(originalDestinations); //do the copy, so we can work on the copy
        // Empty rows are dropped before the blank row is appended, so the working list always ends
        // in exactly one blank row.
        workingDestinations.removeEmptyRows(); //get rid of empty rows.
        workingDestinations.add(new AwayLocation()); //ensure last row always empty / cannot be deleted.

        // The model and table read the working list through the static accessors below, so it must
        // be fully built before they are created.
        tableModel = new DestinationTableModel(this);
        table = new DestinationTable(this, tableModel);

        ButtonPanel buttonPanel = new ButtonPanel();
        buttonPanel.addButton(upButton);
        buttonPanel.addButton(downButton);
        buttonPanel.addGlue();
        buttonPanel.addButton(deleteButton);

        JPanel inner = new JPanel(new BorderLayout());
        inner.add(buttonPanel, BorderLayout.EAST);
        inner.add(new JScrollPane(table));

        setContent(inner);
        setSize(400, 400);
        finishLayout();

        //hook up callbacks for buttons        
        upButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onUp();
            }
        });

        downButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDown();
            }
        });

        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                onDelete();
            }
        });

        //by default, select the last row
        DestinationTable.selectCell(table, workingDestinations.size() - 1, 0);
    }

    /**
     * Places the dialog, whose content and size are set, over its owner.
     */
    private void finishLayout() {
        setLocationRelativeTo(getOwner());
    }

    /**
     * When FieldSource.isMasterSlotted is 0, this commits the edits to the caller's list and
     * returns true. Otherwise it copies nothing and returns whether a cell was being edited.
     */
    @Override
    public boolean onOk() {
        boolean editing = table.isEditing();
        if (FieldSource.isMasterSlotted == 0) {
            if (editing) {
                // Stopping the editor pushes the value being typed into the model first; otherwise
                // the empty-row pass and the copy would miss it.
                table.getCellEditor().stopCellEditing();
            }

            workingDestinations.removeEmptyRows(); //remove all empty rows

            //copy the contents of 'workingDestinations' into 'originalDestinations'
            originalDestinations.clear();
            originalDestinations.addAll(workingDestinations);
            editing = true;
        }
        return editing;
    }

    /**
     * When the flag is 0, nothing moves if there is no selection (-1), the top row is selected, or
     * the trailing blank row is selected. The list also needs at least 3 entries. Example: with A,
     * B and the blank row, selecting 1 moves B to index 0.
     */
    private void onUp() {
        int flag = FieldSource.isMasterSlotted;
        //is a row selected?  if not, just ignore this operation
        int selectedRow = table.getSelectedRow();
        if (flag == 0 && selectedRow <= 0) {
            return; //if no row selected, or top row selected, do nothing, just return
        }

        //the last row is always blank, so don't include it
        int lastSizeRow = workingDestinations.size() - 1;
        int compared = selectedRow;
        int limit = lastSizeRow;
        if (flag == 0) {
            if (selectedRow >= lastSizeRow) {
                return;
            }
            // at least three rows are needed to move one
            compared = workingDestinations.size();
            limit = 3;
        }
        if (compared < limit) {
            return;
        }

        //remove the row and re-add it one element higher.
        workingDestinations.add(selectedRow - 1, workingDestinations.remove(selectedRow));
        tableModel.fireTableDataChanged();
        // The moved row is reselected, so repeated clicks keep moving the same entry.
        table.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
    }

    private void onDown() {
        int flag = FieldSource.isMasterSlotted;
        //is a row selected?  if not, just ignore this operation
        int selectedRow = table.getSelectedRow();
        if (flag == 0 && selectedRow < 0) {
            return;
        }

        //the last row is always blank, so don't include it
        int lastSizeRow = workingDestinations.size() - 2;
        int compared = selectedRow;
        int limit = lastSizeRow;
        if (flag == 0) {
            if (selectedRow >= lastSizeRow) {
                return;
            }
            // at least three rows are needed to move one
            compared = workingDestinations.size();
            limit = 3;
        }
        if (compared < limit) {
            return;
        }

        //remove the row and re-add it one element lower.
        workingDestinations.add(selectedRow + 1, workingDestinations.remove(selectedRow));
        tableModel.fireTableDataChanged();
        // The moved row is reselected, so repeated clicks keep moving the same entry.
        table.setRowSelectionInterval(selectedRow + 1, selectedRow + 1);
    }

    private void onDelete() {
        //is a row selected?  if not, just ignore this operation
        int selectedRow = table.getSelectedRow();
        if (FieldSource.isMasterSlotted == 0 && selectedRow < 0) {
            return;
        }

        //the last row is always blank, so don't include it, just ignore when that happens
        if (selectedRow < workingDestinations.size() - 1) {
            workingDestinations.remove(selectedRow);
            tableModel.fireTableDataChanged();
        }
    }

    public static  void main(String args[]) {
        AwayDestinationsLauncher application = new AwayDestinationsLauncher();

        // The launcher runs on the event dispatch thread.
        SwingUtilities.invokeLater(application);
    }

    // Accessors used by the table and its model.
    static ArAwayLocation getWorkingDestinations(AwayDestinationsDialog dialog) {
        return dialog.workingDestinations;
    }

    static DestinationTable getTable(AwayDestinationsDialog dialog) {
        return dialog.table;
    }
}
