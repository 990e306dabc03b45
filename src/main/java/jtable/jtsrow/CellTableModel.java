package jtable.jtsrow;

/**
 * The table model of rows: what a row is handed when it is rendered, filtered
 * or edited.
 */
public interface CellTableModel extends CellContext {

    /**
     * @return model index of the row object, or -1
     */
    int indexOf(Object row);
}
