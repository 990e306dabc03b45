package jalrotor;

/**
 * Marks a column whose values change with the selected account: a table repaints such columns
 * when the account selection changes.
 */
public interface AccountSensitive {
}
