package jalrotor;

/**
 * A column whose values belong to the selected account, so a table recomputes it when the
 * account selection changes.
 */
public interface AccountAware {

    boolean isAccountColumn();
}
