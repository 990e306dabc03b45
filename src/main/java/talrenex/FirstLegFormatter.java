package talrenex;

/**
 * The clearing name of a leg row.
 */
class FirstLegFormatter implements RowFormatter
{
    public String format(final Position2 row) {
        return row.getClearingName();
    }
}
