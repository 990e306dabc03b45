/*
 * Action that asks the header row handler from the AppContext singleton to create a header row.
 */
package jclient.page;

import java.awt.event.ActionEvent;

import jclient.AppContext;

class HeaderRowAction extends ActionBase {
    public void perform(ActionEvent e, ActionDispatcher dispatcher) {
        AppContext.getInstance().getHeaderRowHandler().onCreateHeaderRow();
    }
}
