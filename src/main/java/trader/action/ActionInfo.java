package trader.action;

/**
 * Describes the action that led to a settings change.
 */
public interface ActionInfo {
}
