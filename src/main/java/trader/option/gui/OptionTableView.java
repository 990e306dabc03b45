package trader.option.gui;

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
    }

    public OptionChainTableModel getTableModel() {
        return model;
    }
}
