package portfolio;

import javax.swing.event.ChangeEvent;

import brabeto.ExpandRequest;
import jalrotor.AccountType2;

/**
 * Tells the portfolio's listeners that one position of an account changed. The values are those
 * of the position when the event was made.
 */
public class PortfolioEvent extends ChangeEvent implements PositionEntry
{
    private final AccountType2 accountType;
    private final ExpandRequest contract;
    private final int quantity;
    private final int count;

    public PortfolioEvent(Object source, AccountType2 accountType, ExpandRequest contract, int quantity, int count)
    {
        super(source);
        this.accountType = accountType;
        this.contract = contract;
        this.quantity = quantity;
        this.count = count;
    }

    public AccountType2 getAccountType()
    {
        return accountType;
    }

    /**
     * The account type, under the short name that the portfolio page reads.
     */
    public AccountType2 c()
    {
        return accountType;
    }

    public ExpandRequest getContract()
    {
        return contract;
    }

    public int getQuantity()
    {
        return quantity;
    }

    public int getCount()
    {
        return count;
    }

    public String toString()
    {
        return "PortfolioEvent[" + accountType + " " + contract + " " + quantity + "/" + count + "]";
    }
}
