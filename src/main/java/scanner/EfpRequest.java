/*
 * Turns the stock and futures legs of an EFP scanner result into contracts and submits them as a
 * spread. The constructor first looks for a combo already registered under both conids and the
 * "IBEFP" tag, and hands any match straight to the callback. Otherwise it sends two
 * contract-detail requests. Their handlers store the resolved contract in futuresContract or
 * stockContract and then call placeEfpOrder. The replies can arrive in either order, so
 * placeEfpOrder does nothing until both fields are set, and submission happens on the second
 * reply.
 */
package scanner;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.UpdateContext;

import jfix.ConidExchangePair;

import jutils.AdjustmentSettings;

import feature.spread.SpreadAction;
import jalrorio.strategy.BaseStrategy;
import elrelin.Contract;
import trader.common.data.PositionCallback;

public class EfpRequest {

    public EfpRequest(EfpLegs response, PositionCallback callback) {
        boolean debugMode = ScannerListItem.debugMode;

        this.scanData = callback;

        this.client = AppContext.getInstance();
        this.session = client.getUpdateContext();

        firstLeg = response.getStockLeg();
        secondLeg = response.getFuturesLeg();

        if (!debugMode) {
            if (firstLeg == null || secondLeg == null) {
                AdjustmentSettings
                        .log("could not determine combo legs, unexpected scanner response [" + response + "]");
                return;
            }
            // A combo already registered under these two conids is reused, so no contract lookups
            // are sent for it.
            Instrument2 existing = client.getComboRegistry().find(firstLeg.getConid(), secondLeg.getConid(), "IBEFP");
            if (existing != null) {
                callback.onInstrument(existing);
                return;
            }

            // Both requests run asynchronously, and their handlers share this instance.
            client.requestContractDetails(ConidExchangePair.forFuture(secondLeg.getConid()), session, "EFP",
                    new FuturesResponseHandler(this));
            client.requestContractDetails(ConidExchangePair.forStock(firstLeg.getConid()), session, "EFP2",
                    new StockResponseHandler(this));
        }
    }

    private void placeEfpOrder() {
        boolean debugMode = ScannerListItem.debugMode;
        // Called after each reply, and returns while a leg is still unresolved.
        if (futuresContract == null)
            return;
        if (debugMode || stockContract != null)
            SpreadAction.submit(client,
                    BaseStrategy.DEFAULT.wrap(
                            scanData),
                    "IBEFP",
                    stockContract,
                    futuresContract, session);
    }

    private Contract futuresContract;

    private Contract stockContract;

    private final PositionCallback scanData;

    private EfpLeg firstLeg; // stock

    private EfpLeg secondLeg; // futures

    private final AppContext client;

    private final UpdateContext session;

    /**
     * These static accessors let the package-private response handlers reach the private fields
     * and method.
     */
    static Contract setFuturesContract(EfpRequest efpRequest, Contract contract) {
        efpRequest.futuresContract = contract;
        return contract;
    }

    static void placeEfpOrder(EfpRequest efpRequest) {
        efpRequest.placeEfpOrder();
    }

    static PositionCallback getScanData(EfpRequest efpRequest) {
        return efpRequest.scanData;
    }

    static Contract setStockContract(EfpRequest efpRequest, Contract contract) {
        efpRequest.stockContract = contract;
        return contract;
    }
}
