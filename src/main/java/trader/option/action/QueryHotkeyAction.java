package trader.option.action;

import java.awt.Component;

import jclient.AppContext;

import pelbetec.HotkeyAction;

import jutils.AdjustmentSettings;

import mivalia.DontObfuscate;

import trader.common.tag.MenuTag;
import trader.common.tag.Tags;

/**
 * Runs a query on the chain view of the ChainHotkeyTarget found from the source component.
 */
public class QueryHotkeyAction extends HotkeyAction implements DontObfuscate
{
    private static final long serialVersionUID = 1L;
    /**
     * The same tag serves as menu tag, hotkey tag and display label.
     */
    public static final MenuTag queryTag = 
            Tags.QUERY
            ;
    
    @Override
    public String getDisplayName()
    {
        return queryTag.getLabel();
    }

    public QueryHotkeyAction()
    {
        super(queryTag, queryTag);
    }
    
    /**
     * The view is refreshed after the query so the results show; with no ChainHotkeyTarget found, it only
     * warns.
     */
    @Override
    public void invoke(AppContext context, Component source)
    {ChainHotkeyTarget acceptor=(ChainHotkeyTarget) findImplementer(ChainHotkeyTarget.class, source);
        if (OptionComboAction.debugFlag|| acceptor != null)
        {
            acceptor.getChainView().query();
            context.refreshView();
            if (OptionComboAction.debugFlag)
                AdjustmentSettings.warn("can't locate IOptionChainActionAcceptor implementer");
        }
        else
            AdjustmentSettings.warn("can't locate IOptionChainActionAcceptor implementer");
    }

}
