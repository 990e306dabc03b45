/*
 * Hotkey action that flips whether volatility is shown in the option context's content. It then
 * tells the view's panel about the change and repaints the view. createAction registers it under
 * localized text and the volatility icon.
 */
package trader.option.action;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;
import pelbetec.SelectionException;

import ji18n.Language;

import belvalio.OptionTraderContent;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.action.HotkeyedAction;
import trader.common.IconCatalog;
import trader.option.OptionContext;

public class ToggleVolatilityAction extends HotkeyAction implements DontObfuscate
{
    @Override
    public String getDisplayName()
    {
        return Language.getText(showVolatilityKey);
    }

    public ToggleVolatilityAction(OptionContext facade)
    {
        super(showVolatilityKey);
        m_facade = facade;
    }

    @Override
    public void invoke(AppContext context, Component source) throws SelectionException
    {
        OptionTraderContent content= m_facade.getContent();
        boolean debugFlag = OptionComboAction.debugFlag;
		boolean show = m_facade.getContent().isVolatilityShown();
		// With debugFlag off, the current state is inverted, so shown becomes hidden and hidden
		// becomes shown.
		if (!debugFlag) show = !show;
		content.setVolatilityShown(show);
        // Runs after setVolatilityShown, so the panel's toggle handler sees the new state before
        // the repaint.
        m_facade.getView().getPanel().onVolatilityToggle();
        m_facade.getView().repaint();
        if(AdjustmentSettings.debugToggle) OptionComboAction.debugFlag = !debugFlag;
    }
    
    public static HotkeyedAction createAction(HotkeyMgr manager, OptionContext facade)
    {
        // Unlike the other actions here, the label passed is localized text rather than a Tags
        // value.
        return new HotkeyedAction(manager, new ToggleVolatilityAction(facade), Language.getText(showVolatilityKey), IconCatalog.VOLATILITY);
    }

    private final OptionContext m_facade;
    /**
     * Used both as the hotkey id in the constructor and as the key for the display name.
     */
    private static final String showVolatilityKey = 
            "Show_volatility"
            ;
}
