/*
 * Tracks one portfolio's positions and feeds them to a risk dependency checker (jalvaTra), a
 * contract hierarchy and UI change listeners. The constructor builds the hierarchy and registers
 * as its listener. It then replays each existing position as a type-1 PortfolioChangeEvent, and
 * only after that starts listening to the portfolio. stateChanged defers each event to a
 * PortfolioUpdateTask on the services timer, and that task calls back into this model. Execution
 * records reach updatePosition, are kept by key, and are summed by refreshPosition into the
 * portfolio position. Contract ids attached to the hierarchy arrive at onId, which adds supported
 * contracts to jalvaTra and updates their subscription.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.DependencyChecker;
import jalvatra.JalvaTraHandle;
import jalvatra.JalvaTraListener;
import jalvatra.SubscriptionManager;

import jalrotor.AccountType2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.InsertListener;
import jclient.PriceMath;

import talrenex.Contract;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

import optionmodel.ContractPath;

import portfolio.PortfolioChangeEvent;

import riskenv.ia.BrabeToIf;
import riskenv.ia.PortfolioIf;

/**
 * A structure to hold all the delta information about the portfolio,
 * and to manage communication with the risk engine and the UI.
 *
 */
public class BrabeToModel
        implements ChangeListener,
                   InsertListener,
                   IaCallback,
                   BrabeToIf
{
    public DependencyChecker getJalvaTra() {
        return jalvaTra;
    }

    public int getRevision() {
        return revision;
    }

    public AppContext getClient() {
        return client;
    }

    public Object getClientObject() {
        return client;
    }

    public boolean getModelCalculationActivated() {
        return modelCalculationActivated;
    }

    public BrabeToModel(PortfolioBase p_portfolio) {
        // Initialize the set of event listeners
        listeners = new EventListenerList();
        // Created on the first updatePosition call. refreshPosition reads it, so refreshPosition
        // is only reached after at least one updatePosition.
        positionsByKey = null;
        modelCalculationActivated = true;
        shutDown = false;
        //
        // Save a reference to the account we're analyzing
        //
        portfolio = p_portfolio;
        portfolioListener = new ContractLoadTracker(this);
        //
        // Build contract tree
        //
        hierarchy = new RiskHierarchy(p_portfolio, portfolioListener);
        hierarchy.addListener(this);
        client = AppContext.getInstance();
        jalvaTra = SubscriptionManager.getInstance().createJalvaTra(this);
        //
        // Prime the system
        //
        Iterator iter = portfolio.positions();
        while (iter.hasNext()) {
            ExpandRequest pos = (ExpandRequest) iter.next();
            // Type 1 sends each existing position down the same path as a newly added one. That
            // path registers the position with jalvaTra and requests hierarchy interest in its
            // contract.
            stateChanged(new PortfolioChangeEvent(p_portfolio,
                                                  1,
                                                  pos));
        }
        // The same listener object is the identity used for every subscribe, unsubscribe and
        // removeListener call in this class.
        jalvaTraListener = new NullJalvaTraListener(this);
        //
        // Listen for portfolio updates
        //
        portfolio.addPortfolioListener(this);
    }

    /**
     * Returns the set of portfolio positions for the contract ids that the
     * hierarchy lists for the specified contract.
     *
     * @param p_id the ID of the contract
     * @return a SET of ExpandRequest positions for this contract
     */
    public Set getPositionsFor(int p_id) {
        // Ids from getDescendantIds that have no portfolio position are skipped, so the set can be
        // empty.
        HashSet result = new HashSet();
        Iterator iter = hierarchy.getDescendantIds(p_id).iterator();
        while (iter.hasNext()) {
            int id = ((Integer) iter.next()).intValue();
            ExpandRequest elem = portfolio.getPosition(id);
            if (elem != null) {
                result.add(elem);
            }
        }
        return result;
    }

    /**
     * Calculates the value of the position as price times quantity
     * times contract multiplier.
     * @param p_pos the ExpandRequest for which we want to calculate value
     * @return double value of the position or Double.MAX_VALUE if
     *                the contract or its price is unknown
     */
    public double getPositionValue(ExpandRequest p_pos) {
        // Double.MAX_VALUE marks an unknown contract or mark price. For example, a mark price of
        // 2.5, a quantity of 10 and a multiplier of 100 give 2500.
        double result = Double.MAX_VALUE;
        int conid = p_pos.getConid();
        Instrument2 contract = client.getContracts().getContract(conid);
        if (contract != null) {
            Double ptVal = IaServices.getInstance().getTpsMarkPriceFactory().getMarkPrice(new Integer(conid));
            if (ptVal != null) {
                double mult = contract.getMultiplier();
                result = ptVal.doubleValue() * p_pos.getQuantity() * mult;
            }
        }
        return result;
    }


    /**
     * Gets the portfolioListener.
     * @return Returns a ContractLoadTracker
     */
    public ContractLoadTracker getPortfolioListener() {
        return portfolioListener;
    }

    /**
     * Getter for property hierarchy.
     * @return Value of property hierarchy.
     */
    public RiskHierarchy getHierarchy() {
        return hierarchy;
    }

    public PortfolioBase getPortfolioObject() {
        return portfolio;
    }

    public AppContext getClientInstance() {
        return client;
    }

    public Object getClientAsObject() {
        return client;
    }

    public void updatePosition(Contract p_contract) {
        Contract contract = null;
        if (positionsByKey == null) {
            positionsByKey = new HashMap();
        } else {
            contract = (Contract) positionsByKey.get(p_contract.getKey());
        }
        // A stored record is replaced only by one with an equal or higher sequence, so late, older
        // updates for the same key are dropped.
        if (contract == null ||
                p_contract.getSequence() >= contract.getSequence()) {
            ContractPath cPath;
            try {
                cPath =
                        new ContractPath(p_contract.getPath());
            } catch (Exception ex) {
                // If the path cannot be parsed, the record is neither stored nor counted, and the
                // position is left unchanged.
                AdjustmentSettings.error("Error in parsing cqpath " + p_contract.getPath(), ex);
                return;
            }
            int conid = cPath.conid;
            p_contract.setConid(conid);
            positionsByKey.put(p_contract.getKey(), p_contract);
            // The whole quantity for the conid is recomputed from all stored records rather than
            // adjusted by this one record.
            this.refreshPosition(conid);
        }
    }

    public void refreshPosition(int p_conId) {
        // Sum the signed quantities of the executions on this contract
        double quantity = 0;
        for (Iterator contracts = positionsByKey.values().iterator();
                contracts.hasNext(); ) {
            Contract p_contract = (Contract) contracts.next();
            int multiplier;
            if (p_contract.getConid() ==
                    p_conId) {
                // Side '1' adds to the position and any other side subtracts.
                multiplier = (p_contract.getSide() == '1') ? 1 : -1;
            } else {
                continue;
            }
            // When an allocation is present, its amount replaces the record's quantity, and an
            // amount of Double.MAX_VALUE contributes nothing. For example, a side '1' record of
            // 100 and a side '2' allocation of 30 on the same conid give 70.
            if (p_contract.hasAllocation()) {
                if (p_contract.getAllocation().getAmount() != Double.MAX_VALUE) {
                    quantity += (p_contract.getAllocation().getAmount() * multiplier);
                }
            } else {
                quantity += (p_contract.getQuantity() * multiplier);
            }
        }
        double marketValue = 0.0;
        ExpandRequest pos = portfolio.getPosition(p_conId);
        // A missing position is created only for a nonzero total, with a market value of 0. It
        // goes through addPosition, so positionChanged is not called for it.
        if (pos == null &&
                quantity != 0.0) {
            pos = new ExpandRequest(p_conId, quantity, marketValue);
            portfolio.addPosition(pos);
            return;
        } else {
            if (pos == null) {
                return;
            }
        }
        // An existing position is updated even when the total is 0, and positionChanged is then
        // fired for it.
        pos.setQuantity(quantity);
        portfolio.positionChanged(pos);
    }

    /**
     * Setter for property portfolioListener.
     * @param portfolioListener New value of property portfolioListener.
     */
    public void setPortfolioListener(ContractLoadTracker portfolioListener) {
        this.portfolioListener = portfolioListener;
    }

    /**
     * Invoked when the portfolio changes
     * @param p_event a PortfolioChangeEvent
     */
    public void stateChanged(ChangeEvent p_event) {
        // Non-portfolio events are dropped. The remaining ones are handled later by a
        // PortfolioUpdateTask scheduled with zero delay on the IaServices timer.
        if (portfolio == null) return;
        if (!(p_event instanceof PortfolioChangeEvent)) return;
        PortfolioChangeEvent event =
                (PortfolioChangeEvent) p_event;
        PortfolioUpdateTask task = new PortfolioUpdateTask(this, event);
        IaServices.getInstance().getTimer().scheduleDelayed(task, 0L);
    }

    /**
     * Subscribes a risk contract to the JalvaTra when it has a quantity
     * and no status, and unsubscribes it when it has a status but no
     * quantity.
     * @param p_contract the contract which was updated
     * @param p_oldQty the quantity of the position
     * @param abort the status of the portfolio event
     */
    private void updateSubscription(Instrument2 p_contract,
                                    int p_oldQty, int abort) {
        // Only derivative and secondary-derivative contracts are ever subscribed or unsubscribed
        // here.
        boolean isRiskContract = p_contract.getType() ==
                                 InstrumentType.DERIVATIVE ||
                                 p_contract.getType() ==
                                 InstrumentType.SECONDARY_DERIVATIVE;
        // A nonzero quantity with a zero status subscribes, and a zero quantity with a nonzero
        // status unsubscribes. Every other combination leaves the subscription as it is.
        if (isRiskContract && p_oldQty != 0 && abort == 0) {
            SubscriptionManager.getInstance().getSubscriptions().
                    subscribe(new ContractID(p_contract.getConid()), this.jalvaTraListener);
        } else if (isRiskContract && p_oldQty == 0 && abort != 0) {
            SubscriptionManager.getInstance().getSubscriptions().
                    unsubscribe(new ContractID(p_contract.getConid()), this.jalvaTraListener);
        }
    }

    private void updateJalvaTraSubscription(Instrument2 p_contract) {
        boolean isRiskContract = p_contract.getType() ==
                                 InstrumentType.DERIVATIVE ||
                                 p_contract.getType() ==
                                 InstrumentType.SECONDARY_DERIVATIVE;
        // Subscription follows whether the portfolio currently holds the conid, regardless of
        // quantity or status.
        boolean result = this.portfolio.containsContract(p_contract.getConid());
        if (isRiskContract && result) {
            SubscriptionManager.getInstance().getSubscriptions().
                    subscribe(new ContractID(p_contract.getConid()), this.jalvaTraListener);
        } else if (isRiskContract && !result) {

            SubscriptionManager.getInstance().getSubscriptions().
                    unsubscribe(new ContractID(p_contract.getConid()), this.jalvaTraListener);
        }
    }

    public void handleUpdate(PriceMath pm) {
        fireStateChanged(new PriceUpdateEvent(pm));
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(ChangeListener.class, listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(ChangeListener.class, listener);
    }


    public void setConfidenceIndex(int p_index) {
        // The var context column is set before recalculate, and the event fires last, so listeners
        // see values computed with the new index.
        IaServices.getInstance().getVarContext().setColumn(p_index);
        jalvaTra.recalculate();
        fireStateChanged(new ConfidenceEvent(this));
    }

    public void shutdown() {

        // The flag is set only after every detach step, so repeated calls do nothing.
        if (shutDown) return;

        portfolio.removePortfolioListener(this);
        hierarchy.close();
        BrabeToController.getInstance().removePortfolio(portfolio);

        SubscriptionManager.getInstance().removePortfolio(portfolio.getName());
        SubscriptionManager.getInstance().getSubscriptions().
                removeListener(jalvaTraListener);

        shutDown = true;
    }

    protected void fireStateChanged(ChangeEvent p_event) {
        Object[] listenerArray = listeners.getListenerList();
        // Entries are stored as class/listener pairs, so the loop steps by two. Walking from the
        // end notifies the most recently added listener first.
        for (int i = listenerArray.length - 2;
                i >= 0; i -= 2) {
            Object obj = listenerArray[i];
            if (obj == ChangeListener.class) {
                ChangeListener listener =
                        (ChangeListener) listenerArray[i + 1];
                listener.stateChanged(p_event);
            }
        }
    }

    public void init() {
        fireStateChanged(new ChangeEvent(getClient().getEventSource()));
    }

    public static boolean isSupported(Instrument2 p_contract) {
        // A null contract counts as unsupported. This lets onId handle an id that the hierarchy
        // cannot resolve.
        if (p_contract == null) return false;
        return p_contract.getType().equals(InstrumentType.UNDERLYING) ||
                p_contract.getType().equals(InstrumentType.DERIVATIVE) ||
                p_contract.getType().equals(InstrumentType.SECONDARY_UNDERLYING) ||
                p_contract.getType().equals(InstrumentType.SECONDARY_DERIVATIVE);
    }

    public void onId(Integer p_conId) {
        if (this.portfolio == null) return;
        AdjustmentSettings.info(portfolio.getName() + ":" + " " + p_conId + " attached to hierarchy");
        Instrument2 contract = hierarchy.getContract(p_conId);
        // Unsupported types are logged and reported to SubscriptionManager (an id without a
        // contract is only logged), and they are never added to the risk feed.
        if (!isSupported(contract)) {
            AdjustmentSettings.warning((contract == null ? null : contract.getType()) + " is not supported in RiskFeeder." + p_conId);
            if (contract != null) {
                SubscriptionManager.getInstance().reportUnsupported(contract, portfolio.getName());
            }
            return;
        }
        // The contract is added to jalvaTra before its subscription is decided by portfolio
        // membership.
        jalvaTra.addContract(new ContractID(p_conId.intValue()));
        updateJalvaTraSubscription(contract);
    }

    public void onSession(Instrument2 p_contract) {
        jalvaTra.updateContract(p_contract);
    }


    public void setModelCalculationActivated(boolean p_state) {
        // Passing true drops every subscription held by jalvaTraListener, and passing false
        // restores them all. The flag is stored after the change.
        if (p_state) {
            unsubscribeJalvaTra();
        } else {
            subscribeJalvaTra();
        }
        modelCalculationActivated = p_state;
    }

    public void unsubscribeJalvaTra() {
        SubscriptionManager.getInstance().getSubscriptions().
                unsubscribeAll(jalvaTraListener);
    }

    public void subscribeJalvaTra() {
        SubscriptionManager.getInstance().getSubscriptions().
                subscribeAll(jalvaTraListener);
    }

    public JalvaTraHandle getJalvaTraForAccount() {
        // Master, model and group accounts share the controller's composite feed, and every other
        // account type uses this model's own jalvaTra.
        if (portfolio.getAccountType() == AccountType2.MASTER) return BrabeToController.getInstance()
                    .getCompositeFeed();
        if (portfolio.getAccountType() == AccountType2.MODEL) return BrabeToController.getInstance()
                    .getCompositeFeed();
        if (portfolio.getAccountType() == AccountType2.GROUP) return BrabeToController.getInstance()
                    .getCompositeFeed();
        return getJalvaTra();
    }

    public boolean isAnalysisEnabled() {
        return false;
    }

    public PortfolioIf getPortfolio() {
        return getPortfolioObject();
    }

    /**
     * This static package-level entry point, like updateSubscriptionOf below, lets
     * PortfolioUpdateTask reach the private subscription logic.
     */
    static void refreshSubscriptionOf(BrabeToModel p_model,
                                      Instrument2 p_contract) {
        p_model.updateJalvaTraSubscription(p_contract);
    }

    static void updateSubscriptionOf(BrabeToModel p_model,
                                     Instrument2 p_contract,
                                     int p_oldQty, int abort) {
        p_model.updateSubscription(p_contract, p_oldQty, abort);
    }


    private PortfolioBase portfolio;


    private AppContext client;
    private ContractLoadTracker portfolioListener;
    final private EventListenerList listeners;
    /**
     * Maps a record key to the latest Contract accepted for it. The stored Contract carries the
     * conid parsed from its path.
     */
    private HashMap positionsByKey;
    private RiskHierarchy hierarchy;
    final private DependencyChecker jalvaTra;
    private int revision;
    private boolean modelCalculationActivated;
    private boolean shutDown;
    private JalvaTraListener jalvaTraListener;
}
