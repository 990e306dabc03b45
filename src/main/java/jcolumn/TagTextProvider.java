/*
 * Supplies the columns title label from the shared tag, read on each call.
 */
package jcolumn;

class TagTextProvider
    implements veldaren.TextProvider
{

    TagTextProvider()
    {
    }

    public String getText()
    {
        return trader.common.tag.Tags.COLUMNS_TITLE.getLabel();
    }
}
