/*
 * Menu entry for the CHECKED instrument type. On action it builds a CHECKED request and submits it
 * with the info's requester, wrapping the session's default requester in ConfigureOnDoubleClick
 * when the info has a panel. The static checkSecurityOf gives package code access to the private
 * check, which passes the first returned contract to the session's contract checker.
 */
package jclient.selectmenu;

import java.awt.event.ActionEvent;

import jclient.OrderActionHandler;

import jfix.InstrumentType;
import jfix.MenuEntry;

import elrelin.Contract;
import elrelin.DefList;
import elrelin.SecDefRequester;

/**
 * Entry whose first returned contract is checked before use
 * <p>
 */
public class CheckedMenuItem extends ReMenuItem {
    public CheckedMenuItem( MenuItemInfo info) {
        super(info, MenuEntry.labelOf(InstrumentType.CHECKED), InstrumentType.CHECKED);
    }

    /**
     * Returns false for an empty list or when the first contract is not of type CHECKED; only the
     * first contract is ever checked.
     */
    private boolean checkSecurity( DefList contracts, final OrderActionHandler caller) {
        if (contracts.size() > 0
                && ((Contract) contracts.get(0)).getSecType() == InstrumentType.CHECKED) {
            Contract c = (Contract) contracts.get(0);
            return getSession().getServices().getContractChecker()
                    .check(c, caller);
        }
        return false;
    }

    @Override
    public void onAction(ActionEvent e) {
        SecDefRequester requester = info.getSecurity();
        // The requester is wrapped only if it is the very same object as the default requester and
        // there is a panel; any other requester is used as is.
        if(info.getPanel() != null 
                && requester == getSession().getDefaultRequester())
            requester = new ConfigureOnDoubleClick(this, requester);            
        submitWith(createRequest(InstrumentType.CHECKED), requester);
    }

    static boolean checkSecurityOf(CheckedMenuItem item, DefList contracts, OrderActionHandler caller) {
        return item.checkSecurity(contracts, caller);
    }
}
