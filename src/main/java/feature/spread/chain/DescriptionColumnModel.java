/*
 * Table model for the description table with a single description column. The column model is
 * derived from the same column list given to the superclass, and rows come from the description
 * list set as the source.
 */
package feature.spread.chain;

import javax.swing.table.TableColumnModel;

import jtable.basic.BasicTable;
import jtable.basic.ColumnList;
import jtable.basic.ColumnSource;

public class DescriptionColumnModel extends BasicTable
{
    private final TableColumnModel columns;
    
    /**
     * Returns the column model built from the column list at construction.
     */
    public TableColumnModel getColumnModel()
    {
        return columns;
    }
    
    public static DescriptionColumnModel create(ChainDescriptionList chaindescriptionlist)
    {
        return new DescriptionColumnModel(createColumns(), chaindescriptionlist);
    }
    
    private static ColumnList createColumns()
    {
        ColumnList columnlist = new ColumnList();
        columnlist.add(new SpreadDescriptionColumn());
        return columnlist;
    }
    
    private DescriptionColumnModel(ColumnList columnlist, ColumnSource columnsource)
    {
        super(columnlist);
        columns = columnlist.toColumnModel();
        setSource(columnsource);
    }
}
