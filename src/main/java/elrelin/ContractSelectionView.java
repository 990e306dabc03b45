package elrelin;

/**
 * A window in which contracts of a security definition are picked: its filter and table call it
 * back through these methods.
 */
public interface ContractSelectionView {

    /**
     * Shows only the contracts that pass the filter, after a change of the given row.
     */
    void applyFilter(FilterRow row);

    void onColumnClicked(int column);

    void onOk();

    void onClose();

    void refreshRows();
}
