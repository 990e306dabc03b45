package trader.option.action;

import trader.option.OptionContext;

/**
 * A component of the option trader that takes the chain hotkeys (add and delete an underlying,
 * query the chains): the hotkeys look for it above the component they were pressed on.
 */
public interface ChainHotkeyTarget {
    /** The option trader whose chains the hotkeys work on. */
    OptionContext getChainView();
}
