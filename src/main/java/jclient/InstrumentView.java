package jclient;

import feature.contract.nasdaq.NasdaqContractResult;

import jfix.InstrumentType;

import jutils.async.AsyncCallback;

/**
 * A view of a contract that is known first by conid and type and is then looked up in its Nasdaq
 * listing: the contract found becomes the quote model's contract (ContractNasdaqListener), and
 * the view's listeners get it from there.
 */
class InstrumentView {

    private final ContractQuote quoteModel;

    private final AsyncCallback<NasdaqContractResult> lookupCallback = new ContractNasdaqListener(this);

    InstrumentView(int conid, InstrumentType type) {
        quoteModel = new ContractQuote(conid, type);
    }

    /** The contract of the view and its listeners. */
    ContractQuote getQuoteModel() {
        return quoteModel;
    }

    /** The callback to hand to the Nasdaq lookup of the contract. */
    AsyncCallback<NasdaqContractResult> getLookupCallback() {
        return lookupCallback;
    }
}
