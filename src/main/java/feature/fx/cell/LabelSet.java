package feature.fx.cell;

/**
 * The price of an fx cell cut the way dealers read it: the big figure (prefix), the pips (main)
 * and the fraction of a pip (suffix). Live while the price is set.
 */
public class LabelSet
{
    /**
     * The labels of a side without a price.
     */
    public static final LabelSet EMPTY = new LabelSet( "", "-", "", false );

    private final String prefix;
    private final String main;
    private final String suffix;
    private final boolean live;

    public LabelSet( final String prefix, final String main, final String suffix, final boolean live )
    {
        this.prefix = prefix;
        this.main = main;
        this.suffix = suffix;
        this.live = live;
    }

    /**
     * Cuts the price text: the last character is the suffix, the two before it the main label,
     * the rest the prefix; e.g. "1.23456" gives "1.23", "45" and "6". Text of three characters or
     * fewer is all main label.
     */
    public static LabelSet of( final String price )
    {
        if( price.length() <= 3 )
        {
            return new LabelSet( "", price, "", true );
        }
        final int end = price.length();
        return new LabelSet( price.substring( 0, end - 3 ), price.substring( end - 3, end - 1 ),
            price.substring( end - 1 ), true );
    }

    public String getPrefix()
    {
        return prefix;
    }

    public String getMain()
    {
        return main;
    }

    public String getSuffix()
    {
        return suffix;
    }

    public boolean isLive()
    {
        return live;
    }
}
