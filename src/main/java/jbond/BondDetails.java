package jbond;

import jclient.AppContext;
import jclient.ContractDetails;

import jutils.AdjustmentSettings;

/**
 * The terms of a bond as its contract details give them: the contract id, the maturity (the
 * expiry), the issuer (the company) and its industry and category.
 */
public class BondDetails {

    private final ContractDetails details;

    public BondDetails(ContractDetails details) {
        this.details = details;
    }

    /** The terms as text, one a line; terms that have not arrived show as null. */
    public String getText() {
        return "conid=" + details.getConId() + " type=" + details.getType() + "\nmaturity=" + details.getExpiry()
                + "\nissuer=" + details.getCompanyName() + "\nindustry=" + details.getIndustry()
                + "\ncategory=" + details.getCategory() + "/" + details.getSubCategory();
    }

    /** Shows the terms over the main frame. */
    public void show() {
        AdjustmentSettings.showMessage(AppContext.getMainFrame(), getText());
    }
}
