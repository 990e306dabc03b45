/*
 * Clears the given columns and then adds four column ids in a fixed order, so any earlier
 * configuration is discarded.
 */
package jcolumn;

class BasicColumnsSet extends SimpleColumnSet
{

    BasicColumnsSet(String s, int ai[], int ai1[])
    {
        super(s, ai, ai1);
    }

    @Override
    public void configureColumns(Columns columns)
    {
        columns.clear();
        columns.addById(0);
        columns.addById(34);
        columns.addById(1);
        columns.addById(2);
    }
}
