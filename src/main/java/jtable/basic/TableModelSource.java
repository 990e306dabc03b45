package jtable.basic;

import javax.swing.table.TableModel;

/**
 * A table model that is the source of its rows: the {@link TableSource} it reads them from is
 * its data source. A table built over one hands the model on as its {@link BasicTable} and
 * takes its columns from the data source.
 */
public interface TableModelSource extends TableModel {

    /**
     * @return the source this model reads its rows and columns from
     */
    TableSource getDataSource();
}
