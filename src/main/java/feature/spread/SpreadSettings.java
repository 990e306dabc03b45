package feature.spread;

import trader.common.RowModel;

/**
 * The display settings of a spread trader view: the row model that every row of its chain panel
 * takes (ChainPanel.setRowModel); none until one is set.
 */
public class SpreadSettings
{
    private RowModel rowModel;

    public RowModel getRowModel()
    {
        return rowModel;
    }

    public void setRowModel(RowModel model)
    {
        rowModel = model;
    }
}
