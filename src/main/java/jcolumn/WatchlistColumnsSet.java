/*
 * Column set that users cannot customize; a reset clears the columns and then adds five fixed ids
 * in order.
 */
package jcolumn;

@SuppressWarnings("serial")
class WatchlistColumnsSet extends SimpleColumnSet
{

    WatchlistColumnsSet(String s, int ai[], int ai1[])
    {
        super(s, ai, ai1);
    }

    @Override
    public boolean isCustomizable()
    {
        return false;
    }

    @Override
    public void resetColumns(Columns columns)
    {
        // Clearing first means a reset always ends with exactly these ids, whatever was shown
        // before.
        columns.clear();
        columns.addById(3179);
        columns.addById(3181);
        columns.addById(3182);
        columns.addById(3220);
        columns.addById(3300);
    }
}
