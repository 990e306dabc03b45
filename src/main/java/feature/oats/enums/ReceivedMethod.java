package feature.oats.enums;

/** How an order was received: electronically or manually. */
public class ReceivedMethod extends OatsEnum
{
    public static final ReceivedMethod NOT_SET = new ReceivedMethod("?", "Not set");
    public static final ReceivedMethod ELECTRONIC = new ReceivedMethod("E", "Electronic");
    public static final ReceivedMethod MANUAL = new ReceivedMethod("M", "Manual");

    /** NOT_SET is left out, so lookups never match it. */
    public static final ReceivedMethod[] ALL = { ELECTRONIC, MANUAL };

    /** For values read from a report. */
    private ReceivedMethod()
    {
    }

    /** Creates a new ReceivedMethod object. */
    private ReceivedMethod(String key, String displayName)
    {
        super(key, displayName);
    }

    /** Looks up a value by its key, NOT_SET if there is no match. */
    public static ReceivedMethod findByKey(String key)
    {
        return (ReceivedMethod) lookup(ALL, NOT_SET, key);
    }
}
