package jclient;

import javax.swing.SwingUtilities;

import norrivio.algo.AlgoDefinition;
import norrivio.algo.AlgoExchanges;

import jutils.AdjustmentSettings;

/**
 * Asks the server for the definitions of an algo (the destinations that run it, its parameters
 * and their criteria) for a contract at an exchange; the answer's XML, parsed, goes to the
 * callback on the event thread.
 */
public class AlgoDefinitionRequest implements solleza.xml.QueryRequest, StatusCallback, mivalia.DontObfuscate {

    private static int lastId;

    /** Where the definitions go; not part of the request that is sent */
    private final transient DeleteOptionsPanel callback;

    private String id;

    private final String algo;

    private final int conid;

    private final String exchange;

    public AlgoDefinitionRequest(String algo, int conid, String exchange, DeleteOptionsPanel callback) {
        synchronized (AlgoDefinitionRequest.class) {
            id = "algo:" + (++lastId);
        }
        this.algo = algo;
        this.conid = conid;
        this.exchange = exchange;
        this.callback = callback;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getAlgo() { return algo; }

    public int getConid() { return conid; }

    public String getExchange() { return exchange; }

    public solleza.xml.QueryRequest copy() {
        AlgoDefinitionRequest copy = new AlgoDefinitionRequest(algo, conid, exchange, callback);
        copy.id = id;
        return copy;
    }

    public void onStatus(String requestId, String data, AppContext appContext) {
        final AlgoExchanges exchanges;
        try {
            exchanges = AlgoDefinition.parse(data);
        } catch (Exception e) {
            AdjustmentSettings.logError("algo definitions of " + algo + " do not read", e);
            return;
        }
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                callback.onExchanges(exchanges);
            }
        });
    }
}
