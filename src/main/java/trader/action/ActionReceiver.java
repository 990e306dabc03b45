package trader.action;

/**
 * A page that receives the actions of its toolbar and menus.
 */
public interface ActionReceiver {
}
