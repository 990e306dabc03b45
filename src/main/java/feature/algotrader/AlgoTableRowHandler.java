/*
 * Row handler tied to one AlgoTab. It accepts a row only while the tab's algo has status 0,
 * nothing filled and no parent. A contract picked from a row is attached straight to the tab. A
 * typed symbol instead opens a contract dialog whose selection listener is given this handler, so
 * the choice can later reach the same tab.
 */
package feature.algotrader;

import javax.swing.SwingUtilities;

import jclient.Instrument2;
import jclient.RowType;
import jclient.MenuHost;
import jclient.selectmenu.ContractMenuFlavour;
import elrelin.SecDefWindowDialog;
import trader.common.data.table.RowHandler;

public class AlgoTableRowHandler implements RowHandler {

    private final AlgoTab owner;

    private AlgoTableRowHandler(AlgoTab owner) {
        this.owner = owner;
    }

    /**
     * The checks run in order: any nonzero status or nonzero filled size rejects the row before
     * the parent check is reached.
     */
    public boolean accepts(RowType row) {
        if ( owner.getContent2().getStatus() != 0) {
            return false;
        }
        else if ( owner.getContent2().getFilledSize() != 0 ) {
            return false;
        }
        else if ( !owner.hasParent() ) {
            return true;
        }
        else {
            return false;
        }
    }

    public void onContract(Instrument2 instrument2, RowType row) {
        owner.attachClient(instrument2);
    }

    public void onSymbol(String symbol, RowType row) {
        ClientSelectionListener clientContractSelectionHandler = new ClientSelectionListener(this);
        SecDefWindowDialog dialog = new SecDefWindowDialog(SwingUtilities.getWindowAncestor(owner.getControlPanel()), clientContractSelectionHandler);
        // The menu is opened with the tab's current client type, so getClient() must not return
        // null here.
        new MenuHost(dialog, ContractMenuFlavour.ALGO_TRADER).open(symbol, owner.getClient().getType());
    }

    /**
     * The second argument is ignored; this constructor only forwards to the private one.
     */
    AlgoTableRowHandler(AlgoTab owner, ShowProxyAction unused) {
        this(owner);
    }

    static AlgoTab getOwner(AlgoTableRowHandler handler) {
        return handler.owner;
    }
}
