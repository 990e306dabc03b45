/*
 * Hotkey action that disposes the window of the option context given at construction. createAction
 * wraps a new instance with the CLOSE tag and icon for the hotkey manager.
 */
package trader.option.action;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.SelectionException;

import ji18n.Language;

import mivalia.DontObfuscate;

import trader.action.HotkeyedAction;
import trader.common.IconCatalog;
import trader.common.tag.Tags;
import trader.option.OptionContext;

public class OptionTraderCloseAction extends HotkeyAction implements DontObfuscate
{
    private static final long serialVersionUID = 1L;
    public static String closeActionName = Tags.CLOSE.getKey();
    
    @Override
    public String getDisplayName()
    {
        return Language.getText(closeActionName);
    }

    public OptionTraderCloseAction(OptionContext facade)
    {
        super(closeActionName);
        m_facade = facade;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException
    {
        // The context and source are ignored, so the action closes only the window of the facade
        // it was built with, wherever the hotkey came from.
        m_facade.getWindow().dispose();
    }
    
    public static HotkeyedAction createAction(HotkeyMgr manager, OptionContext facade)
    { 
        return new HotkeyedAction(manager, new OptionTraderCloseAction(facade), Tags.CLOSE, IconCatalog.CLOSE);
    }

    /**
     * Set once in the constructor, so each instance stays bound to one option context for its
     * whole life.
     */
    private final OptionContext m_facade;
    
}
