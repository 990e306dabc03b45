package veldaren;

/**
 * Popup of the destination combo, limited to a number of visible rows.
 */
class DestinationComboPopup extends FeatureComboPopup {
    static final int ROWS = 5;

    private final int rows;

    DestinationComboPopup(final DestinationComboHost host, final int rows) {
        super(host);
        this.rows = rows;
    }

    protected int getPopupHeightForRowCount(final int maxRowCount) {
        return super.getPopupHeightForRowCount(Math.min(maxRowCount, rows));
    }
}
