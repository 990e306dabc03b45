package feature.disaster;

/**
 * State of a trading region: served normally, or affected by an outage so that its orders and
 * data are not available.
 */
public enum RegionStatus {
    NORMAL(false),
    AFFECTED(true);

    private final boolean affected;

    private RegionStatus(boolean affected) {
        this.affected = affected;
    }

    public boolean isAffected() {
        return affected;
    }

    /**
     * The status for a flag sent by the server: true means affected.
     */
    public static RegionStatus valueOf(boolean affected) {
        return affected ? AFFECTED : NORMAL;
    }
}
