package jclient;

import belvalio.DNUnderlyingInfo;

/**
 * Takes the answer to a request for the delta-neutral hedge of an option (see
 * AppContext.requestQuote): the hedge, or null where there is none.
 */
public interface HedgeCallback {

    void onQuote(DNUnderlyingInfo info);
}
