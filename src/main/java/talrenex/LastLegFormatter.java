package talrenex;

/**
 * The clearing account text of a leg row.
 */
class LastLegFormatter implements RowFormatter
{
    public String format(final Position2 row) {
        return row.getSymbolText();
    }
}
