/*
 * Column set whose layouts are marked custom and drop column ids 3000 and 3020, both when a layout
 * is built and when columns are reset.
 */
package jcolumn;

@SuppressWarnings("serial")
class ExtendedLayoutColumns extends SimpleColumnSet
{

    ExtendedLayoutColumns(String name, int ai[], int ai1[])
    {
        super(name, ai, ai1);
    }

    @Override
    public Layout buildLayout()
    {
        Layout layout = super.buildLayout();
        layout.setCustom(true);
        layout.getColumns().removeById(3000);
        layout.getColumns().removeById(3020);
        return layout;
    }

    @Override
    public void resetColumns(Columns columns)
    {
        // A reset removes only these two ids and keeps every other column.
        columns.removeById(3000);
        columns.removeById(3020);
    }
}
