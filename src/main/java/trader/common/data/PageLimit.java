package trader.common.data;

/**
 * A view that shows at most a given number of rows.
 */
public interface PageLimit
{
    void setRowLimit(int rows);
}
