package trader.action;

/**
 * The workspace or chart that hands actions to the windows inside it.
 */
public interface ActionProvider {
}
