/*
 * Column set whose configuration appends column id 393 to the existing columns without clearing
 * them.
 */
package jcolumn;

class SingleColumnSet extends SimpleColumnSet
{

    SingleColumnSet(String s, int ai[], int ai1[])
    {
        super(s, ai, ai1);
    }

    @Override
    public void configureColumns(Columns columns)
    {
        columns.addById(393);
    }
}
