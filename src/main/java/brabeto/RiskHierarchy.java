/*
 * Tracks the contracts and interest rates that a position tree needs before its ids can be
 * reported. requestInterest starts one ContractTask per contract id and records the id in conIds.
 * processInterest walks from an id's node toward the root, collecting rate keys, and calls onId on
 * the IaCallback listeners once every key is loaded in OptionModelRegistry. Otherwise it parks the
 * id for a timer-driven retry through retryWaiting. handleEvent forwards qualifying market data
 * updates to the analysis model taken from the ContractLoadTracker. Package accessors share the
 * pending tasks, ready ids and tree maps.
 */
package brabeto;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TimerTask;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.ObserverRegistry;
import jclient.PriceMath;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import optionmodel.InterestRateCurve;
import optionmodel.OptionModelRegistry;

import ia.var.PositionNode;
import ia.var.PositionTree;
import ia.var.PricingModel;

public class RiskHierarchy extends PositionTree
{

    /** Ids whose market observation has been established */
    private final Set readyIds;

    private final Set extraIds;

    /**
     * Contract tasks keyed by Integer contract id; nothing in this class removes them, so an id
     * gets at most one task here.
     */
    private final HashMap pendingEntries;

    private final ContractLoadTracker provider;

    /**
     * Analysis model taken from the provider at construction; it receives the market data updates
     * that handleEvent forwards.
     */
    private final BrabeToModel sink;

    /**

       true when session is no longer of interest to anyone.
       @see #close
    */
    private volatile boolean closed = false;

    /**
     * requiredRates accumulates every rate key any processed id has asked for, and readyRates
     * holds those found loaded and non-empty; neither set ever loses entries.
     */
    private final Set requiredRates = new HashSet();
    private final Set readyRates = new HashSet();
    /**
     * IaCallback listeners, told of loaded contracts through onSession and of ids whose rates are
     * ready through onId.
     */
    private final HashSet listeners = new HashSet();

    /**
     * Non-null while a retry is scheduled, which limits pending retry tasks to one; retryWaiting
     * resets it.
     */
    private volatile TimerTask retryTask;
    /**
     * Ids whose rate dependencies were not ready; retryWaiting processes them again.
     */
    private final Set waitingIds = new HashSet();

    public RiskHierarchy(PricingModel model,
                                       ContractLoadTracker p) {
        super(model);
        pendingEntries = new HashMap();
        readyIds = new HashSet();
        extraIds = new HashSet();
        // The root is a RiskSubject without an instrument, so its id is -1.
        root = new RiskSubject(null);
        provider = p;
        sink = p.getAnalysisModel();
    }

    /**
     * Maps each key id of the tree to its contract through getContractById; ids resolving to the
     * same contract collapse into one set element.
     */
    public Set collectDependencies() {
        Set s = new HashSet();
        Iterator it = getKeyIds().iterator();
        while (it.hasNext()) {
            Integer it2 = (Integer) it.next();
            s.add(getContractById(it2));
        }
        return s;
    }

    public Set getExtraIds() {
        return extraIds;
    }

    public void onTimeOut() {
        AdjustmentSettings.error("Time out, Portfolio Risk Hierarchy clearing the following set:\n" +
                     "Ec in query: " + conIds);
    }

    /**
     * A task is created only on the first request for an id. Later requests notify listeners of an
     * already loaded contract and call onAllReady again once the id is in readyIds or the provider
     * reports it ready. A task that is neither is left running untouched.
     */
    public void requestInterest(final int contractId) {
        Integer key = new Integer(contractId);
        ContractTask ct = (ContractTask)pendingEntries.get(key);
        if (ct != null) {
            // notify listener immediately
            Instrument2 contract = ct.getContract();
            if (contract != null) {
                notifyListeners(contract);
            }
        }
        
        if (ct != null && (readyIds.contains(key) || provider.isReady(key))) {
            ct.onAllReady();
        } else if (ct == null) {
            // The id also enters conIds, so flushPending does not flush the provider while this
            // load is outstanding.
            ct = new ContractTask(this, AppContext.getInstance(), contractId);
            pendingEntries.put(key, ct);
            conIds.add(key);
            ct.start();
        }
    }

    /**
     * Passes a market data observable update to the modelling engine.
     *
     * @param update a market data observation. Cannot be null.
     */
    public void handleEvent(ObserverRegistry update) {
        
        // Any update that is not a PriceMath makes this cast throw ClassCastException.
        PriceMath mde = (PriceMath)update;

        Instrument2 inss = mde.getInstrument();
        // The update reaches the sink only when hasNegativeId is true for the instrument's id; all
        // others are dropped.
        if (!hasNegativeId(inss.getId())) {
            return;
        }

        sink.handleUpdate(mde);
    }

    public void addListener(IaCallback l) {
        listeners.add(l);
    }
    public void removeListener(IaCallback l) {
        listeners.remove(l);
    }

    public void close() {
        closed = true;
    }

    private void notifyListeners(Instrument2 instrument) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            IaCallback l = (IaCallback) it.next();
            l.onSession(instrument);
        }
    }
    
    /**
     * Collects the rate keys of the interest rate and currency rate instruments on the path from
     * the id's node to the root, then either reports the id through onId or parks it in
     * waitingIds.
     */
    private void processInterest(Integer id) {
        // flush the provider when no request is pending
        flushPending();
        Set requiredIds = new HashSet();
        // This local set shadows the field of the same name; allRatesReady copies its keys into
        // the field.
        Set requiredRates = new HashSet();
        requiredIds.add(id);
        Integer requiredId = id;
        PositionNode startNode = getNode(id);
        // The walk stops at a missing node or one whose isNegative is true. If the start node is
        // either, no keys are collected, the empty set counts as ready and the id is reported at
        // once.
        boolean rootFound = startNode == null || startNode.isNegative();
        // walk up from the node of the id, collecting the rates it depends on
        while (!rootFound) {
            requiredId = startNode.getId();
            Instrument2 requiredInstrument =
                getContractById(requiredId);
            // A null from getContractById for a node on the path would make getType throw
            // NullPointerException.
            if (InstrumentType.INTEREST_RATE.equals(requiredInstrument.getType())) {
                String id_IRR = requiredInstrument.getRateId();
                if (id_IRR != null)
                    requiredRates.add(id_IRR);
                requiredIds.add(requiredId);
            } else {
                if (InstrumentType.CURRENCY_RATE.equals(requiredInstrument.getType())) {
                    String currency = requiredInstrument.getCurrency();
                    // Currency rates are keyed as rate id, dash, currency, so rate id R with
                    // currency EUR becomes R-EUR.
                    requiredRates.add(requiredInstrument.getRateId() + "-" + currency);
                }
                requiredIds.add(requiredId);
            }
            startNode = startNode.getParent();
            rootFound = startNode == null || startNode.isNegative();
        }
        boolean allReady = allRatesReady(requiredRates);
        if (!allReady) {
            waitingIds.add(id);
            AdjustmentSettings.info(
                                "Interest dependency not ready for " + id);
            // Only one retry is scheduled at a time, with a delay of 10000. Ids parked while it is
            // pending are handled by that same run.
            if (retryTask == null) {
                retryTask = new InterestRetryTask(this);
                IaServices.getInstance().getTimer().schedule(retryTask, 10000);
            }
        }
        // A closed hierarchy still parks ids and schedules retries, but it no longer calls onId.
        if (allReady && !closed) {
            Iterator it = listeners.iterator();
            while (it.hasNext()) {
                IaCallback l = (IaCallback) it.next();
                l.onId(id);
            }
        }
    }
    
    private void flushPending() {
        if (hasNoPending()) {
            provider.flush();
        }
    }

    /**
     * Checks every accumulated required rate in OptionModelRegistry and moves each one that exists
     * and is non-empty into readyRates. It returns false if any rate is missing or empty, but it
     * still checks the rest.
     */
    private boolean loadRateState() {
        boolean retValue = true;
        
        OptionModelRegistry or =
            OptionModelRegistry.getInstance();
        Iterator iterator = requiredRates.iterator();
        while (iterator.hasNext()) {
            String idIRR = (String) iterator.next();
            InterestRateCurve ir =
                or.getRate(idIRR);
            // exists and not empty
            if (ir == null || ir.isEmpty()) {
                AdjustmentSettings.info(((PortfolioBase)getModel()).getName() + 
                                    " interest rate not ready for " + idIRR);
                retValue = false;
                continue;
            } else {
                readyRates.add(idIRR);
            }
        }
        return retValue;
    }

    /**
     * The containsAll check against readyRates comes first, and the registry is reloaded only on a
     * miss. Example: for {A, B} with only A ready, all required rates are reloaded, and the result
     * is true only if B is now loaded.
     */
    private boolean allRatesReady(Set set) {
        requiredRates.addAll(set);
        boolean retValue = readyRates.containsAll(set);
        if (!retValue) {
            loadRateState();
            retValue = readyRates.containsAll(set);
        }
        return retValue;
    }
    private boolean hasNoPending() {
        return conIds.isEmpty();
    }

    ContractLoadTracker getProvider() {
        return provider;
    }

    Set getReadyIds() {
        return readyIds;
    }

    /** The ids whose contracts are still being requested. */
    Set getPendingIds() {
        return conIds;
    }

    /** The tasks of the requested contracts, by contract id. */
    HashMap getPendingNodes() {
        return pendingEntries;
    }

    PositionNode getDefaultNode() {
        return root;
    }

    /** The nodes of the tree, by contract id. */
    HashMap getExtraMap() {
        return nodesById;
    }

    PricingModel getOwner() {
        return getModel();
    }

    void processInterestFor(Integer id) {
        processInterest(id);
    }

    /**
     * Run by the retry task: the ids that waited for interest rates are processed again, and
     * those still not ready wait for the next retry.
     */
    void retryWaiting() {
        // Cleared before processing, so an id that is still not ready can schedule a fresh retry.
        retryTask = null;
        // The copy is iterated after waitingIds is cleared, because processInterest adds
        // still-waiting ids back into waitingIds.
        Set ids = new HashSet(waitingIds);
        waitingIds.clear();
        for (Iterator it = ids.iterator(); it.hasNext();) {
            processInterest((Integer) it.next());
        }
    }

}
