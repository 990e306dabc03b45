package trader.action;

/**
 * An action found by its name.
 */
public interface NamedAction {
    String getName();
}
