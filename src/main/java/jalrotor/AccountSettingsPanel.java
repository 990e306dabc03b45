/*
 * Editing panel for a string-to-string map shown as a table. The add, edit and delete buttons
 * change rows of a MapTableModel; add and edit go through a pair-edit dialog labelled Exchange and
 * Account. DefaultAccountSettingsDialog hosts the panel and calls onOk on confirmation, which
 * calls the model's syncMap.
 */
package jalrotor;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ji18n.Language;

import jutils.MapOfStrings;
import jutils.PairEditDialog;
import jutils.StringPair;

public class AccountSettingsPanel extends JPanel
{
    private MapTableModel model;
    private JTable table;

    public AccountSettingsPanel(MapOfStrings map)
    {
        model = new MapTableModel(map);
        table = new JTable(model);
        JButton addButton = new JButton(Language.getString("Add"));
        JButton editButton = new JButton(Language.getString("Edit"));
        JButton deleteButton = new JButton(Language.getString("Delete"));

        addButton.addActionListener(new AddButtonListener(this));
        editButton.addActionListener(new EditButtonListener(this));
        deleteButton.addActionListener(new DeleteButtonListener(this));

        // One column with 5-pixel vertical gaps; wrapping it in a default panel keeps the buttons
        // at their natural size on the east side.
        JPanel controlPanel = new JPanel(new GridLayout(0, 1, 0, 5));
        controlPanel.add(addButton);
        controlPanel.add(editButton);
        controlPanel.add(deleteButton);

        JPanel layoutPanel = new JPanel();
        layoutPanel.add(controlPanel);

        JScrollPane scrollPane = new JScrollPane(table);
        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
        add(layoutPanel, BorderLayout.EAST);

        setSize(300, 250);
    }

    void onAdd()
    {
        StringPair mapData = new StringPair();
        // The dialog's owner is this panel's window cast to JDialog, so the panel must sit inside
        // a dialog; when the dialog returns false, no row is added.
        if (!PairEditDialog.edit((JDialog)jutils.AdjustmentSettings.getWindow(this), mapData, true, Language
                .getString("Exchange"), Language.getString("Account"), "Entry", true))
        {
            return;
        }
        model.addRow(mapData);
    }

    void onEdit()
    {
        int selectedRow = table.getSelectedRow();
        // With no row selected, editing does nothing.
        if (selectedRow == -1)
        {
            return;
        }

        // The selected row's own pair is passed to the dialog and then written back through
        // updateRow only when the dialog returns true.
        StringPair mapData = (StringPair) model.getRow(selectedRow);
        if (!PairEditDialog.edit((JDialog)jutils.AdjustmentSettings.getWindow(this), mapData, false, Language
                .getString("Exchange"), Language.getString("Account"), "Entry", true))
        {
            return;
        }
        model.updateRow(selectedRow, mapData);
    }

    void onDelete()
    {
        int selectedRows[] = table.getSelectedRows();
        // Rows are removed from the highest index down so that removals do not shift rows still to
        // be removed; e.g. with rows 1 and 3 selected, row 3 goes first, then row 1.
        for (int i = selectedRows.length - 1; i >= 0; i--)
        {
            int row = selectedRows[i];
            model.removeRow(row);
        }
    }

    public boolean onOk()
    {
        model.syncMap();
        return true;
    }

    public static boolean showSettings(JFrame applicationFrame, MapOfStrings map)
    {
        // Returns what showDialog reports for a new dialog built on the given frame and map.
        return new DefaultAccountSettingsDialog(applicationFrame, map).showDialog();
    }
}
