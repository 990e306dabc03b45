package talrenex;

/**
 * Told by an execution table which of its rows became selected.
 */
public interface ExecListener {

    /**
     * @param row the selected row; Integer.MAX_VALUE when none is
     */
    void selectRow(int row);
}
