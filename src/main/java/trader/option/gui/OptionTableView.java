package trader.option.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import jtable.basic.EditState;

import trader.option.data.OptionChainTableModel;

/**
 * The table of the option chains of an option trader page, over its chain table model.
 */
public class OptionTableView extends EditState {
    private final OptionChainTableModel model;

    public OptionTableView(OptionChainTableModel model) {
        super(model, model.getColumns());
        this.model = model;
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

    public OptionChainTableModel getTableModel() {
        return model;
    }
}
