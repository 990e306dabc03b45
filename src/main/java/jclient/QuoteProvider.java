package jclient;

/**
 * The quotes of a contract as its rows get them: the request manager asks for them anew when a
 * row is refreshed.
 */
public class QuoteProvider {

    private final QuoteRequestManager requestManager;

    public QuoteProvider(Instrument2 instrument) {
        requestManager = new QuoteRequestManager(instrument);
    }

    public QuoteRequestManager getRequestManager() {
        return requestManager;
    }
}
