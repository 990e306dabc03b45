package talrenex;

/**
 * One trade of a contract position: its key, time, signed quantity and price, and its commission
 * as a price key in the trade's currency. A MAX_VALUE price or P&amp;L means not known.
 */
public class ContractTrade implements Comparable
{
    private final ExecKeyPair key;
    private final long time;
    private final int conid;
    private final String currency;
    private double price;
    private PriceKey commission;
    private double pnl;
    private int quantity;

    public ContractTrade(final ExecKeyPair key, final long time, final int conid, final double price,
        final String currency, final PriceKey commission, final double pnl) {
        super();
        this.key = key;
        this.time = time;
        this.conid = conid;
        this.price = price;
        this.currency = currency != null ? currency : "";
        this.commission = commission != null ? commission : PriceKey.EMPTY;
        this.pnl = pnl;
    }

    public ExecKeyPair getKey() {
        return this.key;
    }

    public long getTime() {
        return this.time;
    }

    public int getConid() {
        return this.conid;
    }

    public String getCurrency() {
        return this.currency;
    }

    public double getPrice() {
        return this.price;
    }

    public int getQuantity() {
        return this.quantity;
    }

    public void setQuantity(final int quantity) {
        this.quantity = quantity;
    }

    public double getSize() {
        return this.quantity;
    }

    public PriceKey getPriceKey() {
        return this.commission;
    }

    /**
     * The commission in the trade's currency; 0 while it is not known.
     */
    public double getCost() {
        return this.commission.getValueFor(this.currency);
    }

    public void setCost(final double cost) {
        this.commission = new PriceKey(cost, this.currency);
    }

    public double getPnl() {
        return this.pnl;
    }

    public void setPnl(final double pnl) {
        this.pnl = pnl;
    }

    /**
     * Signed quantity times price; 0 while the price is not known.
     */
    public double getValue() {
        return this.price == Double.MAX_VALUE ? 0.0 : this.quantity * this.price;
    }

    public double getAmount() {
        return this.getValue();
    }

    public double valueAt(final double multiplier) {
        return this.getValue() * multiplier;
    }

    /**
     * True when both are on the same side of zero; a flat quantity is on either side. For example
     * 10 and 5 are, 10 and -5 are not.
     */
    public static boolean sameDirection(final int a, final int b) {
        return a == 0 || b == 0 || (a > 0) == (b > 0);
    }

    public ContractTrade copy() {
        final ContractTrade copy = new ContractTrade(this.key, this.time, this.conid, this.price, this.currency, this.commission, this.pnl);
        copy.quantity = this.quantity;
        return copy;
    }

    /**
     * The copy that a position snapshot keeps.
     */
    public ContractTrade snapshot() {
        return this.copy();
    }

    /**
     * Splits into a part of the given quantity and the rest, with the commission shared by
     * quantity: 10 split at 4 gives 4 and 6, with 40% and 60% of the commission.
     */
    public ContractTrade[] split(final int first) {
        final double share = this.quantity == 0 ? 0.0 : ((double) first) / this.quantity;
        final PriceKey[] costs = this.commission.split(share);
        final ContractTrade a = new ContractTrade(this.key, this.time, this.conid, this.price, this.currency, costs[0], Double.MAX_VALUE);
        a.quantity = first;
        final ContractTrade b = new ContractTrade(this.key, this.time, this.conid, this.price, this.currency, costs[1], Double.MAX_VALUE);
        b.quantity = this.quantity - first;
        return new ContractTrade[] { a, b };
    }

    /**
     * A changed quantity or price changes the average cost.
     */
    public boolean needsRecalc(final ContractTrade trade) {
        return this.quantity != trade.quantity || Double.compare(this.price, trade.price) != 0;
    }

    /**
     * Takes the quantity and price of the corrected trade, and its commission and P&amp;L where
     * known.
     */
    public void update(final ContractTrade trade) {
        this.quantity = trade.quantity;
        this.price = trade.price;
        if (trade.commission.getPrice() != Double.MAX_VALUE) {
            this.commission = trade.commission;
        }
        if (trade.pnl != Double.MAX_VALUE) {
            this.pnl = trade.pnl;
        }
    }

    /**
     * Oldest first; trades of the same time by key.
     */
    public int compareTo(final Object o) {
        final ContractTrade t = (ContractTrade) o;
        if (this.time != t.time) {
            return this.time < t.time ? -1 : 1;
        }
        return String.valueOf(this.key).compareTo(String.valueOf(t.key));
    }

    @Override
    public String toString() {
        return this.key + " " + this.quantity + "@" + (this.price == Double.MAX_VALUE ? "NA" : String.valueOf(this.price))
            + " comm=" + this.commission + " pnl=" + (this.pnl == Double.MAX_VALUE ? "NA" : String.valueOf(this.pnl));
    }
}
