/*
 * Hotkey action that requests a neutral combo view for SPX, and also acts as a selection filter
 * for it. When run, submitCombo checks that the option store's symbol is "SPX" and that the
 * selected strike's underlying fits, then hands off to the inherited submission. That submission
 * calls back into getComboData and useSmartRouting, and both this check and getComboData read the
 * selection through findUnderlying.
 */
package trader.option.action;

import feature.combo.neutral.NeutralComboFactory;

import java.awt.Component;

import jclient.Instrument2;

import jalrorio.data.ComboFactory;

import jfix.InstrumentType;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionItem;

import mivalia.DontObfuscate;

import trader.common.action.ActionRegistration;
import trader.common.tag.MenuTag;
import trader.common.tag.Tags;
import trader.option.OptionContext;

/** This class submits combo view request DNSpx
 *  for SPX underlyings listed on CBOE.
 */
public class CreateDNSpxComboHotkey extends OptionComboAction implements DontObfuscate, SelectionFilter
{
    private static final long serialVersionUID = 1L;
    public static final MenuTag hotkeyTag = Tags.DNSPX_COMBO;
    public static final ActionRegistration registeredAction = new ActionRegistration(CreateDNSpxComboHotkey.class, hotkeyTag)
            ; 
    
    public CreateDNSpxComboHotkey()
    {
        super(hotkeyTag, hotkeyTag);
    }

    /**
     * Nothing is sent unless the store symbol is exactly "SPX". With debugFlag off, an instrument
     * passes only if its type is INDEX, INDEX_OPTION or FUTURE and its exchange is "CBOE". For
     * example, an SPX index on CBOE submits, while the same index on another exchange does
     * nothing.
     */
    @Override
    protected void submitCombo(OptionContext facade, Component source)
    {
    	if("SPX".equals(facade.getStore().getSymbol())) {
    		Instrument2 underlyingInstrument = findUnderlying(source);
    		// without a selected underlying the combo is submitted as is
	            if((!debugFlag && underlyingInstrument == null) || 
	            		((underlyingInstrument.getType() == InstrumentType.INDEX 
	            		|| (!debugFlag && (underlyingInstrument.getType() == InstrumentType.INDEX_OPTION
	            		|| underlyingInstrument.getType() == InstrumentType.FUTURE))) && 
	            		"CBOE".equals(underlyingInstrument.getExchange()))) {
	                super.submitCombo(facade, source);
	            }
    	}
    }

    public boolean acceptsFirst(pelbetec.selection.SelectionContext selectionContext)
    {
        return true;
    }
    
    /**
     * A future or a missing selection becomes Instrument2.BLANK, so the neutral factory is built
     * on an index or index option only.
     */
    @Override
    protected ComboFactory getComboData(Component source)
    {Instrument2 underlyingInstrument= findUnderlying(source);
        return new NeutralComboFactory(underlyingInstrument == null || underlyingInstrument.getType() == InstrumentType.FUTURE ? Instrument2.BLANK : underlyingInstrument);
    }

    /**
     * A selected item that is not tradable counts as no selection, so callers get null for it.
     */
    private Instrument2 findUnderlying(Component source) {
        SelectionItem selectedStrikeItem = getSelectedItem(source);
    	if(debugFlag|| (selectedStrikeItem != null && selectedStrikeItem.isTradable())) {
            return selectedStrikeItem.getInstrument();
    	} else {
    		return null;
    	}
    }

    /**
     * Returning false makes the inherited submitCombo route to the store's own routing exchange
     * instead of "SMART".
     */
    @Override
    protected boolean useSmartRouting(OptionContext option)
    {
        return false;
    }

	/**
	 * Accepts only when smart routing is enabled in the settings and the first selection is a
	 * tradable CBOE INDEX with symbol "SPX". With debugFlag off, an empty selection fails the
	 * length test before selections[0] is read.
	 */
	public boolean acceptsSecond(SelectionContext context) {
		SelectionItem[] selections = 	context.getSelections();
		return getSettings().isSmartEnabled() && (debugFlag ||(selections.length > 0 
				&& selections[0].isTradable()
				)) && selections[0].getInstrument().getType() == InstrumentType.INDEX 
				&& "CBOE".equals(selections[0].getInstrument().getExchange())
				&& (debugFlag || "SPX".equals(selections[0].getInstrument().getSymbol()));
	}
}
