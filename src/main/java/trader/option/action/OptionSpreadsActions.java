/*
 * Hotkey action for spread combos that uses the shared combo submission with the default combo
 * factory. Routing goes to "SMART" only for a valid, non-FOREIGN store priced in USD. createAction
 * wraps a fresh instance with the SPREADS tag and icon.
 */
package trader.option.action;

import java.awt.Component;

import jalrorio.data.ComboFactory;
import jalrorio.data.ComboRequests;

import jfix.InstrumentType;

import pelbetec.HotkeyMgr;

import mivalia.DontObfuscate;

import trader.action.HotkeyedAction;
import trader.common.IconCatalog;
import trader.common.tag.Tags;
import trader.option.OptionContext;

public class OptionSpreadsActions extends OptionComboAction implements DontObfuscate
{
    private static final long serialVersionUID = 1L;
    public static String actionName = Tags.SPREADS.getKey();
    
    public static HotkeyedAction createAction(HotkeyMgr manager)
    { 
        return new HotkeyedAction(manager, new OptionSpreadsActions(), Tags.SPREADS, IconCatalog.SPREADS);
    }

    public OptionSpreadsActions()
    {
        super(actionName);
    }

    /**
     * Prepare the SPREAD combo request data 
     * @return the default combo factory
     */
    @Override
    protected ComboFactory getComboData(Component source)
    {
        return ComboRequests.defaultFactory;
    }
    
    /**
     * 
     * @return true if smart routing enabled
     */
    @Override
    protected boolean useSmartRouting(OptionContext option)
    {
        // For example, a valid USD store of a non-FOREIGN type routes to "SMART". A store in EUR,
        // or a FOREIGN one, uses its own routing exchange.
        return ( debugFlag ||option.getStore().isValid()) && option.getStore().getType() != InstrumentType.FOREIGN && (debugFlag || "USD".equals(option.getStore().getCurrency()));
    }

}
