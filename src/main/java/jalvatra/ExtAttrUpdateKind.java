package jalvatra;

/**
 * How the extended attributes of positions told to the observers were reached: on the positions
 * themselves, or through the positions nested in a portfolio.
 */
final class ExtAttrUpdateKind
{
    /** The attributes of the positions themselves changed. */
    static final int DIRECT_UPDATE = 0;

    /** The attributes changed through positions nested under a portfolio. */
    static final int NESTED_UPDATE = 1;

    private ExtAttrUpdateKind()
    {
    }
}
