/*
 * Works out a buy total and a sell total for an account string and a contract. For a simple
 * contract id it splits the account string into account ids, looks up each position through the
 * refresh owner, and adds positive totals to buyTotal and negative ones to sellTotal. For a combo
 * it builds a quote for each leg in turn, divides that leg's totals by its signed quantity, and
 * keeps the smallest magnitude over all legs, so the combo total is limited by its scarcest leg.
 */
package talrenex;

import java.util.List;

import jclient.AppContext;
import jclient.Instrument2;
import jalrorio.Leg;
import jutils.AdjustmentSettings;

public class ComboQuote {
    private double buyTotal;
    private double sellTotal;

    public double getBuyTotal() {
        return buyTotal;
    }

    public double getSellTotal() {
        return sellTotal;
    }

    public ComboQuote(String account, int contract) {
        loadSymbol(account, contract);
    }

    /**
     * Simple contracts read positions by conid; combos combine the totals of their legs.
     */
    public ComboQuote(String account, Instrument2 contract) {
        if (contract.isSimple()) {
            loadSymbol(account, contract.getConid());
            return;
        }
        computeFromOrder(account, contract);
    }

    private void loadSymbol(String account, int contract) {
        RefreshOwner refreshOwner = AppContext.current().getRefreshOwner();
        // Each id from the split account string is looked up separately, and accounts with no
        // position for this contract add nothing.
        for (String accountId : (List<String>) AdjustmentSettings.splitToList(account)) {
            ContractPosition position = refreshOwner.findPosition(accountId, contract);
            if (position != null) {
                addTotal(position.getTotalPosition());
            }
        }
    }

    private void computeFromOrder(String account, Instrument2 contract) {
        // Double.MAX_VALUE marks a total that no leg has set yet
        this.buyTotal = Double.MAX_VALUE;
        this.sellTotal = Double.MAX_VALUE;
        int count = 0;
        while (true) {
            if (count >= contract.getLegs().getLegCount()) {
                break;
            }
            Leg leg = contract.getLegs().getLeg(count);
            ComboQuote legQuote = new ComboQuote(account, leg.getSecurityKey());
            int signedQuantity;
            // A leg whose signed quantity is missing counts as one unit bought.
            if (AdjustmentSettings.isMissing(leg.getSignedQuantity())) {
                signedQuantity = 1;
            } else {
                signedQuantity = leg.getSignedQuantity();
            }
            int quantity = signedQuantity;
            // A negative quantity swaps sides: with quantity -2 and a leg sellTotal of -10, the
            // scaled value (int)(-10 / -2) = 5 feeds the combo buyTotal.
            double sameSideTotal = quantity > 0 ? legQuote.getBuyTotal() : legQuote.getSellTotal();
            double oppositeTotal = quantity > 0 ? legQuote.getSellTotal() : legQuote.getBuyTotal();
            this.buyTotal = minNonZero(this.buyTotal, scaleByQuantity(quantity, sameSideTotal));
            this.sellTotal = minNonZero(this.sellTotal, scaleByQuantity(quantity, oppositeTotal));
            count++;
        }
        // With no legs, or no value ever set, a total still holding the sentinel is reported as
        // zero.
        double buyTotal = this.buyTotal == Double.MAX_VALUE ? 0.0d : this.buyTotal;
        double sellTotal = this.sellTotal == Double.MAX_VALUE ? 0.0d : this.sellTotal;
        this.buyTotal = buyTotal;
        this.sellTotal = sellTotal;
    }

    /**
     * Double.MAX_VALUE on either side means the other side wins as it stands. Values of opposite
     * sign give 0, and otherwise the smaller magnitude is kept: 5 and 3 give 3, while 5 and -3
     * give 0.
     */
    private double minNonZero(double a, double b) {
        if (a == Double.MAX_VALUE) {
            return b;
        }
        if (b == Double.MAX_VALUE) {
            return a;
        }
        if (a * b < 0.0d) {
            return 0.0d;
        }
        return Math.abs(a) < Math.abs(b) ? a : b;
    }

    private double scaleByQuantity(int quantity, double value) {
        // The cast truncates toward zero, so 7 / 2 yields 3.0 and -7 / 2 yields -3.0.
        return (int) (value / quantity);
    }

    /**
     * Zero and the Double.MAX_VALUE sentinel leave both totals unchanged. For example, positions
     * of 100 and -40 give a buyTotal of 100 and a sellTotal of -40.
     */
    private void addTotal(double quantity) {
        if (quantity == Double.MAX_VALUE) {
            return;
        }
        if (quantity < 0.0d) {
            this.sellTotal += quantity;
        } else if (quantity > 0.0d) {
            this.buyTotal += quantity;
        }
    }

    public boolean isUnset() {
        // The result is false only when isMissing holds for both totals, and true in every other
        // case.
        if (AdjustmentSettings.isMissing(this.buyTotal)) {
            return !AdjustmentSettings.isMissing(this.sellTotal);
        }
        return true;
    }
}
