package trader.action;

/**
 * An action that can stand on a configurable toolbar.
 */
public interface ToolAction {
    String getTitle();
}
