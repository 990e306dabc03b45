package jalrorio;

/**
 * The hedge leg of a cross combination: the account that pays for it. A cross order pays the
 * hedge on its own side unless the hedge belongs to the order's account.
 */
public class HedgeLeg {
    private final Leg leg;
    private final String account;

    public HedgeLeg(Leg leg, String account) {
        this.leg = leg;
        this.account = account;
    }

    public Leg getLeg() {
        return leg;
    }

    public String getAccount() {
        return account;
    }

    /** Whether the hedge is booked to the given account; case counts, null matches nothing. */
    public boolean belongsTo(String otherAccount) {
        return account != null && account.equals(otherAccount);
    }
}
