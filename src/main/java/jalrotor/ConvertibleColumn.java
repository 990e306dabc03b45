package jalrotor;

/**
 * A portfolio column whose amounts can be shown converted into the base currency.
 */
public interface ConvertibleColumn {

    /** Whether the column's converted amounts may be summed over positions. */
    boolean isAggregable();
}
