package jalrotor;

/**
 * A column that the user may switch to show its amounts in the base currency.
 */
public interface BaseConvertibleColumn {

    /** Whether showing in base is possible for the column as it stands now. */
    boolean canShowInBase();
}
