/*
 * Holds a snapshot of open orders and, once recovery is requested, reconciles it with the orders
 * the manager now holds. saveOrders takes the snapshot. Execution reports arriving before
 * beginRecovery are stored by order id, and each later order update removes its matching report.
 * When no reports are left and recovery has begun, an OrderRecoveryTask is queued with
 * SwingUtilities.invokeLater. recoverOrders then restores working VOL orders under their original
 * id, retransmits state B orders that are missing or carry a newer sequence, and cancels state G
 * orders whose known counterpart is still live. Finally it clears the snapshot.
 */
package trader.order;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;
import jclient.Order;
import jclient.QsListener;

import jalrorio.ComboLegs;

import talrenex.Contract;

import jfix.FixOrderState;

import jutils.AdjustmentSettings;

public class OrderRecovery implements QsListener {
    public static final String RECOVERY_MODE = "intelligentOrderRecovery";
    private final OrderManager manager;
    /**
     * Open orders captured by saveOrders. Null means no snapshot, which makes onExecutionReport
     * and onChangeWithFlag ignore events and lets saveOrders take a new one.
     */
    private OrderStatusCondition savedOrders;
    /**
     * Execution reports keyed by order id. The map is created lazily by getReports, and an entry
     * is removed when an order update with that id arrives.
     */
    private HashMap reports = null;
    /**
     * Set by beginRecovery and cleared by saveOrders and at the end of recoverOrders. While it is
     * set, incoming execution reports are no longer recorded.
     */
    private boolean recovering;

    private AppContext getClient() {
        return AppContext.getInstance();
    }

    private HashMap getReports() {
        HashMap reports = this.reports;
        if (OrderManager.guard == 0) {
            if (reports == null) {
                this.reports = new HashMap();
            }

            reports = this.reports;
        }

        return reports;
    }

    /**
     * Without a snapshot the flag is set and nothing is scheduled.
     */
    public void beginRecovery() {
        this.recovering = true;
        if (OrderManager.guard != 0 || this.savedOrders != null) {
            this.scheduleRecovery();
        }

    }

    /**
     * A report is recorded while a snapshot exists and beginRecovery has not yet run. Each
     * recorded report then holds recovery back until an update for its order id arrives.
     */
    public void onExecutionReport(Contract report) {
        if (OrderManager.guard == 0) {
            if (this.savedOrders == null) {
                return;
            }

            if (!this.recovering) {
                AdjustmentSettings.info("Intelligent order recovery exec rpt: " + report.getExecutionId() + " " + report);
                this.getReports().put(report.getOrderId().asLong(), report);
            }
        }

    }

    /**
     * A second call while a snapshot is held returns without touching it. Otherwise reports left
     * from before are dropped, so just those received after this snapshot count.
     */
    void saveOrders() {
        if (OrderManager.guard == 0) {
            if (this.savedOrders != null) {
                return;
            }

            AdjustmentSettings.info("Intelligent order recovery save orders.");
            this.savedOrders = this.manager.getOrders().getOpenOrders();
        }

        if (OrderManager.guard == 0) {
            if (this.reports != null) {
                this.reports.clear();
            }
        }

        this.recovering = false;
    }

    private void scheduleRecovery() {
        // recovery starts only once every recorded execution report has been matched by an order update
        int pending = this.getReports().size();
        if (OrderManager.guard == 0) {
            if (pending != 0) {
                return;
            }

            // With no reports outstanding, recovery is queued if beginRecovery has set the flag.
            // For example, with two reports left this returns at once, and the update matching the
            // last one comes back here with a count of zero.
            pending = this.recovering ? 1 : 0;
        }

        if (pending != 0) {
            // The task is run later on the Swing event thread, not on the thread that delivered
            // the order update.
            SwingUtilities.invokeLater(new OrderRecoveryTask(this));
        }
    }

    private void recoverOrders() {
        AdjustmentSettings.info("Performing intelligent order recovery.");
        // Each saved order is marked recovering and paired with the order of the same id the
        // manager holds now. It is then handled by at most one branch of the labelled block and
        // removed from the snapshot.
        Iterator iterator = this.savedOrders.iterator();

        while (iterator.hasNext()) {
            Order saved = (Order) iterator.next();
            saved.setRecovering(true);
            Order known = this.manager.getOrders().findOrder(saved.getOrderId());
            AdjustmentSettings.info("Saved Order: " + saved.toString());
            if (OrderManager.guard != 0) {
                return;
            }

            AdjustmentSettings.info("Corresponding CCP known order: " + (known == null ? "NONE" : known.toString()));
            boolean transmit = false;
            recovery: {
                // For working, unlocked VOL orders, the fill is reconciled against the tracker
                // under the original id. Saved 300 and tracked 200 gives a delta of -100.
                if (saved.isVolOrder() && saved.getState().isWorking() && !saved.getAttributes().isLocked()) {
                    long originalId = saved.getOriginalId();
                    int filled = AppContext.getInstance().getFillTracker().getFilled(originalId);
                    // The fill is adjusted when the tracker disagrees with both the confirmed and
                    // the current fill counts of the saved order.
                    if (filled != saved.getConfirmedFilled() && filled != saved.getFilled()) {
                        int delta = filled - saved.getFilled();
                        saved.addFilled(delta);
                        saved.updateFill(delta, filled);
                    }

                    // A VOL order with quantity left is revived: recovery is switched off, the
                    // state is set to A and it goes through remapOrder with its original id. It is
                    // then announced, added to the order table and placed again.
                    if (saved.getRemaining() != 0) {
                        saved.setRecovering(false);
                        saved.setState(FixOrderState.A);
                        this.manager.remapOrder(saved, originalId);
                        AppContext.getInstance().getOrderEvents().orderChanged(saved);
                        AppContext.getInstance().getOrderTable().addOrder(saved);
                        this.manager.placeOrder(saved, false, false, false);
                        AdjustmentSettings.info("restored old VOL order " + originalId + " to new " + saved.getOrderId());
                    }

                    // A VOL order that entered this branch skips the B and G checks below, even
                    // when nothing was restored.
                    break recovery;
                }

                // A state B order that is not suppressed is retransmitted when the manager has no
                // order with its id, or when its saved sequence is higher than the known one. With
                // an equal or lower sequence nothing is sent.
                if (saved.getState() == FixOrderState.B && !saved.isSuppressed()) {
                    Instrument2 contract = null;
                    if (known == null) {
                        transmit = true;
                        saved.setState(FixOrderState.A);
                        // A missing order looks up its contract by conid, or, for a combo, by
                        // conid, exchange and legs. A combo without legs leaves the contract null
                        // for the resolve fallback below.
                        int conid = saved.getConid();
                        if (!saved.isCombo()) {
                            contract = this.getClient().getContracts().getInstrument(conid);
                        } else {
                            ComboLegs legs = saved.getComboLegs();
                            if (legs != null) {
                                contract = this.getClient().getContracts().findCombo(conid, saved.getExchange(), legs);
                            }
                        }
                    } else if (saved.getSequence() > known.getSequence()) {
                        transmit = true;
                        saved.nextSequence();
                        contract = known.getContract();
                        // The known order is removed while order events are muted. The saved
                        // order, with its sequence advanced by nextSequence, takes its place and
                        // uses the known order's contract.
                        this.getClient().getOrderEvents().setMuted(true);
                        this.manager.removeOrder(known.getOrderId());
                        this.getClient().getOrderEvents().setMuted(false);
                    }

                    if (transmit) {
                        // If no contract has been found yet, it is resolved from the saved order's
                        // own contract. If that also fails, the order is not transmitted and an
                        // error is shown with its description.
                        if (contract == null) {
                            contract = this.getClient().getContracts().resolve(saved.getContract());
                        }

                        if (contract != null) {
                            if (known != null) {
                                // the saved order takes over the known order's parent and children
                                if (known.getParent() != null) {
                                    known.getParent().removeChild(known);
                                    known.getParent().addChild(saved);
                                }

                                // The children are copied to a list first, because removing them
                                // while indexing up to getChildCount would shift the indexes and
                                // skip entries.
                                ArrayList<Order> children = new ArrayList<>();
                                for (int i = 0; i < saved.getChildCount(); ++i) {
                                    children.add(saved.getChild(i));
                                }

                                for (Order child : children) {
                                    saved.removeChild(child);
                                }

                                // The saved order is then given the known order's children in
                                // place of its own.
                                for (int i = 0; i < known.getChildCount(); ++i) {
                                    saved.addChild(known.getChild(i));
                                }
                            }

                            AdjustmentSettings.info("Transmit saved order: " + saved.toString());
                            this.manager.setOrderContract(saved, contract);
                            this.manager.transmitOrder(saved);
                        } else {
                            AdjustmentSettings.info("Unable to transmit saved order: " + saved.toString());
                            this.getClient().showError("unable_to_transmit_saved_order", saved.getDescription());
                        }
                    }

                    break recovery;
                }

                // A state G order is cancelled while its known counterpart is neither pending
                // cancel nor done, so no cancel is sent for an order that is already cancelling or
                // finished.
                if (saved.getState() == FixOrderState.G
                        && known != null
                        && !known.getState().isPendingCancel()
                        && !known.getState().isDone()) {
                    AdjustmentSettings.info("Cancel saved order: " + saved.toString());
                    this.manager.cancelOrder(saved.getOrderId(), CancelReason.RECOVERY);
                }
            }

            // The saved order leaves the snapshot whichever branch handled it, or if none did.
            iterator.remove();
        }

        // Clearing the snapshot and the flag lets the next saveOrders take a fresh snapshot.
        this.savedOrders = null;
        this.recovering = false;
    }

    /**
     * An update for an order whose report is outstanding removes that report and rechecks whether
     * recovery can start. Updates for other ids change nothing.
     */
    public void onChangeWithFlag(Order order, boolean updated) {
        Object pending = this.savedOrders;
        if (OrderManager.guard == 0) {
            if (pending == null) {
                return;
            }

            AdjustmentSettings.info("Intelligent order recovery order: " + order);
            pending = this.getReports().remove(Long.valueOf(order.getOrderId()));
        }

        if ((Contract) pending != null) {
            this.scheduleRecovery();
        }

    }

    /**
     * Plain changes and completion notices play no part in recovery.
     */
    public void onChange(Order order) {
    }

    public void onDone() {
    }

    /**
     * Registers itself on the manager's order list, so it receives order updates from construction
     * on.
     */
    OrderRecovery(OrderManager manager) {
        this.manager = manager;
        this.manager.getOrders().addListener(this);
    }

    static void performRecovery(OrderRecovery recovery) {
        recovery.recoverOrders();
    }
}
