package trader.option.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jclient.RowType;

import jtable.basic.EditState;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionModel;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtils;

import trader.option.data.OptionChainTableModel;

/**
 * The table of the option chains of an option trader page, over its chain table model.
 */
public class OptionTableView extends EditState implements SelectionProvider {
    private final OptionChainTableModel model;

    public OptionTableView(OptionChainTableModel model) {
        super(model, model.getColumns());
        this.model = model;
        // the contract takes what the prices leave, each price a width that shows it
        for (int i = 1; i < getColumnModel().getColumnCount(); i++) {
            getColumnModel().getColumn(i).setPreferredWidth(90);
        }
        if (getColumnModel().getColumnCount() > 0) {
            getColumnModel().getColumn(0).setPreferredWidth(300);
        }
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    activateRow(rowAtPoint(e.getPoint()));
                }
            }
        });
    }

    /** The user acts on the row of the index (a double click): an option row hears of it. */
    public void activateRow(int index) {
        Object row = index < 0 || index >= model.getRowCount() ? null : model.getRowAt(index);
        if (row instanceof OptionRow) {
            ((OptionRow) row).activate();
        }
    }

    /** The selected chain row, as the hotkeys (a click on its bid or ask) act on it. */
    public SelectionItem[] getSelections(SelectionModel selectionModel) {
        int index = getSelectedRow();
        return SelectionUtils.collect(index < 0 || index >= model.getRowCount() ? null : (RowType) model.getRowAt(index), selectionModel);
    }

    public OptionChainTableModel getTableModel() {
        return model;
    }
}
