package trader.option.action;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.HotkeyAction;

import ji18n.Language;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

/**
 * Hotkey that adds an underlying to the chain view of the ChainHotkeyTarget found from the source component.
 */
public class AddUnderlyingHotkey extends HotkeyAction implements DontObfuscate
{
    private static final long serialVersionUID = 1L;
    /**
     * Used as both the hotkey id and the localization key for the display name.
     */
    public static final String addUnderlyingKey = 
    	"Add_Underlying"
        ;
    
    @Override
    public String getDisplayName()
    {
        return Language.getText(addUnderlyingKey);
    }

    public AddUnderlyingHotkey()
    {
        super(addUnderlyingKey, addUnderlyingKey);
    }
    
    /**
     * With no ChainHotkeyTarget found from the source, it only logs a warning.
     */
    @Override
    public void invoke(AppContext context, Component source)
    {ChainHotkeyTarget acceptor=(ChainHotkeyTarget) findImplementer(ChainHotkeyTarget.class, source);
        if (OptionComboAction.debugFlag|| acceptor != null)
        {
            acceptor.getChainView().addUnderlying();
            if (OptionComboAction.debugFlag)
                AdjustmentSettings.warn("can't locate IOptionChainActionAcceptor implementer");
        }
        else
            AdjustmentSettings.warn("can't locate IOptionChainActionAcceptor implementer");
    }

}
