package jalrotor;

/**
 * An account column that can show its values in the base currency when it shows a group of
 * accounts.
 */
public interface AccountCellEditor {

    /** Whether the column shows an account group rather than one account. */
    boolean isGroup();
}
