package scanner;

import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;

import jutils.AdjustmentSettings;

import mivalia.XmlParseException;
import mivalia.XmlParser;

/**
 * Registry of open scanner sessions, keyed by each session's key. It also caches the last
 * parameter XML so later requests can be answered without querying again.
 */
public class ScannerRegistry extends Hashtable {
    private static ScannerRegistry instance;

    // Contract IDs already reported as duplicated, so each one is logged only once
    private static final Set seenContractIds = Collections.synchronizedSet(new HashSet());

    private static final char SEPARATOR = ':';

    private String parameterXml;
    private int requestCounter = 0;

    private AppContext getClient() {
        return AppContext.getInstance();
    }

    /**
     * Prefers the registry held by the server context. When that is null, it falls back to a
     * static instance created on first use. The creation is not synchronized.
     */
    public static ScannerRegistry getInstance() {
        boolean debugMode = ScannerListItem.debugMode;
        ScannerRegistry res = iserver.ServerContext.getInstance().getScannerRegistry();
        ScannerRegistry rs = res;
        if (!debugMode) {
            if (rs != null)
                return res;

            rs = ScannerRegistry.instance;
        }

        if (!debugMode) {
            if (rs == null) {
                ScannerRegistry.instance = new ScannerRegistry();
            }

            rs = ScannerRegistry.instance;
        }
        return rs;
    }

    /**
     * Request ids start at 1 and rise by one per call. The counter is not synchronized.
     */
    public int nextRequestId() {
        return ++requestCounter;
    }

    public void register(ScannerSession session) {
        put(session.getKey(), session);
    }

    public void unregister(ScannerSession session) {
        remove(session.getKey());
    }

    public void onSessionExit() {
        for (Iterator iter = values().iterator(); iter.hasNext(); ) {
            ScannerSession session = (ScannerSession) iter.next();
            session.onSessionExit();
            if (ScannerListItem.debugMode)
                break;
        }
    }

    /**
     * An id with two or more separators is split at the last one, for example "a:b:7" gives key
     * "a:b" and request id 7, which must equal the session's current request id. With one
     * separator or none, the whole string is the key and no request id is checked.
     */
    public ScannerSession find(String idString) {
        boolean debugMode = ScannerListItem.debugMode;
        String key = idString;
        int pos = idString.indexOf(SEPARATOR);
        int lastPos = idString.lastIndexOf(SEPARATOR);
        // With more than one separator, the part after the last one is the request id
        if ((debugMode || lastPos > 0) && lastPos != pos)
            key = idString.substring(0, lastPos);

        ScannerSession session = (ScannerSession) get(key);
        if (session != null) {
            int id = lastPos;
            if (!debugMode) {
                if (lastPos == pos) {
                    return session;
                }

                // Throws NumberFormatException when the part after the last separator is not an
                // integer.
                id = Integer.parseInt(idString.substring(lastPos + 1));
            }
            if (id == session.getRequestId())
                return session;
        }

        return null;
    }

    /**
     * The XML is stored before the loop because buildParameterResponse reads the field, and each
     * session gets its own freshly parsed response.
     */
    public void distributeParameters(String xml) {
        AdjustmentSettings.logInfo("Scanner parameters received");

        // Save it
        parameterXml = xml;

        // Send parameters to every registered session
        for (Iterator iter = values().iterator(); iter.hasNext(); ) {
            ScannerSession session = (ScannerSession) iter.next();
            session.onParameters(buildParameterResponse());
            if (ScannerListItem.debugMode)
                break;
        }
    }

    /**
     * Parse errors are only logged, so the caller still gets a response object, possibly empty. An
     * empty result also shows the not-available message.
     */
    private ScanParameterResponse buildParameterResponse() {
        ScanParameterResponse result = new ScanParameterResponse();
        try {
            XmlParser.parse(result, parameterXml);
            // the penny option scan is the client's own: it is offered beside the server's types
            if (result.getScanTypeList() != null)
                result.getScanTypeList().addMissing(ScanType.PENNY_OPTION_TYPES);
            if (!result.hasContent())
                getClient().getMessages().show("Mkt_scanner_not_available");
        } catch (XmlParseException e) {
            AdjustmentSettings.logError(e);
        }
        return result;
    }

    /**
     * Duplicates are removed before dispatch. A response whose id matches no open session is only
     * logged.
     */
    public void onScanResponse(String xml) {
        if (getClient().isVerbose())
            AdjustmentSettings.logInfo("Scanner response received");
        ScanResponse res = new ScanResponse();
            try {
            XmlParser.parse(res, xml);

            // The response may list the same contract more than once
            removeDuplicateContracts(res);

            ScannerSession session = find(res.getId());
            if (ScannerListItem.debugMode || session != null)
                session.onResponse(res);
            else
                AdjustmentSettings.logInfo("Received scan msg after window closed.");
        } catch (XmlParseException e) {
            AdjustmentSettings.logError(e);
        }
    }

    /**
     * Returns the parsed cache when parameters are already known. Otherwise it queues a request
     * carrying the holder and returns null, which callers must handle.
     */
    public ScanParameterResponse requestParameters(rallero.ParameterListener holder) {
        String msg = parameterXml;
        if (!ScannerListItem.debugMode) {
            if (msg != null) {
                return buildParameterResponse();
            }
            msg = "Querying Market Scanner parameters";
        }

        // Set request to go get params
        AdjustmentSettings.logInfo(msg);
        getClient().getRequestQueue().add(new ParameterRequestCallback(this, holder));

        return null;
    }

    /**
     * Queues a scan request of a session (a subscription, its suspension, resumption or end) for
     * the server, as parameter requests are queued.
     */
    public void send(solleza.xml.QueryRequest request) {
        getClient().getRequestQueue().add(request);
    }

    /**
     * Forces the next requestParameters call to query again.
     */
    public void clearParameters() {
        parameterXml = null;
    }

    public static void install(AppContext client) {
        client.getSessionListeners().add(new ScannerSubscription(client));
    }

    /**
     * Removes every contract whose ID also appears earlier in the response.
     */
    private static void removeDuplicateContracts(ScanResponse sr) {
        Contracts contracts = sr.getContracts();
        if (contracts == null)
            return;
        // Count backwards so that we can remove items without adjusting index
        for (int i = contracts.size() - 1; i >= 0; i--) {
            // Get next contract and its ID
            Contract contract = (Contract) contracts.get(i);
            int contractId = contract.getConid();
            // Checking stops at the first contract without an ID or marked as a placeholder
            if (contractId == 0 || contract.isPlaceholder())
                break;
            // Only earlier entries are compared, so the first occurrence is kept. For example, ids
            // [5, 9, 5] become [5, 9]. Because the outer loop runs from the end, a zero id or
            // placeholder near the end leaves every entry before it unchecked.
            for (int k = i - 1; k >= 0; k--) {
                if (contractId == ((Contract) contracts.get(k)).getConid()) {
                    contracts.remove(i);

                    // The set is static and never cleared, so each id is warned about once for the
                    // whole process, across all responses.
                    if (!seenContractIds.contains(contractId)) {
                        seenContractIds.add(contractId);

                        String msg = "Duplicate contract ID returned in contracts for Market Scanner: conid = " + contractId;
                        AdjustmentSettings.logWarning(msg);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Package accessor for helper classes that need the client.
     */
    static AppContext clientOf(ScannerRegistry scannerRegistry) {
        return scannerRegistry.getClient();
    }
}
