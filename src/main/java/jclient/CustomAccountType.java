package jclient;

/**
 * A special kind of account that the server gives a session, with its fund configuration: a
 * multi-fund account shows the fund of each execution.
 */
public class CustomAccountType {

    private final boolean multiFund;

    public CustomAccountType(boolean multiFund) {
        this.multiFund = multiFund;
    }

    /** The fund configuration of the account type: the type itself. */
    public CustomAccountType getFundConfig() {
        return this;
    }

    public boolean isMultiFund() {
        return multiFund;
    }
}
