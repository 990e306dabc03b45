/*
 * Callback for a contract request made for a list of security definitions. On error it clears the
 * ticket's instrument and hides its overlay. On a result it pairs each definition with the reply
 * contract that lists its id among its details, then applies the pairs on the Swing event thread.
 */
package jclient;

import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import jclient.selectmenu.MenuCallback;
import jfix.ContractReply;
import jfix.ContractSpec;
import jfix.FundUpdateRequest;
import jfix.InstrumentType;
import elrelin.Contract;
import elrelin.DefList;
import jutils.Response;

class SelectionCallback implements MenuCallback {

    // refs
    final DefList secDefs;

    final FundUpdateRequest rowIds;

    final OrderTicket owner;

    // methods
    SelectionCallback( OrderTicket aOwner, DefList aDefs,
                    FundUpdateRequest aRowIds) {
        owner = aOwner;
        secDefs = aDefs;
        rowIds = aRowIds;
    }

    // interface: Callback

    public void onError( Object aId, String aError) {
        OrderTicket.invokeClearInstrument( owner);
        owner.hideOverlay();
    }

    public void onResult( Response aResult) {
        ContractReply result = (ContractReply) aResult;

        // Maps each detail contract's conid to the top-level reply contract that lists it; a conid
        // seen twice keeps the last one.
        Map mapping = new HashMap();
        for ( ContractSpec cur : result.getContracts() ) {
            for ( ContractSpec cur2 : cur.getDetails().getContracts() )
                mapping.put( cur2.getConid(), cur);
        }

        SecurityEntry[] entries = new SecurityEntry[ secDefs.size()];
        for (int i = 0; i < secDefs.size(); i++) {
            // The request's instrument type picks the id: the combo conid for COMBO, otherwise the
            // definition's plain conid.
            Object marker = rowIds.getInstrumentType();

            int id;
            if ( marker == InstrumentType.COMBO )
                id = ((Contract)secDefs.get( i)).getComboConid();
            else
                id = ((Contract)secDefs.get( i)).getConid();

            // A definition whose id is not in the map is paired with a null spec.
            entries[ i] = new SecurityEntry(
                            (Contract) secDefs.get( i),
                            (ContractSpec) mapping.get( id) );
        }

        SwingUtilities.invokeLater(
                        new ApplyEntriesTask( this, entries)
                        );

    }
}
