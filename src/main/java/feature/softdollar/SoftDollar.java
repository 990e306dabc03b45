package feature.softdollar;

/**
 * Soft dollar tiers known to the client.
 */
public final class SoftDollar {

    /** An execution without a soft dollar tier. */
    public static final SoftDollarInfo NONE = new SoftDollarInfo("", "");

    private SoftDollar() {
    }

    /**
     * The tier for the name and value sent with an execution; NONE (the shared instance) when
     * both are empty.
     */
    public static SoftDollarInfo valueOf(String name, String value) {
        SoftDollarInfo info = new SoftDollarInfo(name, value);
        return info.isEmpty() ? NONE : info;
    }
}
