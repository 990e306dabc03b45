/*
 * Column set that configures by clearing and then adding ten ids in a fixed order, and resets to
 * an empty column list.
 */
package jcolumn;

class ListColumnsSet extends SimpleColumnSet
{

    ListColumnsSet(String s, int ai[], int ai1[])
    {
        super(s, ai, ai1);
    }

    @Override
    public void configureColumns(Columns columns)
    {
        // Clearing first makes the result independent of any earlier columns.
        columns.clear();
        columns.addById(58);
        columns.addById(23);
        columns.addById(61);
        columns.addById(59);
        columns.addById(382);
        columns.addById(383);
        columns.addById(384);
        columns.addById(385);
        columns.addById(386);
        columns.addById(387);
    }

    @Override
    public void resetColumns(Columns columns)
    {
        columns.clear();
    }
}
