package talrenex;

/**
 * The share of an execution allocated to one account (FIX AllocAccount and AllocShares). An amount
 * of Double.MAX_VALUE means the report gave no amount.
 */
public class ExecAllocation
{
    private final String account;
    private final double amount;

    public ExecAllocation(String account, double amount) {
        this.account = account;
        this.amount = amount;
    }

    public String getAccount() {
        return this.account;
    }

    public double getAmount() {
        return this.amount;
    }

    public String toString() {
        return this.account + "=" + this.amount;
    }
}
