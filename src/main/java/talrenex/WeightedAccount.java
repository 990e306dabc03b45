package talrenex;

import jfix.AccountData;

/**
 * One entry of a weighted account list: the account, the weight it gets, the quantity given to it,
 * and whether it is selected. The account data is also the source whose code the list writes.
 */
public class WeightedAccount
{
    private final AccountData accountData;
    private final double weight;
    private final double quantity;
    private boolean selected;

    public WeightedAccount(AccountData accountData, double weight, double quantity)
    {
        this.accountData = accountData;
        this.weight = weight;
        this.quantity = quantity;
    }

    public AccountData getAccountData()
    {
        return accountData;
    }

    public AccountData getSource()
    {
        return accountData;
    }

    /**
     * The account's name; "" for account data without one.
     */
    public String getAccount()
    {
        return accountData.size() > 0 ? accountData.getName(0) : "";
    }

    public double getWeight()
    {
        return weight;
    }

    public double getQuantity()
    {
        return quantity;
    }

    public boolean hasWeight()
    {
        return weight != 0.0;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public String toString()
    {
        return getAccount() + "/" + weight;
    }
}
