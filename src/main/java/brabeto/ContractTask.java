/*
 * Resolves one contract id for a RiskHierarchy and links the resulting instrument into its risk
 * tree. start runs at most once per task, marks the id pending with the provider and either
 * requests the contract or proceeds directly. onAllReady records the id as ready, grafts the
 * instrument and its parent chain under the default node if the id is still pending, then calls
 * processInterestFor. onFailed marks the id failed, reports the error and drops its pending node.
 */
package brabeto;

import com.ib.jolt.ref.contract.ContractID;

import jalvatra.SubscriptionManager;

import java.util.HashMap;

import jclient.AppContext;
import jclient.Instrument2;

import jfix.InstrumentType;

import jutils.AdjustmentSettings;

class ContractTask extends ia.ref.ContractRequest {

    @Override
    public void start() {
        // Only an idle task starts, so a second call to start cannot request the same contract
        // twice.
        if (State != STATE_IDLE) {
            return;
        }
        State = STATE_RUNNING;
        manager.getProvider().markPending(getConid());
        // With no instrument yet, the contract is requested and this task is passed as the
        // ContractReadyListener callback. Otherwise it proceeds at once.
        if (getInstrument() == null) {
            getContext().getContractProvider().requestContract(getConid(), InstrumentType.ANY, new ContractReadyListener(this));
        } else {
            proceed();
        }
    }

    @Override
    protected void onAllReady() {


        Integer key = new Integer(getConid());

        manager.getProvider().markReady(getConid());
        manager.getReadyIds().add(key);
        State = STATE_DONE;
        // Only ids still in the pending set are grafted, and the id is removed at the end, so a
        // later completion for the same id only records readiness and triggers processing.
        if (manager.getPendingIds().contains(key)) {
            Instrument2 child = getInstrument();
            // Link the instrument to its parents up the contract hierarchy
            InstrumentType type = child.getType();
            RiskSubject next = buildChain(child);
            // Climbs while the current type passes isPerp, making each node a child of its
            // parent's node. For example, a perpetual instrument whose parent is not perpetual
            // yields parentNode with childNode below it, and the loop stops at the parent.
            while (isPerp(type)) {
                Instrument2 parent = child.getParent();
                if (parent == null) {
                    AdjustmentSettings.log("Contract hierarchy not solved??");
                    break;
                }
                RiskSubject cur = buildChain(parent);
                cur.addChild(next);
                next.setParent(cur);
                next = cur;
                child = parent;
                type = parent.getType();
            }

            // The topmost instrument reached, which is the original one when it did not pass
            // isPerp, is hung under the default node; buildChain returns the node already made for
            // it.
            RiskSubject cur = buildChain(child);
            manager.getDefaultNode().addChild(cur);
            cur.setParent(manager.getDefaultNode());
            manager.getPendingIds().remove(key);
        }
        manager.processInterestFor(key);
    }

    @Override
    protected void onFailed(String msg, Throwable t) {
        super.onFailed(msg, t);
        manager.getProvider().markFailed(getConid());
        // The owner is cast to PortfolioBase to get the name reported with the error.
        SubscriptionManager.getInstance().reportError(new ContractID(getConid()), msg, ((PortfolioBase)manager.getOwner()).getName());
        State = STATE_DONE;
        manager.getPendingNodes().remove(new Integer(getConid()));
    }

    /**
     * Returns the RiskSubject stored in the extra map under the instrument's contract id, creating
     * and storing one on first use so repeated calls share one node; null input gives null.
     */
    private RiskSubject buildChain(Instrument2 child) {
        if (child == null)
            return null;
        RiskSubject ret = null;
        Integer key = new Integer(child.getContractRef().getId());
        HashMap map = manager.getExtraMap();
        if (!map.containsKey(key)) {
            ret = new RiskSubject(child);
            manager.getExtraMap().put(key, ret);
        } else
            ret = (RiskSubject)manager.getExtraMap().get(key);
        return ret;
    }

    public ContractTask(RiskHierarchy n, AppContext ctx, int id) {
        super(ctx, id);
        State = STATE_IDLE;
        manager = n;
    }


    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 2;
    private int State;
    final RiskHierarchy manager;

}
