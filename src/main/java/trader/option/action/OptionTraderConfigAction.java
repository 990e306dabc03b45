/*
 * Hotkey action that opens the application's settings dialogs on the option trader settings
 * section. It uses the window of the option context it was built with. createAction pairs a new
 * instance with the CONFIG tag and icon.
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

public class OptionTraderConfigAction extends HotkeyAction implements DontObfuscate
{
    private static final long serialVersionUID = 1L;
    public static String configActionName = Tags.CONFIG.getKey();
    
    @Override
    public String getDisplayName()
    {
        return Language.getText(configActionName);
    }

    public OptionTraderConfigAction(OptionContext facade)
    {
        super(configActionName);
        m_facade = facade;
    }

    /**
     * Opens the configuration window on the settings section "Option_Trader"/"Settings" of the
     * window.
     */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException
    {
        // The section names are fixed strings, and the dialog receives the bound facade's window
        // rather than the source component.
        context.getSettingsDialogs().show("Option_Trader", "Settings", m_facade.getWindow());
    }
    
    public static HotkeyedAction createAction(HotkeyMgr manager, OptionContext facade)
    { 
        return new HotkeyedAction(manager, new OptionTraderConfigAction(facade), Tags.CONFIG, IconCatalog.CONFIG);
    }

    /**
     * Fixed at construction, so every invocation uses the same option context's window.
     */
    private final OptionContext m_facade;
    
}
