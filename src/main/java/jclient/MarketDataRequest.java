/*
 * Builds an outgoing message of type 'V' that carries one request type character and a list of
 * contract entries, and maps between numeric data codes, market data types, service types and
 * labels. The static helpers turn a code into a MarketDataType and from there a ServiceType, or
 * pick a code from a type and whether the instrument uses IB market data. writeTo writes the type
 * and the entry count, then has each entry encode itself; buildMessage hands the sequence number
 * to the base encoding.
 */
package jclient;

import torlerel.TorleRel;
import torlerel.TorleRelRegistry;
import app.marketdata.MarketDataType;
import jconnection.service.ServiceType;
import jfix.FixMessage;
import jutils.Log;

public class MarketDataRequest extends FixMessage {
    /**
     * Numeric data codes that toMarketDataType, codeFor and labelFor switch on.
     */
    public static final int DEEP_CODE = 0;
    public static final int TOP_CODE = 1;
    public static final int IB_CODE = 2;
    public static final int THI_DEEP_CODE = 3;
    public static final int CONSOLIDATED_TOP_CODE = 270;

    private static final String TOP_LABEL = "Top";
    private static final String DEEP_LABEL = "Deep";
    private static final String IB_LABEL = "IB";
    private static final String THI_DEEP_LABEL = "THIDeep";
    private static final String CONSOLIDATED_TOP_LABEL = "ConsolidatedTop";

    /**
     * Request type characters for the constructor; writeTo writes the given one unchanged.
     */
    public static final char SUBSCRIBE_CODE = '0';
    public static final char DESUBSCRIBE_CODE = '1';
    public static final char SNAPSHOT_CODE = '2';
    public static final char UNKNOWN_CODE = '3';

    private final char requestType;
    private final SubscriptionList entries;

    public MarketDataRequest(char requestType, SubscriptionList entries) {
        super('V');
        this.requestType = requestType;
        this.entries = entries;
    }

    /**
     * Codes 1 and 2 give TOP, 0 and 3 give DEEP, 270 gives CONSOLIDATED_TOP, and any other code
     * falls back to TOP, so 5 gives TOP.
     */
    public static MarketDataType toMarketDataType(int code) {
        if (code == TOP_CODE || code == IB_CODE) {
            return MarketDataType.TOP;
        }
        if (code == DEEP_CODE || code == THI_DEEP_CODE) {
            return MarketDataType.DEEP;
        }
        if (code == CONSOLIDATED_TOP_CODE) {
            return MarketDataType.CONSOLIDATED_TOP;
        }
        return MarketDataType.TOP;
    }

    /**
     * The data type picks the service: top and deep go to the primary feed, the consolidated top
     * to the secondary feed, and anything else to DEFAULT.
     */
    public static ServiceType toServiceType(int code) {
        switch (toMarketDataType(code)) {
            case TOP:
            case DEEP:
                return ServiceType.MARKET_DATA;
            case CONSOLIDATED_TOP:
                return ServiceType.SECONDARY_MARKET_DATA;
            default:
                return ServiceType.DEFAULT;
        }
    }

    /**
     * Starts from the type's plain code, then swaps in the IB variant when the instrument uses IB
     * market data: DEEP then gives 3 and TOP gives 2, while CONSOLIDATED_TOP stays 270. A null
     * instrument keeps the plain code, and a null type gives 1.
     */
    public static int codeFor(Instrument2 order, MarketDataType type) {
        int code = TOP_CODE;
        if (type == MarketDataType.DEEP) {
            code = DEEP_CODE;
        } else if (type == MarketDataType.CONSOLIDATED_TOP) {
            code = CONSOLIDATED_TOP_CODE;
        }
        if (order != null && order.usesIbMarketData()) {
            if (type == MarketDataType.DEEP) {
                code = THI_DEEP_CODE;
            } else if (type == MarketDataType.TOP) {
                code = IB_CODE;
            }
        }
        return code;
    }

    /**
     * With ALWAYS_SHOW_TICK_TYPE set, every code, the five known ones included, goes to the
     * registry; otherwise the known codes get fixed labels and only others are looked up. A
     * missing registry entry gives Unknown.
     */
    public static String labelFor(int code) {
        if (AppContext.ALWAYS_SHOW_TICK_TYPE) {
            TorleRel shown = TorleRelRegistry.lookup(code);
            return shown == null ? "Unknown" : shown.getLabel();
        }
        switch (code) {
            case DEEP_CODE:
                return DEEP_LABEL;
            case THI_DEEP_CODE:
                return THI_DEEP_LABEL;
            case TOP_CODE:
                return TOP_LABEL;
            case IB_CODE:
                return IB_LABEL;
            case CONSOLIDATED_TOP_CODE:
                return CONSOLIDATED_TOP_LABEL;
            default:
                TorleRel tick = TorleRelRegistry.lookup(code);
                if (tick == null) {
                    return "Unknown";
                }
                return tick.getLabel();
        }
    }

    /**
     * Maps '1', '2' and '3' to names used in log lines; any other character gives unknown.
     */
    private static String requestTypeName(char type) {
        if (type == '1') {
            return "Subscribe";
        }
        if (type == '2') {
            return "Desubscribe";
        }
        if (type == '3') {
            return "Snapshot";
        }
        return "unknown";
    }

    private String typeLabel() {
        return requestTypeName(this.requestType);
    }

    @Override
    public void writeTo(StringBuffer out) {
        // Tag 263 carries the request type and tag 146 the entry count, both written before any
        // entry.
        appendField(out, 263, this.requestType);
        appendField(out, 146, this.entries.size());
        int i = 0;
        while (i < this.entries.size()) {
            ContractOrder entry = (ContractOrder) this.entries.get(i);
            // Logs once per message, using the first entry's conid, exchange and tag.
            if (i == 0) {
                Log.info("Sending market data " + typeLabel() + " " + entry.getConid() + "/" + entry.getExchange() + "/" + entry.getTag() + "...");
            }
            // Each entry writes its own fields and is given the request type to do so.
            entry.encode(out, this.requestType);
            i++;
        }
    }

    /**
     * Logs one warning per entry, prefixed by the request type name; with ALWAYS_SHOW_TICK_TYPE
     * set it stops after the first entry.
     */
    public void logRequests() {
        String log = requestTypeName(this.requestType);
        int i = 0;
        while (i < this.entries.size()) {
            Log.warning(log + " " + this.entries.get(i));
            i++;
            if (AppContext.ALWAYS_SHOW_TICK_TYPE) {
                return;
            }
        }
    }

    /**
     * The whole message for the given outbound sequence number.
     */
    public String buildMessage(int seq) {
        return encode(seq);
    }

    /**
     * A char value goes to appendTag as a one-character string.
     */
    private static void appendField(StringBuffer out, int tag, char value) {
        appendTag(out, tag, String.valueOf(value));
    }
}
