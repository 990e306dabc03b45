/*
 * Chooses a futures contract to hedge an order from a delivered contract list and caches the
 * choice in the hedger. The target expiry is the order's expiry, or the latest leg expiry when
 * Switches.check accepts the order. Contracts are grouped by conid, and a group with a smaller
 * multiplier replaces the current one. Within the kept group, the earliest expiry after the target
 * wins. Without a winner, EMPTY is cached and the callback is rejected; otherwise the winner
 * delivers its underlying.
 */
package optionmodel.order;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import jclient.Order;

import jalrorio.OrderOptions;

import jutils.AdjustmentSettings;

import optionmodel.ContractKey;

import trader.common.data.PositionCallback;

/**
 * picks the futures to hedge the order with: the earliest one
 * expiring after the order's expiry
 */
class FuturesResolver implements ContractListListener {
    public FuturesResolver(DeltaHedger hedger,
                           Order o, PositionCallback cb) {
        this.hedger = hedger;
        this.o = o;
        this.callback = cb;
    }

    public void onContracts(int sum, List contracts) {
        OptionContract winner = null;
        try {
            ContractKey optExpiry = null;
            if (!Switches.check(o))
                optExpiry = new ContractKey(o.getExpiry());
            else {
                // take the latest expiry among the legs
                OrderOptions leg = o.getContract().getLegs();
                for (int i = 0; i < leg.size(); i++) {
                    String expiry = leg.getLeg(i).getExpiry();
                    // Legs with no expiry are logged and skipped, so they don't affect the target.
                    if (!AdjustmentSettings.isNotEmpty(expiry))
                        AdjustmentSettings.log("Unknown expiration for leg:" + leg.getLeg(i));
                    else {
                        ContractKey exp;
                        exp = new ContractKey(expiry);
                        if (optExpiry != null) {
                            // Only a strictly later leg expiry replaces the current target, so the
                            // latest leg wins.
                            if (!exp.isAfter(optExpiry))
                                continue;
                        }
                        optExpiry = exp;
                    }
                }
            }
            // If every leg lacks an expiry, the target stays null and no futures can win.
            if (optExpiry != null) {
                int maxLotSize = 0;
                double maxMultiplier = 0.0;
                ContractKey winner_ = null;
                for (Iterator iter =
                     contracts.iterator(); iter.hasNext(); ) {
                    OptionContract futures =
                            (OptionContract) iter.next();
                    // maxLotSize actually holds a conid. The first contract opens the group with
                    // its conid and multiplier.
                    if (maxLotSize == 0) {
                        maxLotSize = futures.getConid();
                        maxMultiplier = futures.getMultiplier();
                    } else if (maxLotSize !=
                            futures.getConid()) {
                        // A different conid is skipped unless its multiplier is strictly smaller.
                        // For example, with conid 1 at 50 and then conid 2 at 10, the group
                        // switches to conid 2 and the earlier winner is dropped.
                        if (futures.getMultiplier() >= maxMultiplier)
                            continue;
                        maxLotSize = futures.getConid();
                        maxMultiplier = futures.getMultiplier();
                        winner = null;
                        winner_ = null;
                    }
                    ContractKey exp;
                    exp = new ContractKey(futures.getExpiry());

                    // Keeps the earliest expiry seen so far, but only among expiries strictly
                    // after the target date.
                    if (winner == null || exp.isBefore(winner_)) {
                        if (exp.isAfterDate((Calendar) optExpiry.getDate())) {
                            winner = futures;
                            winner_ = exp;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure discards any winner chosen before the exception.
            AdjustmentSettings.logError(e);
            // Any failure, such as an unparseable expiry, discards a winner chosen before it.
            winner = null;
        }
        if (OptionContract.isEmptyContract(winner)) {
            // Caching EMPTY records a failed lookup under the order's key, not just the success
            // case.
            DeltaHedger.cacheOf(hedger).put(
                    DeltaHedger.keyOf(hedger, o),
                    OptionContract.EMPTY);
            callback.onRejected("No suitable futures found for:" +
                    o.getContract());
            return;
        }
        DeltaHedger.cacheOf(hedger).put(
                DeltaHedger.keyOf(hedger, o), winner);
        // The callback receives the winner's underlying, or a rejection when the winner is an
        // EmptyContract.
        winner.deliverUnderlying(callback);
    }

    private final PositionCallback callback;
    private final Order o;
    final DeltaHedger hedger;
}
