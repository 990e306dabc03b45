package jcolumn;

class PrimaryColumnsSet extends SimpleColumnSet
{

    PrimaryColumnsSet(String s, int ai[], int ai1[])
    {
        super(s, ai, ai1);
    }

    @Override
    protected int[] getColumnIds()
    {
        return super.getColumnIds();
    }

    /**
     * Adds the primary column when it is missing; 393 is added without clearing.
     */
    @Override
    public void configureColumns(Columns columns)
    {
        if (!columns.containsId(ColumnSetIds.PRIMARY_COLUMNS))
            columns.addById(ColumnSetIds.PRIMARY_COLUMNS);
        columns.addById(393);
    }
}
