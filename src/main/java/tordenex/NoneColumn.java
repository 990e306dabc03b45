/*
 * Ratio column keyed none, with a fixed literal display name instead of a localized one.
 */
package tordenex;

class NoneColumn
    extends RatioColumnBase
{

    NoneColumn()
    {
    }

    @Override
    public String getDisplayName()
    {
        return "No need for this";
    }

    @Override
    public String getKey()
    {
        return "none";
    }
}
