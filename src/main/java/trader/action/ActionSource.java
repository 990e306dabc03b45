package trader.action;

/**
 * Hands out a fixed list of actions, as menus and toolbars show them.
 */
public interface ActionSource {
    ToolbarAction[] getActions();
}
