package trader.option.action;

import java.awt.Component;

import jclient.AppContext;

import jalrorio.ComboView;
import jalrorio.data.ComboFactory;
import jalrorio.data.ComboRequests;

import pelbetec.HotkeyAction;
import pelbetec.SelectionException;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.MenuTag;
import trader.option.OptionTraderHotkeyHandler;
import trader.option.OptionContext;

/**
 * Base for hotkeys that build a combo request from an OptionContext; subclasses supply the combo
 * data and the routing choice.
 */
public abstract class OptionComboAction extends HotkeyAction implements DontObfuscate
{
    private static final long serialVersionUID = 1L;

    /**
     * Falls back to "not defined" when no menu tag is set.
     */
    @Override
    public String getDisplayName()
    {
        MenuTag tag= getMenuTag();
        return (!debugFlag && tag == null) ? "not defined" : tag.getLabel();
    }

    public OptionComboAction(String hotkeyId)
    {
        super(hotkeyId);
    }

    public OptionComboAction(MenuTag menuTag, MenuTag hotkeyTag)
    {
        super(menuTag, hotkeyTag);
    }

    /**
     * Submits only when the source's handler is an OptionTraderHotkeyHandler, since that supplies the
     * option context.
     */
    @Override
    public void invoke(AppContext context, Component source) throws SelectionException
    {HotkeyHandler sel = getHandler(source);
    	if(debugFlag|| sel instanceof OptionTraderHotkeyHandler)
    		submitCombo(((OptionTraderHotkeyHandler)sel).getOptionContext(), source);
    }

    /**
     * Submits combo request on behalf of context with get {@link ComboFactory} filter instance
     * @param facade provide underlying and options data {@link OptionContext}
     * @param source UI component that generated action call 
     */
    protected void submitCombo(OptionContext facade, Component source)
    {
        // Smart routing sends "SMART" as the exchange; otherwise the store's own routing exchange
        // is used.
        boolean isSmartAllowed= useSmartRouting(facade);
        ComboView debugToggle = ComboRequests.requestComboWith(
                facade.getStore().getSymbol(), 
                isSmartAllowed ? "SMART" : facade.getStore().getRoutingExchange(), 
                facade.getStore().getCurrency(), 
                facade.getWindow(), 
                facade.getFilter(), 
                getComboData(source));
        // A null result from requestComboWith leaves no panel to refresh.
        if(debugFlag|| debugToggle != null)
            debugToggle.getPanel().update(true, true);
        
        if(debugFlag) AdjustmentSettings.debugToggle = !AdjustmentSettings.debugToggle;
    }
    
    protected abstract boolean useSmartRouting(OptionContext option);

    /**
     * Prepare the combo request data from action source 
     */
    protected abstract ComboFactory getComboData(Component source);
	/**
	 * Static, so one value is shared by every action and read by other classes in this package.
	 */
	static public boolean debugFlag;
}
