package jclient;

import java.util.HashMap;
import java.util.Map;

import feature.company.SearchListener;

import jfix.CompanySearchRequest;
import jfix.CompanySearchResponse;

import jconnection.FixConnection;

/**
 * The search by company name of a session: the text goes to the server, and the answer, found by
 * its request id, goes to the listener that asked. While maximize is set, the searches ask for all
 * the matches.
 */
public class CompanySearch {

    private final Map pending = new HashMap();
    private boolean maximize;

    public synchronized void setMaximize(boolean maximize) {
        this.maximize = maximize;
    }

    public synchronized boolean isMaximize() {
        return maximize;
    }

    /**
     * Sends the search for the name; the listener gets the answer, or the failure where the
     * session cannot send it.
     *
     * @return the id of the request, or null where it could not be sent
     */
    public String search(String name, SearchListener listener) {
        CompanySearchRequest request = new CompanySearchRequest(name, isMaximize());
        String id = request.getRequestId();
        synchronized (this) {
            pending.put(id, listener);
        }
        FixConnection connection = AppContext.getInstance().connection;
        if (connection != null && connection.sendBaseRequest(request)) {
            return id;
        }
        synchronized (this) {
            pending.remove(id);
        }
        listener.onError(null, "Sending company search failed " + id);
        return null;
    }

    /**
     * A message from the server: where it answers a search that waits here, its listener gets it.
     *
     * @return whether the message answered a search
     */
    public boolean handle(String message) {
        synchronized (this) {
            if (pending.isEmpty()) {
                return false;
            }
        }
        CompanySearchResponse response = new CompanySearchResponse(message);
        SearchListener listener;
        synchronized (this) {
            listener = response.getRequestId() == null ? null : (SearchListener) pending.remove(response.getRequestId());
        }
        if (listener == null) {
            return false;
        }
        listener.onSuccess(response);
        return true;
    }
}
