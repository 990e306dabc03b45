package trader.common.page;

import jcolumn.Column;

/**
 * A table that can be compressed to the rows of one column value and switched back.
 */
public interface CompressibleView
{
    boolean canSwitchToCompressedView();

    /** Compresses the view on the column; false where that is not possible. */
    boolean switchToCompressedView(Column column);

    boolean isCompressedView();

    boolean canSwitchToNormalView();

    void switchToNormalView();
}
