/*
 * Popup menu built from the book's actions that remembers the CustomTable it was last shown on, so
 * its actions can work on that table, for example by reselecting the table's saved row.
 */
package jclient;

import java.awt.Component;

import jutils.AdjustmentSettings;

import trader.common.action.ActionPopupMenu;

public class CustomTableAction extends ActionPopupMenu {	
    private final AppContext context = AppContext.getInstance();
    /**
     * Set by show when the invoker is a CustomTable. It keeps the previous table when the menu is
     * shown on any other component.
     */
    private CustomTable customTable;
    
	public AppContext getContext() {
		return context;
	}

	public TradingMenu getWorkspace() {
		return context.getTradingMenu();
	}

	public CustomTable getCustomTable() {
		return customTable;
	}
    
	public void setCustomTable(CustomTable customTable) {
        this.customTable = customTable;
    }

	public CustomTableAction() {
		super( AppContext.getInstance().getBook().getActions() );
	}
    
	public void selectSavedRowInTable() {
	    if ( customTable != null ) {
	        customTable.selectSavedRow();
	        return;
	    }
	    // When no table is set, only a warning is logged.
	    AdjustmentSettings.warn("custom table is null");
	}

	@Override
	public final void show(Component invoker, int x, int y) {
		// Any other invoker is logged, but the menu still shows and works on the table stored
		// earlier.
		if (invoker instanceof CustomTable) {
			setCustomTable( (CustomTable) invoker );
		} else {
			AdjustmentSettings.warn("unrecognized invoker " + invoker);
		}
        super.show(invoker, x, y);
	}
}
