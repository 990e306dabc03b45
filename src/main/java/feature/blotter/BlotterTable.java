package feature.blotter;

/**
 * A table of the blotter. A click in the cancel column of its rows is handled by the blotter
 * itself rather than by the column, which would cancel the order of the row at once (see
 * jcolumn.CancelOrderColumn).
 */
public interface BlotterTable {

    /** The cancel column of a row was clicked. */
    void onCancelColumnClicked();
}
