package feature.oats.enums;

/** OATS yes, no or not applicable codes (arbitrage, program trading). */
public class YesNoCode extends OatsEnum
{
    public static final YesNoCode YES = new YesNoCode("Y", "Yes");
    public static final YesNoCode NO = new YesNoCode("N", "No");
    public static final YesNoCode NOT_APPLICABLE = new YesNoCode("X", "N/A");

    public static final YesNoCode[] ALL = { YES, NO, NOT_APPLICABLE };

    /** For values read from a report. */
    private YesNoCode()
    {
    }

    /** Creates a new YesNoCode object. */
    private YesNoCode(String key, String displayName)
    {
        super(key, displayName);
    }

    /** Looks up a value by its key, NOT_APPLICABLE if there is no match. */
    public static YesNoCode findByKey(String key)
    {
        return (YesNoCode) lookup(ALL, NOT_APPLICABLE, key);
    }
}
