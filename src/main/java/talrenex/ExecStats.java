package talrenex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jutils.UpdateListener;

/**
 * The figures of one contract over a list of accounts: the positions that the accounts hold in
 * the contract (the id of the owning GroupedExecStats), summed, with the range of the total
 * positions over the accounts. Double.MAX_VALUE marks a figure that is not known, as in
 * ContractPosition.
 */
public class ExecStats extends ValuationProvider implements ExecColumnType {

    private final GroupedExecStats owner;
    private final List accounts;
    private UpdateListener listener;

    public ExecStats(GroupedExecStats owner, List accounts) {
        this.owner = owner;
        this.accounts = accounts;
    }

    /**
     * The positions that the accounts hold in the contract; accounts without one are left out.
     */
    List getPositions() {
        List list = new ArrayList();
        RefreshOwner positions = GroupedExecStats.clientOf(this.owner).getRefreshOwner();
        int conid = GroupedExecStats.idOf(this.owner);
        for (Iterator i = this.accounts.iterator(); i.hasNext();) {
            ContractPosition position = positions.findPosition(String.valueOf(i.next()), conid);
            if (position != null) {
                list.add(position);
                if (this.listener != null) {
                    position.setListener(this.listener);
                }
            }
        }
        return list;
    }

    public double getValue() {
        return getTotalPosition();
    }

    public double getTotalPosition() {
        return sum(new TotalPositionExtractor(this));
    }

    public double getTodaysPosition() {
        return sum(new TodaysPositionExtractor(this));
    }

    public double getRealizedPnl() {
        return sum(new RealizedPnlExtractor(this));
    }

    /**
     * The summed upward break-even of the positions at the price.
     */
    public double getBreakEvenUp(double price) {
        return sum(new ScaledValueExtractor(this, price));
    }

    /**
     * The lowest, highest and average total position over the accounts that hold the contract.
     */
    public ExecLimits getStats() {
        List positions = getPositions();
        if (positions.isEmpty()) {
            return new ExecLimits(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
        }
        Valuation total = new TotalPositionExtractor(this);
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        double sum = 0.0;
        for (Iterator i = positions.iterator(); i.hasNext();) {
            double value = total.evaluate((ContractPosition) i.next());
            min = Math.min(min, value);
            max = Math.max(max, value);
            sum += value;
        }
        return new ExecLimits(min, max, sum / positions.size());
    }

    public double getMin() {
        return getStats().getMin();
    }

    public double getMax() {
        return getStats().getMax();
    }

    public double getAverage() {
        return getStats().getAverage();
    }

    public double getAmountFor(double size) {
        double scale = getScale();
        return scale == Double.MAX_VALUE || size == Double.MAX_VALUE ? Double.MAX_VALUE : size * scale;
    }

    public double getAmountSigned(double size, boolean isSell) {
        double amount = getAmountFor(size);
        return amount == Double.MAX_VALUE || !isSell ? amount : -amount;
    }

    /**
     * The summed level (cost basis) of the positions.
     */
    public double getLevel() {
        List positions = getPositions();
        if (positions.isEmpty()) {
            return Double.MAX_VALUE;
        }
        double total = 0.0;
        for (Iterator i = positions.iterator(); i.hasNext();) {
            double level = ((ContractPosition) i.next()).getLevel();
            if (level == Double.MAX_VALUE) {
                return Double.MAX_VALUE;
            }
            total += level;
        }
        return total;
    }

    /**
     * The contract's scale, the same in every account: that of the first position that knows it.
     */
    public double getScale() {
        for (Iterator i = getPositions().iterator(); i.hasNext();) {
            double scale = ((ContractPosition) i.next()).getScale();
            if (scale != Double.MAX_VALUE) {
                return scale;
            }
        }
        return Double.MAX_VALUE;
    }

    public boolean isActive() {
        for (Iterator i = getPositions().iterator(); i.hasNext();) {
            if (((ContractPosition) i.next()).isActive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The listener is handed to each position of the accounts, which tells it after a trade.
     */
    public void setListener(UpdateListener listener) {
        this.listener = listener;
        getPositions();
    }

    /**
     * How many of the accounts hold the contract, which a percentage is spread over; unknown when
     * none does.
     */
    static double limitOf(ExecStats stats) {
        int count = stats.getPositions().size();
        return count == 0 ? Double.MAX_VALUE : count;
    }
}
