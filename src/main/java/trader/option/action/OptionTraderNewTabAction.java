/*
 * Hotkey action that clears the contract on the tab set of the option context it was built with.
 * createAction wraps a new instance with the NEW_TAB tag and icon so the hotkey manager can
 * trigger it.
 */
package trader.option.action;

import java.awt.Component;

import jclient.AppContext;
import jclient.Instrument2;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.SelectionException;

import ji18n.Language;

import mivalia.DontObfuscate;

import trader.action.HotkeyedAction;
import trader.common.IconCatalog;
import trader.common.tag.Tags;
import trader.option.OptionContext;

/**
 * Opens a new tab without a contract
 *
 */
public class OptionTraderNewTabAction extends HotkeyAction implements DontObfuscate
{
    private static final long serialVersionUID = 1L;
    public static String newTabActionName = Tags.NEW_TAB.getKey();
    
    @Override
    public String getDisplayName()
    {
        return Language.getText(newTabActionName);
    }

    public OptionTraderNewTabAction(OptionContext facade)
    {
        super(newTabActionName);
        m_facade = facade;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException
    {
        // Casting null to Instrument2 picks the setContract overload that takes an Instrument2,
        // which a bare null could not select on its own.
        m_facade.getTabs().setContract((Instrument2) null);        
    }
    
    public static HotkeyedAction createAction(HotkeyMgr manager, OptionContext facade)
    {
        return new HotkeyedAction(manager, new OptionTraderNewTabAction(facade), Tags.NEW_TAB, IconCatalog.NEW_TAB);
    }

    /**
     * Bound once in the constructor, so the action always works on the tabs of that one context.
     */
    private final OptionContext m_facade;
    
}
