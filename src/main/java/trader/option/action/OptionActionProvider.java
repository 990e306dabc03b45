package trader.option.action;

/**
 * Hands out the actions of the option trader's chains to its menus and toolbar.
 */
public interface OptionActionProvider {
}
