/*
 * Edits an existing column configuration instead of rebuilding it: removes a fixed list of ids,
 * ensures the default-columns id is present, then appends two ids plus one more only if missing.
 */
package jcolumn;

class DefaultColumnsSet extends SimpleColumnSet
{

    DefaultColumnsSet(String s, int ai[], int ai1[])
    {
        super(s, ai, ai1);
    }

    @Override
    public void configureColumns(Columns columns)
    {
        columns.removeById(59);
        columns.removeById(58);
        columns.removeById(61);
        columns.removeById(383);
        columns.removeById(382);
        columns.removeById(384);
        columns.removeById(385);
        columns.removeById(386);
        columns.removeById(387);
        columns.removeById(28);
        columns.removeById(29);
        columns.removeById(30);
        columns.removeById(31);
        columns.removeById(0);
        // The containsId guard stops a second copy of the default-columns id on repeated
        // configuration; 394 and 395 below have no such guard.
        if (!columns.containsId(ColumnSetIds.DEFAULT_COLUMNS))
            columns.addById(ColumnSetIds.DEFAULT_COLUMNS);
        columns.addById(394);
        columns.addById(395);
        columns.addIfMissing(23);
    }
}
