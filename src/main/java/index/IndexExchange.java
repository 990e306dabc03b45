/*
 * Tracks one index contract by its conid and tells listeners whether its details could be loaded.
 * subscribe adds a listener and sends one request, however many listeners join. The security
 * definition handler accepts only a single INDEX contract outside the BASKET exchange, and only
 * then asks for the index info, whose reply handler stores the description. Every path through
 * both handlers sets SUCCESS or ERROR and notifies listeners, except the one that sends the
 * follow-up request.
 */
package index;

import java.io.StringReader;

import jclient.AppContext;
import jclient.ClientEventListener;
import jclient.SelectionHandler;
import jclient.UpdateContext;

import jfix.InstrumentType;

import elrelin.Contract;
import elrelin.SecurityDefinition;

import jutils.AdjustmentSettings;

import mivalia.Util;

import org.xml.sax.InputSource;

/**
 * Index contract with its description and security definition.
 */
public class IndexExchange extends IndexBase implements ClientEventListener, SelectionHandler {
    /**
     * Fixed at construction; it keys both requests and is the fallback text of toString.
     */
    private final int conid;
    private String description;
    /**
     * Null until a definition reply with exactly one contract arrives; toString shows the conid
     * while it is null.
     */
    private Contract securityDefinition;
    /**
     * Read and set inside the synchronized subscribe, so later subscribers only add their listener
     * instead of repeating the request.
     */
    private boolean subscribed;

    public int getConid() {
        return conid;
    }

    public String getDescription() {
        return description;
    }

    public Contract getSecurityDefinition() {
        return securityDefinition;
    }

    public IndexExchange(int conid) {
        this.conid = conid;
    }

    public synchronized void subscribe(ProcessorStatusListener r) {
        // Registered before the subscribed check, so every caller joins the listener list even
        // when no new request goes out.
        super.addListener(r);
        if (subscribed) {
            return;
        }
        subscribed = true;
        AppContext.getInstance().request(conid, "ANYEXCH", "IndexInfo", this);
    }

    /*
     * Reads the description attribute from the IndexInfo reply.
     */
    public void handle(String reply, AppContext ac) {
        try {
            // A parse failure or any other exception lands in the catch and becomes ERROR, with
            // the raw reply written to the log.
            description = Util.getAttribute(Util.parse(new InputSource(new StringReader(reply))), "descr");
            setStatus(IndexDataProcessor.STATUS.SUCCESS);
        } catch (Exception e) {
            AdjustmentSettings.log("can't get description from " + reply);
            setStatus(IndexDataProcessor.STATUS.ERROR);
        }
        notifyListeners();
    }

    /*
     * Only index contracts that are not on the BASKET exchange are requested further.
     */
    public void handle(SecurityDefinition def, AppContext ac, UpdateContext upd) {
        // A reply with zero contracts or with several is treated as a failure rather than picking
        // one.
        if (def.getContracts().size() != 1) {
            setStatus(IndexDataProcessor.STATUS.ERROR);
            AdjustmentSettings.log("failed to get sec def " + conid);
            notifyListeners();
            return;
        }
        securityDefinition = (Contract) def.getContracts().get(0);
        if (securityDefinition.getInstrumentType() == InstrumentType.INDEX) {
            String exchangeName = securityDefinition.getExchange();
            if (!exchangeName.equals("BASKET")) {
                // No status is set here; this path returns without notifying, and the outcome is
                // reported once the index info reply reaches handle(String).
                AppContext.getInstance().getTrServer().requestIndexInfo(conid, this);
                return;
            }
        }
        // Reached both for instruments that are not indexes and for indexes on BASKET.
        setStatus(IndexDataProcessor.STATUS.ERROR);
        AdjustmentSettings.log("ignore none index and basket exchange conid " + conid);
        notifyListeners();
    }

    @Override
    public String toString() {
        if (securityDefinition != null) {
            return securityDefinition.getSymbol() + "@" + securityDefinition.getExchange();
        }
        return String.valueOf(conid);
    }

}
