package feature.oats.enums;

/** OATS member type codes of the firm an order is received from or routed to. */
public class MemberType extends OatsEnum
{
    public static final MemberType MEMBER = new MemberType("M", "Member");
    public static final MemberType NON_MEMBER = new MemberType("N", "Non-member");
    public static final MemberType ECN = new MemberType("E", "ECN");

    public static final MemberType[] ALL = { MEMBER, NON_MEMBER, ECN };

    /** For values read from a report. */
    private MemberType()
    {
    }

    /** Creates a new MemberType object. */
    private MemberType(String key, String displayName)
    {
        super(key, displayName);
    }

    /** Looks up a value by its key, MEMBER if there is no match. */
    public static MemberType findByKey(String key)
    {
        return (MemberType) lookup(ALL, MEMBER, key);
    }
}
