/*
 * Adapts a PortfolioAccount to AccountITF by asking PortfolioAccount.getAccountInfo for the
 * account and display name on each call; equality and hashing both rest on the account string
 * alone.
 */
package brabeto;

import jalvatra.api.AccountITF;

class AccountWrapper implements AccountITF {

    public String account() {
        return PortfolioAccount.getAccountInfo(owner).getAccount();
    }

    public String displayName() {
        return PortfolioAccount.getAccountInfo(owner).getDisplayName();
    }

    @Override
    public int hashCode() {
        return account().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Any AccountITF with the same account string counts as equal, not just another wrapper,
        // and hashCode stays consistent because it hashes that same string.
        if (!(o instanceof AccountITF))
            return false;
        else
            return account().equals(((AccountITF)o).account());
    }


    AccountWrapper(PortfolioAccount handler) {
        owner = handler;
    }

    final PortfolioAccount owner;
}
