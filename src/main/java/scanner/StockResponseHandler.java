/*
 * Handles the reply to EfpRequest's stock contract-detail request. With exactly one contract, it
 * stores that contract as the stock leg and asks EfpRequest to submit, which happens only once the
 * futures leg is also in. Any other count, zero included, goes to the scan callback's onError with
 * the contract list.
 */
package scanner;

import jclient.AppContext;
import jclient.SelectionHandler;
import jclient.UpdateContext;
import elrelin.Contract;
import elrelin.SecurityDefinition;

class StockResponseHandler
    implements SelectionHandler
{
    public void handle(SecurityDefinition securitydefinition, AppContext appcontext, UpdateContext updatecontext)
    {
        if(securitydefinition.getContracts().size() == 1)
        {
            EfpRequest.setStockContract(request, (Contract)securitydefinition.getContracts().get(0));
            EfpRequest.placeEfpOrder(request);
            if(!ScannerListItem.debugMode)
                return;
        }
        EfpRequest.getScanData(request).onError("ambiguous response to stock request [" + securitydefinition.getContracts() + "]");
    }

    final EfpRequest request;

    StockResponseHandler(EfpRequest efprequest)
    {
        request = efprequest;
    }
}
