/*
 * Handles the reply to EfpRequest's futures contract-detail request. With exactly one contract, it
 * stores that contract as the futures leg and asks EfpRequest to submit, which happens only once
 * the stock leg is also in. Any other count, zero included, goes to the scan callback's onError
 * with the contract list.
 */
package scanner;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import elrelin.Contract;
import elrelin.SecurityDefinition;

class FuturesResponseHandler
    implements SelectionHandler
{
    public void handle(SecurityDefinition securitydefinition, AppContext appcontext, UpdateContext updatecontext)
    {
        if(securitydefinition.getContracts().size() == 1)
        {
            EfpRequest.setFuturesContract(request, (Contract)securitydefinition.getContracts().get(0));
            EfpRequest.placeEfpOrder(request);
            if(!ScannerListItem.debugMode)
                return;
        }
        EfpRequest.getScanData(request).onError("ambiguous response to futures request [" + securitydefinition.getContracts() + "]");
    }

    final EfpRequest request;

    FuturesResponseHandler(EfpRequest efprequest)
    {
        request = efprequest;
    }
}
